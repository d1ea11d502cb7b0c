package com.tormeria.nursingguidance.core.dao;

import com.tormeria.nursingguidance.common.model.PatientEntity;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 患者Mapper
 */
@Mapper
public interface PatientMapper {

    /**
     * 根据患者id查询患者信息
     *
     * @param patientId
     * @return PatientEntity
     */
    PatientEntity findOneByPatientId(@Param("patientId") String patientId);

    /**
     * 根据id查询患者信息
     *
     * @param xId
     * @return PatientEntity
     */
    PatientEntity selectById(@Param("xId") String xId);


    /**
     * 插入患者信息
     */
    int insert(@Param("pojo") PatientEntity patientEntity);

    /**
     * 更新患者信息
     */
    int update(@Param("pojo") PatientEntity patientEntity);
}
