/*
 * Query for the IM accounts tied to an admission or order, with the calling app.
 */
package com.tormeria.nursingguidance.common.vo.imAccount;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 查询IM账号请求，admissionId与orderId至少传一个
 */
@Data
public class ImAccountDTO {

    @ApiModelProperty(value = "调用端 EHOS_DOCTOR/EHOS_PATIENT")
    private String imAppCode;

    /**
     * No constraint enforces the either-or rule.
     */
    @ApiModelProperty(value = "就诊记录id")
    private String admissionId;

    @ApiModelProperty(value = "订单id")
    private String orderId;
}
