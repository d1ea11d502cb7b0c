/*
 * Holds one appointment slot as plain data: a service configuration id, the registration fee as an
 * exact BigDecimal, a daily slot count, schedule and slot dates and a period as strings, a
 * schedule type and a department id. Lombok's @Data, @ToString and @EqualsAndHashCode supply
 * accessors, toString, equals and hashCode over all eight fields.
 */
package com.tormeria.nursingguidance.common.vo.scheduleRecord.manager;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.math.BigDecimal;

/**
 * No field has an initializer or a validation constraint, so each one, dailyLimit included, stays
 * null until it is set.
 */
@Data
@ToString
@EqualsAndHashCode
public class DoctorNumberedVo {


    /**
     * 服务配置id
     */
    @ApiModelProperty(value = "服务配置id")
    private Long ServiceNursingConfigId;

    /**
     * 挂号费
     */
    @ApiModelProperty(value = "挂号费")
    private BigDecimal regFee;

    /**
     * 日预约号源数,默认为0
     */
    @ApiModelProperty(value = "日预约号源数,默认为0")
    private Integer dailyLimit;

    /**
     * 排班时间
     */
    @ApiModelProperty(value = "排班时间")
    private String scheduleRecordDate;

    /**
     * 排班时间段
     */
    @ApiModelProperty(value = "排班时间段")
    private String periodTime;

    /**
     * 号源日期
     */
    @ApiModelProperty(value = "号源日期")
    private String scheduleDate;

    /**
     * 排班类型
     */
    @ApiModelProperty(value = "排班类型")
    private Integer scheduleRange;

    /**
     * deptId takes part in equals and hashCode like every other field here.
     */
    @ApiModelProperty(value = "科室id")
    private String deptId;


}
