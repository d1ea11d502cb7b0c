/*
 * Holds a consultation that links an order (orderId) to a patient, a doctor and a case record. Its
 * status, the service window (startTime, endTime, servTime) and the message quota (totalNum,
 * currentNum) are kept here. Lombok's @Data leaves the inherited BaseEntity fields out of equals
 * and hashCode, so two admissions that differ only in xId compare as equal.
 */
package com.tormeria.nursingguidance.common.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 接诊单(就诊记录)
 */
@Data
public class AdmissionEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "订单id")
    private String orderId;
    @ApiModelProperty(value = "互联网医院标识")
    private String appCode;
    @ApiModelProperty(value = "医院id")
    private String organId;
    @ApiModelProperty(value = "患者id")
    private String patientId;
    @ApiModelProperty(value = "医生id")
    private String doctorId;
    @ApiModelProperty(value = "医生类型")
    private Integer doctorType;
    @ApiModelProperty(value = "服务类型")
    private Integer servType;
    @ApiModelProperty(value = "服务编码")
    private String servCode;
    @ApiModelProperty(value = "接诊状态")
    private Integer status;
    @ApiModelProperty(value = "病例id")
    private String medicalRecordId;
    @ApiModelProperty(value = "服务时长(小时)")
    private Integer servTime;
    /**
     * Despite its name, this Long holds a count of pauses, not a time.
     */
    @ApiModelProperty(value = "暂停次数")
    private Long pauseTime;
    @ApiModelProperty(value = "可接诊总条数")
    private Integer totalNum;
    @ApiModelProperty(value = "当前剩余条数")
    private Integer currentNum;
    @ApiModelProperty(value = "延长次数")
    private Integer extendTimes;
    @ApiModelProperty(value = "患者是否主动结束 1是")
    private Integer patientFinish;
    @ApiModelProperty(value = "接诊时间")
    private Date receptionTime;
    @ApiModelProperty(value = "开始时间")
    private Date startTime;
    @ApiModelProperty(value = "结束时间")
    private Date endTime;
    @ApiModelProperty(value = "拒绝原因")
    private String message;
    /**
     * Lombok names the accessors getXRemark and setXRemark.
     */
    @ApiModelProperty(value = "备注(退款失败信息)")
    private String xRemark;
}
