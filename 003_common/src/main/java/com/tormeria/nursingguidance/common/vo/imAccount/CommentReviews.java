/*
 * Mutable bean pairing a doctor's and an app's comment and score with a tag and creation time;
 * Lombok generates its accessors.
 */
package com.tormeria.nursingguidance.common.vo.imAccount;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

@Data
@Getter
@Setter
public class CommentReviews {
    @ApiModelProperty(value = "医生评论")
    private    String doctorComment;
    @ApiModelProperty(value = "app评论")
    private    String appComment;
    @ApiModelProperty(value = "标签")
    private String commentTag;
    /**
     * Scores are boxed Integers, so a missing score reads as null rather than zero.
     */
    @ApiModelProperty(value = "医生评分")
    private Integer doctorScore;
    @ApiModelProperty(value = "app评分")
    private Integer appScore;
    @ApiModelProperty(value = "评论创建时间")
    private Date commentCreateTime;
}
