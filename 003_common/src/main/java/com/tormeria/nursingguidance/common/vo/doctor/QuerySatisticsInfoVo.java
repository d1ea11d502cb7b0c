/*
 * Carries a satisfaction score with a service count for display.
 */
package com.tormeria.nursingguidance.common.vo.doctor;

import lombok.Data;

/**
* @Description 查询名医堂满意度响应给前端对象
*/
@Data
public class QuerySatisticsInfoVo {

    private double satisfied;

    private Integer servTimes;
}
