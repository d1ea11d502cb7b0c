/*
 * Names the admission to refund from the manager side and why.
 */
package com.tormeria.nursingguidance.common.vo.order.manager;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * 管理端退款
 */
@Data
public class MangerRefundReq {

    @ApiModelProperty(value = "就诊记录Id")
    @NotBlank(message = "就诊记录Id不能为空")
    private String admId;

    /**
     * Unconstrained, so it may be null.
     */
    @ApiModelProperty(value = "退款原因")
    private String reason;
}
