/*
 * Carries one admission record out of the API: its time window, patient, doctor, practicing
 * organization, schedule, payment and medical records. Swagger annotations label each field for
 * the generated API docs, and Lombok supplies all the accessor methods.
 */
package com.tormeria.nursingguidance.common.vo.imAccount;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Generated equals and hashCode compare every field, the medicalRecord list included.
 */
@Data
public class QueryAdmissionVo {


    @ApiModelProperty("记录开始时间")
    private Date startTime;

    @ApiModelProperty("记录结束时间")
    private Date endTime;

    @ApiModelProperty("当前时间")
    private Date nowTime;

    @ApiModelProperty("待接待的过期时间")
    private Date expiredTime;

    /**
     * Boxed Integer, so it can be null, whereas totalCount below defaults to 0.
     */
    @ApiModelProperty("总条数")
    private Integer totalNum;

    @ApiModelProperty("当前剩余条数")
    private Integer currentNum;

    @ApiModelProperty("医生姓名")
    private String doctorName;

    @ApiModelProperty("医生头像")
    private String portrait;

    @ApiModelProperty("患者姓名")
    private String patientName;

    /**
     * Only 1 and 2 are described as valid, but nothing in this class enforces that range.
     */
    @ApiModelProperty("患者性别 1: 男 2: 女")
    private Integer patientGender;

    @ApiModelProperty("患者年龄")
    private Integer patientAge;

    @ApiModelProperty("医生类型")
    private Integer docType;

    @ApiModelProperty("服务类型")
    private Integer servType;

    @ApiModelProperty("执业机构Id")
    private String organId;

    @ApiModelProperty("执业机构名称")
    private String organName;

    @ApiModelProperty("")
    private String dealSeq;

    @ApiModelProperty("执业机构Code")
    private String organCode;

    @ApiModelProperty("暂停咨询的时间")
    private Long pauseTime;

    @ApiModelProperty("患者id")
    private String patientId;

    @ApiModelProperty("支付订单id")
    private String orderId;

    @ApiModelProperty("患者userId")
    private String userId;

    @ApiModelProperty("医生id")
    private String doctorId;

    @ApiModelProperty("病例列表")
    private List<MedicalRecordVo> medicalRecord;

    /**
     * Same description as totalNum, but a primitive long, so it is never null.
     */
    @ApiModelProperty("总条数")
    private long totalCount;

    @ApiModelProperty("排班类型 0 全天 1 上午 2下午 3夜间门诊")
    private Integer scheduleRange;

    @ApiModelProperty("排班时间")
    private Date scheduleDate;

    /**
     * BigDecimal keeps the amount exact, with no binary floating-point rounding.
     */
    @ApiModelProperty("支付金额")
    private BigDecimal payAmount;


}
