/*
 * Per-day schedule count, with the department id and weekday text.
 */
package com.tormeria.nursingguidance.common.vo.scheduleRecord.manager;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * Schedule count of one day.
 */
@Data
public class ScheduList {

    @ApiModelProperty(value = "号源日期")
    private Date scheduleDate;
    @ApiModelProperty(value = "排班数")
    private Integer count;
    @ApiModelProperty(value = "科室id")
    private String deptId;
    /**
     * Plain text; nothing here derives it from scheduleDate.
     */
    @ApiModelProperty(value = "星期")
    private String weeks;
}
