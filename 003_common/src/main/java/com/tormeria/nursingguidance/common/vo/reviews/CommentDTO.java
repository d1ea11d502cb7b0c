/*
 * Carries one review of a visit record, with constraints that apply when Bean Validation runs on
 * it: admId must contain non-whitespace text, each comment is at most 300 characters, and servType
 * must be at least 1.
 */
package com.tormeria.nursingguidance.common.vo.reviews;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import org.hibernate.validator.constraints.Length;

/**
 * Lombok generates accessors, equals, hashCode and toString over all seven fields; the scores and
 * tagsName have no constraints, and a null servType or comment passes because these validators
 * accept null.
 */
@Data
@ToString
@EqualsAndHashCode
public class CommentDTO {

    /**
     * 就诊记录id(业务记录id)
     */
    @NotBlank(message = "就诊记录id不能为空")
    private String admId;

    /**
     * 医生评论内容
     */
    @Length(max = 300,message = "评论字数最多为300个字符")
    private String doctorComment;

    /**
     * 医生满意度评分
     */
    private Integer doctorScore;

    /**
     * APP用户评论内容
     */
    @Length(max = 300,message = "评论字数最多为300个字符")
    private String appComment;



    /**
     * APP用户满意度评分
     */
    private Integer appScore;

    /**
     * 评论标签
     */
    private String tagsName;

    /**
     * 服务类型
     */
    @Min(value = 1, message = "服务类型最小为1")
    private Integer servType;


}
