/*
 * Holds one admission row for the back-office listing, with Lombok @Data generating the accessors
 * and Swagger annotations describing each field in the API docs.
 */
package com.tormeria.nursingguidance.common.vo.order.manager;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

/**
 * 后台返回符合查询条件的所有记录
 */
@Data
public class ResMgrWebScheduleAdmissionVo {
    
    @ApiModelProperty("就诊记录id")
    private String admissionId;
    
    @ApiModelProperty("科室")
    private String department;
    
    @ApiModelProperty("医生姓名")
    private String doctorName;
    
    @ApiModelProperty("患者姓名")
    private String patientName;
    
    /**
     * Serialized as a date-only string in GMT+8, so the time of day is dropped and the calendar
     * day is taken in that zone.
     */
    @ApiModelProperty("就诊时间")
    @JsonFormat(timezone = "GMT+8",pattern = "yyyy-MM-dd")
    private Date scheduleDate;
    
    @ApiModelProperty("就诊时间段")
    private Integer scheduleRange;
    
    @ApiModelProperty("就诊状态")
    private Integer admissionStatus;
    
    @ApiModelProperty("订单创建时间")
    private Date startTime;
    
}
