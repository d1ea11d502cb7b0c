/*
 * Response for a list of comments, pairing the returned entries with a total count.
 */
package com.tormeria.nursingguidance.common.vo.reviews;

import com.tormeria.nursingguidance.common.vo.doctor.CommentOfDoctorRes;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * totalCount is a separate primitive long, so it is not derived from commentList's size and
 * defaults to 0 rather than null.
 */
@Data
@ToString
@EqualsAndHashCode
public class CommentListRes {

    /**
     * 总条数
     */
    @ApiModelProperty(value = "总条数" )
    private long totalCount;

    /**
     * 评论列表
     */
    @ApiModelProperty(value = "评论列表" )
    private List<CommentOfDoctorRes> commentList;


}
