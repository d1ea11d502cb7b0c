/*
 * Reads the picture strings stored for one medical record, and inserts several picture entities in
 * a single call. insertList binds its list as pojos, the name the SQL iterates; its Integer is the
 * affected-row count.
 */
package com.tormeria.nursingguidance.core.dao;

import com.tormeria.nursingguidance.common.model.PatientMedicalPictureEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PatientMedicalPictureMapper {


    /**
     * 查询病例相关的图片信息
     *
     * @param recordId
     * @return
     */
    List<String> queryRecordPictures(String recordId);

    /**
     * 批量新增
     *
     * @param patientMedicalPictureEntities
     * @return
     */
    Integer insertList(@Param("pojos") List<PatientMedicalPictureEntity> patientMedicalPictureEntities);

}
