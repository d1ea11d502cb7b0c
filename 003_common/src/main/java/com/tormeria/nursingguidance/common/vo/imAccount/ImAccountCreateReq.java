/*
 * Carries the ids and app code needed to open an IM session between a doctor and a patient.
 */
package com.tormeria.nursingguidance.common.vo.imAccount;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 创建IM会话参数
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ImAccountCreateReq {
    /** 就诊记录id */
    private String admId;
    /**
     * Constructor arguments follow this field order, so keep it when editing.
     */
    private String doctorId;
    private String patientId;
    /** 医生userId */
    private String doctorUserId;
    /** 患者userId */
    private String patientUserId;
    private String appCode;
}
