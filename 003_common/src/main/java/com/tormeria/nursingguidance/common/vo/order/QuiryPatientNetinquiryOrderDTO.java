/*
 * Carries order fields and adm fields side by side, with doctor, organ, payment sequence and
 * schedule details, as one flat record. Lombok @Data generates its getters, setters, equals,
 * hashCode and toString.
 */
package com.tormeria.nursingguidance.common.vo.order;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class QuiryPatientNetinquiryOrderDTO {
    private String admId;
    private String orderId;
    private String patientName;
    /**
     * Kept as Integer rather than int, so an unset status stays null instead of reading as 0.
     */
    private Integer orderStatus;
    private Integer admStatus;
    private String doctorId;
    private BigDecimal payAmount;
    private BigDecimal payPrice;
    private Date orderCreateTime;
    private Date admCreateTime;
    private Date admStartTime;
    private Date admEndTime;
    private String appCode;
    private String organName;
    private String dealSeq;
    private String merchantSeq;
    private Integer doctorType;
    private String reviewsId;
    private Integer servType;
    private Integer patientFinish;
    private String patientId;
    private String medicalRecordId;
    @ApiModelProperty("排班类型 0 全天 1 上午 2下午 3夜间门诊")
    private Integer scheduleRange;
    @ApiModelProperty("排班时间")
    private Date scheduleDate;
    /**
     * Held as a String rather than a Date, so nothing here parses or checks the text.
     */
    @ApiModelProperty("指导时间")
    private String scheduleRecordDate;
    private String deptName;
    private String doctorName;
    private String organId;
    @ApiModelProperty("一级标准科室名称")
    private String stdFirstDeptName;
}
