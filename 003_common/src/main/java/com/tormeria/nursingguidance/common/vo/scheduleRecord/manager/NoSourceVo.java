/*
 * Carries one schedule's bookable-slot data for API responses: department, doctor and hospital ids
 * with names, the date, total and available slot counts, registration fee and status. Lombok @Data
 * generates the accessors, equals, hashCode and toString.
 */
package com.tormeria.nursingguidance.common.vo.scheduleRecord.manager;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class NoSourceVo {
    @ApiModelProperty("排班id")
    private Long id;

    @ApiModelProperty("科室编码")
    private String deptId;

    @ApiModelProperty("科室名称")
    private String deptName;

    @ApiModelProperty("医生ID")
    private String doctorId;

    @ApiModelProperty("医生名称")
    private String doctorName;

    @ApiModelProperty("医院id")
    private String organId;

    @ApiModelProperty("医院名称")
    private String organName;

    @ApiModelProperty("号源日期")
    private Date scheduleDate;

    @ApiModelProperty("总号源数")
    private Integer totalCount;

    @ApiModelProperty("可用号源数")
    private Integer availableCount;

    /**
     * BigDecimal keeps the fee exact, where a binary floating-point type would only approximate
     * money amounts.
     */
    @ApiModelProperty("挂号费")
    private BigDecimal regFee;

    @ApiModelProperty("排班状态,1 接诊  2 停诊 3 删除")
    private Integer status;

    @ApiModelProperty("排班类型")
    private Integer scheduleRange;
}
