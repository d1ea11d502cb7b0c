package com.tormeria.nursingguidance.common.vo.scheduleRecord.manager;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * Identifies one doctor's slots on one date. organId, doctorId and scheduleDate must be non-blank
 * and scheduleRange non-null when validated. deptId, appCode and status have no constraint and may be null.
 */
@Data
@ToString
@EqualsAndHashCode
public class DoctorNumbered {


    /**
     * 医院id
     */
    @ApiModelProperty(value = "医院id")
    @NotBlank(message = "医院id")
    private String organId;

    /**
     * 医生ID
     */
    @ApiModelProperty(value = "医生ID")
    @NotBlank(message = "医生ID")
    private String doctorId;

    /**
     * 二级科室编码
     */
    @ApiModelProperty(value = "二级科室编码")
    private String deptId;

    /**
     * 号源日期
     */
    @ApiModelProperty(value = "号源日期")
    @NotBlank(message = "号源日期")
    private String scheduleDate;

    /**
     * 排班类型
     */
    @ApiModelProperty(value = "排班类型")
    @NotNull(message = "排班类型")
    private Integer scheduleRange;

    /**
     * appCode
     */
    private String appCode;
    /**
     * 排班状态
     */
    private Integer status;
}
