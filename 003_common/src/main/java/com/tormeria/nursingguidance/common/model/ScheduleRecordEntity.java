/*
 * Carries one schedule record for a doctor in a department of a hospital on a given date, with
 * slot counts, fees, status and nursing service settings. Lombok @Data generates its accessors,
 * equals, hashCode and toString, and validation rejects a record missing the hospital, doctor or
 * department id, the date or the schedule range.
 */
package com.tormeria.nursingguidance.common.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Data
public class ScheduleRecordEntity  {

    // ID
    private Long id;

    // 创建日期
    private Date createtime;

    // 更新时间
    private Date updatetime;
    @ApiModelProperty(value = "医院id")
    @NotBlank(message = "医院id")
    private String organId;
    @ApiModelProperty(value = "医院名称")
    private String organName;
    @ApiModelProperty(value = "医生ID")
    @NotBlank(message = "医生ID")
    private String doctorId;
    @ApiModelProperty(value = "医生名称")
    private String doctorName;
    @ApiModelProperty(value = "科室编码")
    @NotBlank(message = "科室编码")
    private String deptId;
    @ApiModelProperty(value = "科室名称")
    private String deptName;
    @ApiModelProperty(value = "总号源数")
    private Integer totalCount;
    @ApiModelProperty(value = "可用号源数")
    private Integer availableCount;
    @ApiModelProperty(value = "挂号费")
    private BigDecimal regFee;
    /**
     * Unlike regFee, serviceFee has no API description or constraint, so it may be left null.
     */
    private BigDecimal serviceFee;
    /**
     * Only presence is checked for the date and the schedule range; no range of values is
     * enforced.
     */
    @ApiModelProperty(value = "号源日期")
    @NotNull(message = "号源日期")
    private Date scheduleDate ;
    @ApiModelProperty(value = "排班类型")
    @NotNull(message = "排班类型")
    private Integer scheduleRange;
    // 是否精准化
    private Integer isprecise ;
    private Integer updatestatus;
    @ApiModelProperty(value = "排班状态,1 接诊  2 停诊 3 删除 前端不传")
    private Integer status;
    @ApiModelProperty(value = "排班时间")
    private String scheduleRecordDate;
    private String appCode;
    @ApiModelProperty(value = "服务有效时间  前端不传")
    private Integer servTime;
    @ApiModelProperty(value = "护士回复条数限制  前端不传")
    private Integer numLimit;
    @ApiModelProperty(value = "服务配置id")
    private Integer serviceNursingConfigId;
}
