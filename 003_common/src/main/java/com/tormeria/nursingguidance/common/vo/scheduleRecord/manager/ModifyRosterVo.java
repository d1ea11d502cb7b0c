/*
 * Requests a status change for one schedule entry; neither field is constrained.
 */
package com.tormeria.nursingguidance.common.vo.scheduleRecord.manager;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 修改排班状态
 */
@Data
public class ModifyRosterVo {

    @ApiModelProperty(value = "排班id")
    private Long id;

    @ApiModelProperty(value = "状态 2停诊 3删除")
    private Integer status;
}
