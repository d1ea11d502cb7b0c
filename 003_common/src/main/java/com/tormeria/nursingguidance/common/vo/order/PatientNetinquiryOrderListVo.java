/*
 * Flat response object for a list of online-inquiry orders, combining order and payment fields,
 * admission record times, doctor and organisation details, and schedule data. Lombok's @Data
 * generates its getters, setters, equals, hashCode and toString, and Swagger annotations document
 * each field for the API. Further fields are inherited from BaseEntity. No field is validated or
 * derived here, so whichever code builds the object must fill each one.
 */
package com.tormeria.nursingguidance.common.vo.order;

import com.tormeria.nursingguidance.common.model.BaseEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Money fields are BigDecimal and counts are Integer, so any of them may be null when left unset,
 * and nothing here ties payAmount to payPrice times count.
 */
@Data
public class PatientNetinquiryOrderListVo extends BaseEntity {

    /**
     * 就诊记录ID
     */
    @ApiModelProperty(value = "就诊记录Id")
    private String admId;

    /**
     * 订单ID
     */
    @ApiModelProperty(value = "订单Id")
    private String orderId;

    /**
     * 患者姓名
     */
    @ApiModelProperty(value = "患者姓名")
    private String patientName;

    /**
     * 展示信息状态
     */
    @ApiModelProperty(value = "展示信息状态")
    private Integer voStatus;

    /**
     * 机构名称
     */
    @ApiModelProperty(value = "机构名称")
    private String organName;

    /**
     * 服务单价
     */
    @ApiModelProperty(value = "服务单价")
    private BigDecimal payPrice;

    /**
     * 实际支付金额
     */
    @ApiModelProperty(value = "实际支付金额")
    private BigDecimal payAmount;

    /**
     * 购买总数
     */
    @ApiModelProperty(value = "购买总数")
    private Integer count;

    /**
     * 支付系统交易编号
     */
    @ApiModelProperty(value = "支付系统交易编号")
    private String dealSeq;

    /**
     * 商户编号
     */
    @ApiModelProperty(value = "商户编号")
    private String merchantSeq;

    /**
     * 订单创建时间
     */
    @ApiModelProperty(value = "订单创建时间")
    private Date orderCreateTime;

    /**
     * 职称
     */
    @ApiModelProperty(value = "职称名称")
    private String titleName;

    /**
     * 科室名
     */
    @ApiModelProperty(value = "部门名称")
    private String deptName;

    /**
     * 头像地址
     */
    @ApiModelProperty(value = "医生头像地址")
    private String portrait;

    /**
     * 医生名
     */
    @ApiModelProperty(value = "医生姓名")
    private String doctorName;

    /**
     * Admission times are kept apart from orderCreateTime, and nothing here keeps admCreateTime,
     * admStartTime and admEndTime in order.
     */
    @ApiModelProperty(value = "就诊记录创建时间")
    private Date admCreateTime;

    @ApiModelProperty(value = "就诊开始时间")
    private Date admStartTime;

    @ApiModelProperty(value = "就诊结束时间")
    private Date admEndTime;

    @ApiModelProperty(value = "当前系统时间")
    private Date nowTime;

    @ApiModelProperty(value = "过期时间")
    private Date expiredTime;

    @ApiModelProperty(value = "服务类型")
    private Integer servType;
    /**
     * 医生类型
     */
    @ApiModelProperty(value = "医生类型")
    private Integer doctorType;

    /**
     * 患者是否已完成
     */
    private Integer patientFinish;
    /**
     * 医生Id
     */
    @ApiModelProperty(value = "医生Id")
    private String doctorId;

    /**
     * 执业机构Id
     */
    @ApiModelProperty(value = "执业机构Id")
    private String organId;

    @ApiModelProperty(value = "患者id")
    private String patientId;

    /**
     * The API documentation labels this field appCode, although the field is named
     * medicalRecordId.
     */
    @ApiModelProperty(value = "appCode")
    private String medicalRecordId;

    /**
     * Expects the codes listed in the annotation, but as an Integer it accepts null or any other
     * number without a check.
     */
    @ApiModelProperty(value = "排班类型 0 全天 1 上午 2下午 3夜间门诊")
    private Integer scheduleRange;

    @ApiModelProperty(value = "排班时间")
    private Date scheduleDate;

    /**
     * Unlike the Date-typed scheduleDate, this is a String, so its format is whatever the code
     * that fills it supplies.
     */
    @ApiModelProperty(value = "指导时间")
    private String scheduleRecordDate;

    @ApiModelProperty(value = "一级标准科室名称")
    private String stdFirstDeptName;
}
