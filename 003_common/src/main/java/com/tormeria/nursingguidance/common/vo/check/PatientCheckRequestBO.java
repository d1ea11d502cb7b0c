/*
 * Carries the same six patient-check fields as AllowBuyCheckReqVO.
 */
package com.tormeria.nursingguidance.common.vo.check;

import lombok.Data;

/**
 * Unlike that class, it has no validation or Swagger annotations.
 */
@Data
public class PatientCheckRequestBO {
    /**
     * 机构Id
     */
    private String organId;
    /**
     * 患者Id
     */
    private String patientId;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 用户手机号
     */
    private String userPhone;
    /**
     * 医生Id
     */
    private String doctorId;
    /**
     * 服务类型编号
     */
    private Integer servType;
}
