package com.tormeria.nursingguidance.common.vo.pay;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * No constraints are declared, so any of these fields may arrive null or empty.
 */
@Data
public class PayCreateOrderVo {

    @ApiModelProperty("支付渠道")
    private String payChannel;

    @ApiModelProperty("支付类型")
    private String payType;

    @ApiModelProperty("商户订单号")
    private String outTradeNo;

    @ApiModelProperty("用户标识")
    private String userSign;

    @ApiModelProperty("平台订单号")
    private String dealTradeNo;
}
