/*
 * Request body carrying one admission ID, which bean validation rejects when null, empty or only
 * whitespace.
 */
package com.tormeria.nursingguidance.common.vo.order;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class PatientAdmissionVoReq {
    @ApiModelProperty(value = "就诊id")
    @NotBlank(message = "就诊ID不能为空")
    private String admId;
}
