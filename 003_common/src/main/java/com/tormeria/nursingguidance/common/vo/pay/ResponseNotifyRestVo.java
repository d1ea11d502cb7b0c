/*
 * Payment-centre callback body for a payment or a refund, matched to an order by outTradeNo.
 */
package com.tormeria.nursingguidance.common.vo.pay;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 支付中心支付/退款回调参数
 */
@Data
public class ResponseNotifyRestVo {

    @ApiModelProperty("商户订单号（订单id）")
    @NotBlank(message = "商户订单号不能为空")
    private String outTradeNo;

    /**
     * Only outTradeNo and totalAmount are constrained; the trade numbers and both times may be
     * null.
     */
    @ApiModelProperty("平台订单号")
    private String dealTradeNo;

    @ApiModelProperty("银行交易号")
    private String tradeNo;

    /**
     * Zero passes; only null is rejected.
     */
    @ApiModelProperty("金额")
    @NotNull(message = "金额不能为空")
    private BigDecimal totalAmount;

    @ApiModelProperty("支付时间")
    private Date payTime;

    @ApiModelProperty("退款时间")
    private Date refundTime;
}
