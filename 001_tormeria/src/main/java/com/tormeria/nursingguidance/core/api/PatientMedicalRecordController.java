/*
 * Handles patient medical records under /medicalRecord: listing a patient's records by patient id
 * and status, fetching one record's details, creating a record, and loading the admission data
 * shown in the doctor-side and public-side IM chat screens. Each handler validates the JSON body
 * and hands it to PatientMedicalRecordService, returning that service's BaseResponse unchanged.
 * The class keeps only a logger and the injected service.
 */
package com.tormeria.nursingguidance.core.api;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.vo.imAccount.PatientMedicalRecordDetailsVo;
import com.tormeria.nursingguidance.common.vo.imAccount.QueryAdmissionVo;
import com.tormeria.nursingguidance.common.vo.imAccount.QueryByAdmissionIdDTO;
import com.tormeria.nursingguidance.common.vo.medicalRecord.FindPatientMedicalRecordDTO;
import com.tormeria.nursingguidance.common.vo.medicalRecord.InsertPatientMedicalRecordDTO;
import com.tormeria.nursingguidance.common.vo.medicalRecord.PatientMedicalRecordVo;
import com.tormeria.nursingguidance.common.vo.medicalRecord.QueryPatientMedicalRecordDetailsDTO;
import com.tormeria.nursingguidance.common.vo.medicalRecord.QueryPatientMedicalRecordDetailsVO;
import com.tormeria.nursingguidance.core.service.PatientMedicalRecordService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/medicalRecord")
@Api(tags = "患者病历API")
public class PatientMedicalRecordController {

    private static final Logger log = LoggerFactory.getLogger(PatientMedicalRecordController.class);
    @Autowired
    private PatientMedicalRecordService patientMedicalRecordService;

    @PostMapping("/findByPatientIdList")
    @ApiOperation("通过病人id和状态查询所有病历基本信息列表")
    public BaseResponse<List<PatientMedicalRecordVo>> findByPatientIdPatientMedicalRecordDetails
            (@RequestBody @Validated FindPatientMedicalRecordDTO findPatientMedicalRecordDTO, BindingResult bindingResult) {
        // Validation errors are collected in BindingResult and turned into an error response with
        // the first field's default message, so the service is only called with a body that passed
        // its constraints.
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return patientMedicalRecordService.findPatientMedicalRecord(findPatientMedicalRecordDTO);
    }

    @PostMapping("/queryRecordDetails")
    @ApiOperation(value = "查询病例详情",notes = "购买流程选择病例进入预设新建病例页面")
    public BaseResponse<QueryPatientMedicalRecordDetailsVO> queryRecordDetails(@RequestBody @Validated QueryPatientMedicalRecordDetailsDTO param){
        return patientMedicalRecordService.queryRecordDetails(param);
    }

    /**
     * Insert answers with a QueryPatientMedicalRecordDetailsDTO, the same type that
     * /queryRecordDetails takes as its request body.
     */
    @PostMapping("/insert")
    @ApiOperation("新建病历")
    public BaseResponse<QueryPatientMedicalRecordDetailsDTO> insertPatientMedicalRecord
            (@RequestBody @Validated InsertPatientMedicalRecordDTO dto, BindingResult bindingResult) {
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The DTO is serialised with fastjson for the log only after validation, so rejected
        // requests are not logged.
        log.info("新建病历=>{}", JSON.toJSONString(dto));
        return patientMedicalRecordService.insertPatientMedicalRecord(dto);
    }
    /**
     * Both chat endpoints take the same QueryByAdmissionIdDTO. This doctor-side one returns
     * PatientMedicalRecordDetailsVo through findAdmissionByAdmissionId, while /findAdmission below
     * returns the public-side QueryAdmissionVo through findAdmission.
     */
    @PostMapping("/findByIdDetails")
    @ApiOperation(value = "im聊天界面(医生端)",notes = "im聊天界面")
    public BaseResponse<PatientMedicalRecordDetailsVo> findAdmissionByAdmissionId(@RequestBody @Validated QueryByAdmissionIdDTO dto, BindingResult bindingResult, HttpServletRequest request) {
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return patientMedicalRecordService.findAdmissionByAdmissionId(dto);
    }

    @PostMapping("/findAdmission")
    @ApiOperation(value = "im聊天界面(大众端)",notes = "im聊天界面")
    public BaseResponse<QueryAdmissionVo> findAdmission(@RequestBody @Validated QueryByAdmissionIdDTO queryByAdmissionIdDTO, BindingResult bindingResult) {
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return patientMedicalRecordService.findAdmission(queryByAdmissionIdDTO);
    }

}
