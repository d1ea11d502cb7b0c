package com.tormeria.nursingguidance.common.vo.pay;

import lombok.Data;

import java.math.BigDecimal;

/**
 * 支付中心下单请求
 */
@Data
public class RequestCreateOrderVo {
    /** 支付渠道 */
    private String payChannel;
    /** 支付类型 */
    private String payType;
    /** 商户编号 */
    private String mchCode;
    /** 服务编号 */
    private String serviceCode;
    /** 商户订单号 */
    private String outTradeNo;
    /** 订单总金额 */
    private BigDecimal totalAmount;
    /** 实付金额 */
    private BigDecimal actuallyAmount;
    /** 商品信息 */
    private String productInfo;
    /** 用户标识 */
    private String userSign;
}
