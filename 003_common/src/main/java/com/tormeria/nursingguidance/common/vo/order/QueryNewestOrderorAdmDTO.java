/*
 * Plain request holder for looking up a patient's newest admission record or order. Lombok @Data
 * generates its accessors, and no field is validated, so any field may be null.
 */
package com.tormeria.nursingguidance.common.vo.order;

import lombok.Data;

/**
 * @description:查询患者最新的接诊记录或者订单请求的实体类
 */
@Data
public class QueryNewestOrderorAdmDTO {
    /**
     * 医院id
     */
    private String organId;
    /**
     * 患者id
     */
    private String patientId;
    /**
     * 医生id
     */
    private String doctorId;
    private Integer doctorType;
    /**
     * 业务类型
     */
    private Integer servType;
    /**
     * 预约日期
     */
    private String scheduleDate;
    /**
     * appCode
     */
    private String appCode;
    private String servCode;

}
