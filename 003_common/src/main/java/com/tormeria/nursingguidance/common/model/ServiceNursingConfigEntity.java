/*
 * Holds one doctor's nursing-guidance settings: where and by whom the service is offered, its
 * length and limits, three prices and three daily time windows, with a Long id. The class does not
 * extend BaseEntity. deptId is text here, while OrderEntity keeps it as a Long. If the times are
 * ever compared as text, only zero-padded values sort correctly: "08:00" comes before "12:00", but
 * "8:00" comes after it.
 */
package com.tormeria.nursingguidance.common.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 护理指导服务配置. Times are "HH:mm" text; -1 in servTime, dailyLimit or numLimit asks for the
 * default.
 */
@Data
public class ServiceNursingConfigEntity {

    @ApiModelProperty(value = "ID")
    private Long id;
    @ApiModelProperty(value = "互联网医院标识")
    private String appCode;
    @ApiModelProperty(value = "医院id")
    private String organId;
    @ApiModelProperty(value = "医院名称")
    private String organName;
    @ApiModelProperty(value = "科室id")
    private String deptId;
    @ApiModelProperty(value = "科室名称")
    private String deptName;
    @ApiModelProperty(value = "医生id")
    private String doctorId;
    @ApiModelProperty(value = "医生名称")
    private String doctorName;
    @ApiModelProperty(value = "服务类型")
    private Integer servType;
    @ApiModelProperty(value = "状态 1有效 0无效")
    private Integer status;
    /**
     * servTime is counted in hours.
     */
    @ApiModelProperty(value = "服务时长(小时)")
    private Integer servTime;
    @ApiModelProperty(value = "日预约号源数")
    private Integer dailyLimit;
    @ApiModelProperty(value = "护士回复条数限制")
    private Integer numLimit;
    /**
     * Only three prices exist, so the weekday morning and afternoon share amPrice, and pmPrice is
     * the evening price despite its name.
     */
    @ApiModelProperty(value = "工作日上午/下午价格")
    private BigDecimal amPrice;
    @ApiModelProperty(value = "工作日夜间价格")
    private BigDecimal pmPrice;
    @ApiModelProperty(value = "周末价格")
    private BigDecimal weekendPrice;
    @ApiModelProperty(value = "上午开始时间")
    private String amTimeStart;
    @ApiModelProperty(value = "上午结束时间")
    private String amTimeEnd;
    @ApiModelProperty(value = "下午开始时间")
    private String pmTimeStart;
    @ApiModelProperty(value = "下午结束时间")
    private String pmTimeEnd;
    @ApiModelProperty(value = "夜间开始时间")
    private String nightTimeStart;
    @ApiModelProperty(value = "夜间结束时间")
    private String nightTimeEnd;
}
