package com.tormeria.nursingguidance.core.dao;

import com.tormeria.nursingguidance.common.model.PatientMedicalRecordEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * findByPatientIdAllPatientMedicalRecord binds its arguments as patientId and servType, and the
 * SQL uses those names. findById returns null when no record matches.
 */
@Mapper
public interface PatientMedicalRecordMapper {

    /**
     * 根据患者id查询病例相关的信息
     */
    List<PatientMedicalRecordEntity> findByPatientIdAllPatientMedicalRecord(@Param("patientId") String patientId, @Param("servType") Integer servType);

    /**
     * 根据id查询单个病例记录
     */
    PatientMedicalRecordEntity findById(String id);


    /**
     * 插入病例记录
     */
    Integer insertPatientMedicalRecord(PatientMedicalRecordEntity patientMedicalRecordEntity);

}
