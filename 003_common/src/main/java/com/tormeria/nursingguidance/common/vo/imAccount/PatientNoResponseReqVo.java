/*
 * Request body naming which no-reply push to send for a treatment.
 */
package com.tormeria.nursingguidance.common.vo.imAccount;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class PatientNoResponseReqVo {


    @NotBlank
    @ApiModelProperty("推送类型 1 患者10分钟未回复 2 患者2小时未回复")
    private String pushType;

    @ApiModelProperty("就诊id")
    private String treatmentId;

    private String pushTo;

}
