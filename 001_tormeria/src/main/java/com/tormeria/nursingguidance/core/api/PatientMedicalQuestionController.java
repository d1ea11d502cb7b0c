/*
 * Serves the question tag list at POST /patientMedicalQuestion/queryTagName, taking no request
 * body and returning whatever PatientMedicalQuestionService.queryTagName builds as a list of
 * PatientMedicalQuestionEntity records.
 */
package com.tormeria.nursingguidance.core.api;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.PatientMedicalQuestionEntity;
import com.tormeria.nursingguidance.core.service.PatientMedicalQuestionService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/patientMedicalQuestion")
@Api(tags = "问题标签API")
public class PatientMedicalQuestionController {

    @Autowired
    private PatientMedicalQuestionService patientMedicalQuestionService;

    @ApiOperation(value = "获取问题标签",
            notes = "获取问题标签")
    @RequestMapping(value = "/queryTagName",method = RequestMethod.POST)
    public BaseResponse<List<PatientMedicalQuestionEntity>> queryTagName(){
        return patientMedicalQuestionService.queryTagName();
    }

}
