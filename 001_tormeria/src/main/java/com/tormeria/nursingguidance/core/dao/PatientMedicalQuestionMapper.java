/*
 * Maintains tag entries: it lists them by status, inserts one, renames one by id, and deletes by
 * id with a status argument. Every multi-argument method binds status, tagName or id through
 * @Param. The writes return affected-row counts.
 */
package com.tormeria.nursingguidance.core.dao;

import com.tormeria.nursingguidance.common.model.PatientMedicalQuestionEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PatientMedicalQuestionMapper {

    /**
     * 查询该医生所有标签信息
     */
    List<PatientMedicalQuestionEntity> queryTagName(@Param("status") Integer status);

    /**
     * 新增标签
     */
    Integer insert(PatientMedicalQuestionEntity patientMedicalQuestionEntity);


    /**
     * 修改标签
     */
    Integer update(@Param("tagName") String tagName, @Param("id") Long id);

    /**
     * 删除标签
     */
    Integer delete(@Param("status") Integer status, @Param("id") Long id);
}
