/*
 * Carries one bookable schedule slot for a patient (its date, half-day range, free count, fee,
 * department and nursing-service settings), with Lombok generating the accessors.
 */
package com.tormeria.nursingguidance.common.vo.scheduleRecord;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * The generated equals and hashCode compare every field, and BigDecimal equality depends on scale,
 * so regFee values 10.0 and 10.00 make two objects unequal.
 */
@Data
public class PaientBookVo{


    /**
     * 号源日期 yyyy-MM-dd
     */
    @ApiModelProperty(value = "号源日期 yyyy-MM-dd")
    private String scheduleDate;

    /**
     * 可用号源数
     */
    @ApiModelProperty(value = "可用号源数")
    private Integer availableCount;

    /**
     * 排班类型 1 上午 2下午 3夜间门诊
     */
    @ApiModelProperty(value = "排班类型 1 上午 2下午 3夜间门诊")
    private Integer scheduleRange;

    /**
     * 挂号费
     */
    @ApiModelProperty(value = "挂号费")
    private BigDecimal regFee;

    /**
     * Lombok derives the accessors getId and setId from this capitalised name.
     */
    private Long Id;

    /**
     * 科室id
     */
    private String deptId;

    /**
     * 科室名字
     */
    private String deptName;

    /**
     * 服务时间
     */
    @ApiModelProperty(value = "服务时间")
    private Integer servTime;

    /**
     * 指导时间
     */
    @ApiModelProperty(value = "指导时间")
    private String scheduleRecordDate;

    /**
     * 服务配置id
     */
    @ApiModelProperty(value = "服务配置id")
    private Integer serviceNursingConfigId;

    /**
     * 护士回复条数限制
     */
    @ApiModelProperty(value = "护士回复条数限制")
    private Integer numLimit;
}
