package com.tormeria.nursingguidance.common.vo.imAccount;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * One earlier admission of the same doctor and patient, with its review.
 */
@Data
public class MedicalRecordVo {

    @ApiModelProperty(value = "就诊记录id")
    private String admissionId;
    @ApiModelProperty(value = "标签名称")
    private String tagName;
    @ApiModelProperty(value = "名称")
    private String name;
    @ApiModelProperty(value = "就诊状态")
    private Integer status;
    @ApiModelProperty(value = "状态描述")
    private String statusDesc;
    @ApiModelProperty(value = "评价")
    private CommentReviews comment;
}
