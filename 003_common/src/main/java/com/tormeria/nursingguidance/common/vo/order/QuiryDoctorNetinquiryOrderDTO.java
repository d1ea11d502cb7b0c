/*
 * Flat order row for a doctor's list: admission status and times, patient, organ and department,
 * service type, counts, prices and schedule slot.
 */
package com.tormeria.nursingguidance.common.vo.order;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 医生端订单列表查询结果行，按同名属性复制到 DoctorNetinquiryOrderListVo
 */
@Data
public class QuiryDoctorNetinquiryOrderDTO {
    /**
     * Field names must match the target's properties for the copy to carry a value.
     */
    private String admId;
    private Integer admStatus;
    private String doctorId;
    private String patientName;
    private Integer gender;
    private String organId;
    private String organName;
    private String deptName;
    private String stdFirstDeptName;
    private Integer servType;
    private Integer servTime;
    private Integer totalNum;
    private Integer currentNum;
    private BigDecimal payPrice;
    private BigDecimal payAmount;
    private Date admCreateTime;
    private Date admStartTime;
    private Date admEndTime;
    private Date scheduleDate;
    private Integer scheduleRange;
}
