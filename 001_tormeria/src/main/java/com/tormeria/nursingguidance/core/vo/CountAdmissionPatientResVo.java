package com.tormeria.nursingguidance.core.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * A doctor's patients today: waiting, in consultation, and both together.
 */
@Data
public class CountAdmissionPatientResVo {
    @ApiModelProperty(value = "待候诊人数")
    private Integer waitReceivedNumber;

    @ApiModelProperty(value = "咨询中人数")
    private Integer inConsultationNumber;

    @ApiModelProperty(value = "待候诊与咨询中人数之和")
    private Integer consultingNumber;
}
