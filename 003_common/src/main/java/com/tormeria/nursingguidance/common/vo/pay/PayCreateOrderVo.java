package com.tormeria.nursingguidance.common.vo.pay;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * Only outTradeNo, the order paid or refunded, must be non-blank when validated; the other fields
 * may arrive null or empty.
 */
@Data
public class PayCreateOrderVo {

    @ApiModelProperty("支付渠道")
    private String payChannel;

    @ApiModelProperty("支付类型")
    private String payType;

    @ApiModelProperty("商户订单号")
    @NotBlank(message = "商户订单号不能为空")
    private String outTradeNo;

    @ApiModelProperty("用户标识")
    private String userSign;

    @ApiModelProperty("平台订单号")
    private String dealTradeNo;
}
