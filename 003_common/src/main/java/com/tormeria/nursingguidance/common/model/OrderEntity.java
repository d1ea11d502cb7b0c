/*
 * Holds a paid consultation order: where it is served (appCode, hospitalId, organId, department),
 * who takes part (doctor, patient, user), what it buys (service type and code, servTime, totalNum)
 * and its payment trail. The payment trail covers the status, the transaction numbers of the
 * payment and business systems, the bank and the channel, the amounts, and the payment and refund
 * times. The schedule fields say when the guidance takes place.
 */
package com.tormeria.nursingguidance.common.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 订单
 */
@Data
public class OrderEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "互联网医院标识")
    private String appCode;
    @ApiModelProperty(value = "医院id")
    private String hospitalId;
    @ApiModelProperty(value = "医院名称")
    private String hospitalName;
    @ApiModelProperty(value = "执业机构id")
    private String organId;
    /**
     * deptId is a Long here but a String in ServiceNursingConfigEntity, so copying one into the
     * other needs a conversion.
     */
    @ApiModelProperty(value = "科室id")
    private Long deptId;
    @ApiModelProperty(value = "科室名称")
    private String deptName;
    @ApiModelProperty(value = "一级标准科室名称")
    private String stdFirstDeptName;
    @ApiModelProperty(value = "医生id")
    private String doctorId;
    @ApiModelProperty(value = "医生名称")
    private String doctorName;
    @ApiModelProperty(value = "医生类型")
    private Integer doctorType;
    @ApiModelProperty(value = "患者id")
    private String patientId;
    @ApiModelProperty(value = "用户id")
    private String userId;
    @ApiModelProperty(value = "身份证号")
    private String idcard;
    @ApiModelProperty(value = "病例id")
    private String medicalRecordId;
    @ApiModelProperty(value = "服务类型")
    private Integer servType;
    @ApiModelProperty(value = "服务编码")
    private String servCode;
    @ApiModelProperty(value = "订单状态")
    private Integer status;
    @ApiModelProperty(value = "订单流水号")
    private String orderSeq;
    @ApiModelProperty(value = "支付系统交易编号")
    private String dealSeq;
    @ApiModelProperty(value = "商户编号")
    private String merchantId;
    @ApiModelProperty(value = "业务系统交易编号")
    private String bizSysSeq;
    @ApiModelProperty(value = "银行交易号")
    private String bankTradeNo;
    @ApiModelProperty(value = "渠道编码")
    private String channelCode;
    @ApiModelProperty(value = "支付方式")
    private String payMethod;
    /**
     * payPrice is the unit price and payAmount the amount actually paid. Compare them with
     * compareTo: BigDecimal.equals also weighs scale, so 30 and 30.00 are not equal by equals.
     */
    @ApiModelProperty(value = "服务单价")
    private BigDecimal payPrice;
    @ApiModelProperty(value = "实际支付金额")
    private BigDecimal payAmount;
    @ApiModelProperty(value = "支付时间")
    private Date payTime;
    @ApiModelProperty(value = "支付完成时间")
    private Date paymentTime;
    @ApiModelProperty(value = "退款时间")
    private Date refundTime;
    @ApiModelProperty(value = "排班日期")
    private Date scheduleDate;
    /**
     * Only the codes 0 to 3 are described; nothing in this class restricts the Integer to them.
     */
    @ApiModelProperty(value = "排班类型 0 全天 1 上午 2下午 3夜间门诊")
    private Integer scheduleRange;
    /**
     * scheduleRecordDate is free text, unlike scheduleDate, which is a Date.
     */
    @ApiModelProperty(value = "指导时间")
    private String scheduleRecordDate;
    @ApiModelProperty(value = "服务时长(小时)")
    private Integer servTime;
    @ApiModelProperty(value = "可咨询总条数")
    private Integer totalNum;
}
