/*
 * Holds both sides' comment texts, their scores and a tag string, with no validation annotations.
 */
package com.tormeria.nursingguidance.common.vo.reviews;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * The tag field here is named commentTag, unlike tagsName in CommentDTO.
 */
@Data
@ToString
@EqualsAndHashCode
public class ImCommentVo {
    /**
     * 医生评论内容
     */
    private String doctorComment;
    /**
     * APP用户评论内容
     */
    private String appComment;

    /**
     * 评论标签
     */
    private String commentTag;

    /**
     * doctorScore
     */
    private Integer doctorScore;

    /**
     * appScore
     */
    private Integer appScore;
}
