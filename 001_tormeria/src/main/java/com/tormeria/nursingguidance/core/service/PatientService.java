package com.tormeria.nursingguidance.core.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.vo.check.PatientCheckRequestBO;

/**
 * 患者服务
 */
public interface PatientService {

    /**
     * 限制购买
     */
    BaseResponse<String> checkPatient(PatientCheckRequestBO request);
}
