/*
 * Carries a service's price, time, limits and schedule fields; Lombok @Data supplies accessors,
 * equals, hashCode and toString.
 */
package com.tormeria.nursingguidance.common.vo.order;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class ServiceConfigVo {
    /**
     * BigDecimal keeps decimal prices exact, with no binary rounding.
     */
    private BigDecimal price;

    private Integer servTime;

    private Integer dailyLimit;

    private Integer numLimit;

    @ApiModelProperty("排班类型")
    private Date scheduleDate;

    @ApiModelProperty("排班时间")
    private Integer scheduleRange;

    @ApiModelProperty("指导时间")
    private String scheduleRecordDate;
}
