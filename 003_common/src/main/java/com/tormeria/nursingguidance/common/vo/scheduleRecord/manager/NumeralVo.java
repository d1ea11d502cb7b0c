/*
 * Splits NoSourceVo schedules into morning, afternoon and evening lists, beside per-date
 * availability, for one response.
 */
package com.tormeria.nursingguidance.common.vo.scheduleRecord.manager;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class NumeralVo {
    @ApiModelProperty("获取日期是否有排班")
    List<ScheduList> scheduList;

    @ApiModelProperty("上午排班数据")
    List<NoSourceVo> morning;

    @ApiModelProperty("下午排班数据")
    List<NoSourceVo> afternoon;

    @ApiModelProperty("夜间排班数据")
    List<NoSourceVo> evening;
}
