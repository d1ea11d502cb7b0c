/*
 * Boxed counts stay null when unset, and the date is kept as a String rather than a date type.
 */
package com.tormeria.nursingguidance.common.vo.doctor;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Schedule counts and registration fee for one date.
 */
@Data
public class DoctorScheduleDataVo {
    @ApiModelProperty(value = "号源日期")
    private String scheduleDate;
    @ApiModelProperty(value = "上午")
    private Integer amNum;
    @ApiModelProperty(value = "下午")
    private Integer pmNum;
    @ApiModelProperty(value = "夜间")
    private Integer nightNum;
    /**
     * BigDecimal holds the fee exactly, with no binary floating-point rounding.
     */
    @ApiModelProperty(value = "挂号费")
    private BigDecimal regFee;
}
