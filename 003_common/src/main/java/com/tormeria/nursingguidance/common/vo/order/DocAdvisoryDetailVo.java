/*
 * Carries one consultation order's details as a doctor sees them, adding patient, timing, status
 * and IM account fields to those inherited from AdvisoryDetailVo; Lombok's @Data generates the
 * accessors, and each @ApiModelProperty label documents a field in the Swagger model.
 */
package com.tormeria.nursingguidance.common.vo.order;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * @Description: 医生用户订单详情Vo
 */
@Data
public class DocAdvisoryDetailVo extends AdvisoryDetailVo {

    @ApiModelProperty(value = "病人Id")
    private String patientId;
    @ApiModelProperty(value = "咨询开始时间")
    private Date startTime;
    @ApiModelProperty(value = "咨询结束时间")
    private Date endTime;
    @ApiModelProperty(value = "历史就诊次数")
    private Integer visitedTime;
    @ApiModelProperty(value = "记录状态码")
    private Integer status;
    /**
     * Holds text that sits beside the numeric status above; nothing in this class keeps the two in
     * step.
     */
    @ApiModelProperty(value = "就诊记录状态")
    private String statusDesc;
    @ApiModelProperty(value = "当前时间")
    private Date nowTime;
    @ApiModelProperty(value = "医生im账号")
    private String docImAccount;
    @ApiModelProperty(value = "病人im账号")
    private String patImAccount;
    @ApiModelProperty(value = "医生状态")
    private Integer doctorType;
    @ApiModelProperty(value = "指导时间")
    private String scheduleRecordDate;


}
