/*
 * Bundles the matching admission rows with a totals object in one response, with Lombok @Data
 * generating the accessors for both package-private fields.
 */
package com.tormeria.nursingguidance.common.vo.order.manager;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

@Data
public class ResMgrWebAllScheduleAdmissionVo  {
    
    @ApiModelProperty("返回符合查询条件的所有记录")
    List<ResMgrWebScheduleAdmissionVo> getMgrWebScheduleAdmissionVoRes;
    
    @ApiModelProperty("返回完成就诊的总记录条数")
    QueryOrderTotalVo orderTotalVo;
}
