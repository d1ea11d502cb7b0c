package com.tormeria.nursingguidance.common.vo.scheduleRecord;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * @Description 查询医生本周的排班情况VO
 */
@Data
public class DoctorScheduleWeekVo {


    /**
     * 医生id
     */
    @ApiModelProperty(value = "医生id")
    private Long doctorId;

    /**
     * 姓名
     */
    @ApiModelProperty(value = "姓名")
    private String doctorName;

    /**
     * 医院名称
     */
    @ApiModelProperty(value = "医院名称")
    private String organName;

    /**
     * 医院id
     */
    @ApiModelProperty(value = "医院id")
    private Long organId;

    /**
     * 科室id
     */
    @ApiModelProperty(value = "科室id")
    private String deptId;

    /**
     * 科室名字
     */
    @ApiModelProperty(value = "科室名字")
    private String deptName;

    /**
     * 可用号源数 0 约满 null 无排班 有值 可预约
     */
    @ApiModelProperty(value = "可用号源数 0 约满 null 无排班 有值 可预约")
    private Integer availableCount;

    /**
     * 号源日期
     */
    @ApiModelProperty(value = "号源日期")
    private String scheduleDate;

    /**
     * 挂号费
     */
    @ApiModelProperty(value = "挂号费")
    private BigDecimal regFee;

    /**
     * 排班状况 0 全天 1 上午 2下午 3夜间门诊
     */
    @ApiModelProperty(value = "排班状况 0 全天 1 上午 2下午 3夜间门诊")
    private Integer scheduleRange;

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
     * 服务有效时间
     */
    @ApiModelProperty(value = "服务有效时间")
    private Integer servTime;
}
