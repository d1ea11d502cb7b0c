/*
 * Response fields for the purchase-allowed check, holding a type code plus payment, merchant,
 * visit, instant-messaging, user and order identifiers.
 */
package com.tormeria.nursingguidance.common.vo.check;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * Declares no validation, so any field may be null, and Lombok's Data supplies the accessors,
 * equals, hashCode and toString.
 */
@Data
public class AllowBuyCheckRespVO {
    /**
     * 响应类型
     */
    @ApiModelProperty(value = "响应类型")
    private Integer type;

    /**
     * 支付系统交易编号
     */
    @ApiModelProperty(value = "支付系统交易编号")
    private String dealSeq;

    /**
     * 业务系统编号
     */
    @ApiModelProperty(value = "业务系统编号")
    private String bizSysSeq;

    /**
     * 商户编号
     */
    @ApiModelProperty(value = "商户编号")
    private String merchantSeq;

    /**
     * 就诊记录Id
     */
    @ApiModelProperty(value = "就诊记录Id")
    private String admId;

    /**
     * 医生imAccount
     */
    @ApiModelProperty(value = "医生imAccount")
    private String docImAccount;

    /**
     * 病人imAccount
     */
    @ApiModelProperty(value = "病人imAccount")
    private String patImAccount;

    /**
     * 微信用户id
     */
    @ApiModelProperty(value = "微信用户id")
    private String openid;

    /**
     * 订单Id
     */
    @ApiModelProperty(value = "订单Id")
    private String orderId;

}
