/*
 * Names the admission a doctor refuses and the reason given.
 */
package com.tormeria.nursingguidance.common.vo.order;

import io.swagger.annotations.ApiModelProperty;
import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 医生拒绝就诊
 */
@Data
public class UpdateRefuseAdmDTO {

    @ApiModelProperty(value = "就诊记录Id")
    @NotBlank(message = "就诊记录Id不能为空")
    private String admissionId;

    /**
     * Unconstrained, so a refusal may carry no reason.
     */
    @ApiModelProperty(value = "拒绝理由")
    private String message;
}
