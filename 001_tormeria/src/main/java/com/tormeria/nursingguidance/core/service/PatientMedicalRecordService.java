/*
 * Declares patient medical record operations: listing records, reading one record's details,
 * inserting a record, and two admission lookups. Each of the five returns a BaseResponse, so
 * failures travel in the response rather than as checked exceptions.
 */
package com.tormeria.nursingguidance.core.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.vo.imAccount.PatientMedicalRecordDetailsVo;
import com.tormeria.nursingguidance.common.vo.imAccount.QueryAdmissionVo;
import com.tormeria.nursingguidance.common.vo.imAccount.QueryByAdmissionIdDTO;
import com.tormeria.nursingguidance.common.vo.medicalRecord.FindPatientMedicalRecordDTO;
import com.tormeria.nursingguidance.common.vo.medicalRecord.InsertPatientMedicalRecordDTO;
import com.tormeria.nursingguidance.common.vo.medicalRecord.PatientMedicalRecordVo;
import com.tormeria.nursingguidance.common.vo.medicalRecord.QueryPatientMedicalRecordDetailsDTO;
import com.tormeria.nursingguidance.common.vo.medicalRecord.QueryPatientMedicalRecordDetailsVO;

import java.util.List;

public interface PatientMedicalRecordService {

    /**
     * Returns a plain list in the response, not a paged result.
     */
    BaseResponse<List<PatientMedicalRecordVo>> findPatientMedicalRecord(FindPatientMedicalRecordDTO findPatientMedicalRecordDTO);

    BaseResponse<QueryPatientMedicalRecordDetailsVO> queryRecordDetails(QueryPatientMedicalRecordDetailsDTO queryPatientMedicalRecordDetailsDTO);

    /**
     * Answers with a QueryPatientMedicalRecordDetailsDTO, which is the request type
     * queryRecordDetails accepts.
     */
    BaseResponse<QueryPatientMedicalRecordDetailsDTO> insertPatientMedicalRecord(InsertPatientMedicalRecordDTO insertPatientMedicalRecordDTO);

    /**
     * Takes the same QueryByAdmissionIdDTO as findAdmission but returns record details instead of
     * a QueryAdmissionVo.
     */
    BaseResponse<PatientMedicalRecordDetailsVo> findAdmissionByAdmissionId(QueryByAdmissionIdDTO queryByAdmissionIdDTO);

    BaseResponse<QueryAdmissionVo> findAdmission(QueryByAdmissionIdDTO queryByAdmissionIdDTO);
}
