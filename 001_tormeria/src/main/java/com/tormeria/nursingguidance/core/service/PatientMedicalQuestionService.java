/*
 * Declares one parameterless query that returns the stored question tags as
 * PatientMedicalQuestionEntity rows in a BaseResponse.
 */
package com.tormeria.nursingguidance.core.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.PatientMedicalQuestionEntity;

import java.util.List;

public interface PatientMedicalQuestionService {

    /**
     *查询标签
     */
    BaseResponse<List<PatientMedicalQuestionEntity>> queryTagName();

}
