/*
 * Carries the data for one row of an online-inquiry order list: the visit record and its status
 * code with a text description, patient and organisation details, visit times, price and amount
 * paid, purchased service counts and schedule slot. The class holds no logic of its own. Lombok
 * generates all access code, and the Swagger annotations only describe each field in the generated
 * API docs. Every field is a boxed or reference type, so any value not filled in stays null.
 * Nothing here formats dates, so the yyyy-MM-dd noted on the schedule date depends on how the
 * caller serializes it.
 */
package com.tormeria.nursingguidance.common.vo.order;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class DoctorNetinquiryOrderListVo {

    /**
     * 就诊记录Id
     */
    @ApiModelProperty(value = "就诊记录Id")
    private String admId;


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
     * 展示信息状态的描述
     */
    @ApiModelProperty(value = "展示信息状态的描述")
    private String voDesc;

    /**
     * 机构名称
     */
    @ApiModelProperty(value = "机构名称")
    private String organName;

    /**
     * 就诊记录创建时间
     */
    @ApiModelProperty(value = "就诊记录创建时间")
    private Date admCreateTime;

    /**
     * 就诊开始时间
     */
    @ApiModelProperty(value = "就诊开始时间")
    private Date admStartTime;

    /**
     * 就诊结束时间
     */
    @ApiModelProperty(value = "就诊结束时间")
    private Date admEndTime;

    /**
     * 当前系统时间
     */
    @ApiModelProperty(value = "当前系统时间")
    private Date nowTime;

    /**
     * 服务原价
     */
    @ApiModelProperty(value = "服务原价")
    private BigDecimal payPrice;

    /**
     * 实际支付金额
     */
    @ApiModelProperty(value = "实际支付金额")
    private BigDecimal payAmount;

    /**
     * 患者头像地址
     */
    @ApiModelProperty(value = "患者头像地址")
    private String portrait;


    /**
     * 购物总数
     */
    @ApiModelProperty(value = "购物总数")
    private Integer count;

    /**
     * 服务类型
     */
    @ApiModelProperty(value = "服务类型")
    private Integer servType;


    /**
     * 科室名称
     */
    @ApiModelProperty(value = "科室名称")
    private String deptName;

    /**
     * 购买的服务时常
     */
    @ApiModelProperty(value = "购买的服务时常")
    private Integer servTime;


    /**
     * 购买服务总条数
     */
    @ApiModelProperty(value = "购买服务总条数")
    private Integer totalNum;

    /**
     * 当前剩余条数
     */
    @ApiModelProperty(value = "当前剩余条数")
    private Integer currentNum;

    /**
     * 医院id
     */
    @ApiModelProperty(value = "医院id")
    private String organId;


    /**
     * Gender is held as a bare Integer with an empty Swagger description. The code defines no
     * meaning for its numbers, and it remains null when not set.
     */
    @ApiModelProperty(value = "")
    private Integer gender;

    /**
     * 标准第一科室名称
     */
    @ApiModelProperty(value = "标准第一科室名称")
    private String stdFirstDeptName;

    /**
     * 号源日期 yyyy-MM-dd
     */
    @ApiModelProperty(value = "号源日期 yyyy-MM-dd")
    private Date scheduleDate;

    /**
     * 排班类型 0 上午 1下午  2 全天 3夜间门诊
     */
    @ApiModelProperty(value = "排班类型 0 上午 1下午  2 全天 3夜间门诊")
    private Integer scheduleRange;
}
