package com.tormeria.nursingguidance.common.vo.pay;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 支付中心退款请求
 */
@Data
public class RequestRefundOrderVo {
    /** 支付渠道 */
    private String payChannel;
    /** 商户编号 */
    private String mchCode;
    /** 商户订单号 */
    private String outTradeNo;
    /** 平台订单号 */
    private String dealTradeNo;
    /** 订单总金额 */
    private BigDecimal totalAmount;
    /** 退款金额 */
    private BigDecimal refundAmount;
}
