package com.tormeria.nursingguidance.core.dao;

import com.tormeria.nursingguidance.common.model.PatientMedicalRecordEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * findByPatientIdAllPatientMedicalRecord binds its id argument as patientId and its status
 * argument as servType, and the SQL uses those names. findById returns null when no record
 * matches.
 */
@Mapper
public interface PatientMedicalRecordMapper {

    /**
     * 根据患者id查询病例相关的信息
     */
    List<PatientMedicalRecordEntity> findByPatientIdAllPatientMedicalRecord(@Param("patientId") String id, @Param("servType") Integer status);

    /**
     * 根据id查询单个病例记录
     */
    PatientMedicalRecordEntity findById(String id);


    /**
     * 插入病例记录
     */
    Integer insertPatientMedicalRecord(PatientMedicalRecordEntity patientMedicalRecordEntity);

}
