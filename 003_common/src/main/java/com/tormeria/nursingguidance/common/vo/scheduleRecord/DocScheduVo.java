/*
 * Describes one schedule entry of a doctor: its date, total slots, booked and available counts,
 * its id and a status code.
 */
package com.tormeria.nursingguidance.common.vo.scheduleRecord;

import io.swagger.annotations.ApiModelProperty;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class DocScheduVo {
    /***
     * 排班时间
     */
    @ApiModelProperty(value = "排班时间")
    private String scheduleRecordDate;

    /**
     * 总号源数
     */
    @ApiModelProperty(value = "总号源数")
    private Integer totalCount;

    /**
     * 已预约人数
     */
    @ApiModelProperty(value = "已预约人数")
    private Integer numberAppointmentsCount;

    /**
     * 可用号源数
     */
    @ApiModelProperty(value = "可用号源数")
    private Integer availableCount;

    /**
     * 排班id
     */
    @ApiModelProperty(value = "排班id")
    private Long id;

    /**
     * 排班状态
     * ===>0 不可选停诊排班
     * ===>1 接诊
     * ===>2 停诊
     * ===>3 删除
     */
    @ApiModelProperty(value = "排班状态, 0 不可选停诊排班  1 接诊  2 停诊 3 删除 ")
    private Integer status;


}
