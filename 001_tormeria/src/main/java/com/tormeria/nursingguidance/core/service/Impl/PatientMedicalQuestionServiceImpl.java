/*
 * Returns the question tag entries whose status equals CommonConstants.STATUS_VALID, logging them
 * as JSON and wrapping them in a success response.
 */
package com.tormeria.nursingguidance.core.service.Impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.PatientMedicalQuestionEntity;
import com.tormeria.nursingguidance.core.common.constants.CommonConstants;
import com.tormeria.nursingguidance.core.dao.PatientMedicalQuestionMapper;
import com.tormeria.nursingguidance.core.service.PatientMedicalQuestionService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PatientMedicalQuestionServiceImpl  implements PatientMedicalQuestionService {
    private static final Logger log = LoggerFactory.getLogger(PatientMedicalQuestionServiceImpl.class);

    @Autowired
    private PatientMedicalQuestionMapper patientMedicalQuestionMapper;
    @Override
    public BaseResponse<List<PatientMedicalQuestionEntity>> queryTagName() {
        // The mapper result is passed through unchanged, so an empty list still comes back as a
        // success response.
        List<PatientMedicalQuestionEntity> tagList = patientMedicalQuestionMapper.queryTagName(CommonConstants.STATUS_VALID);
        log.info("stringList==>{}", JSON.toJSONString(tagList));
        return BaseResponse.success(tagList);
    }
}
