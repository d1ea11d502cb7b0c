package com.tormeria.nursingguidance.core.dao;

import com.tormeria.nursingguidance.common.model.MedicalOpinionTemplateEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * get, update and delete address a template by its Long id, while listing is scoped to one doctor
 * and one service type. deleteById returns the affected-row count, so 0 means no template had that
 * id.
 */
@Mapper
public interface MedicalOpinionTemplateMapper {


    /**
     * 根据id删除该医生的模板
     *
     * @param id
     * @return
     */
    Integer deleteById(@Param("id") Long id);

    /**
     * 新增医嘱模板
     *
     * @param medicalOpinionTemplateEntity
     * @return
     */
    Integer insert(MedicalOpinionTemplateEntity medicalOpinionTemplateEntity);

    /**
     * 根据id查询医嘱模板
     *
     * @param id
     * @return
     */
    MedicalOpinionTemplateEntity getById(@Param("id") Long id);

    /**
     * 修改医嘱模板
     *
     * @param medicalOpinionTemplateEntity
     * @return
     */
    Integer update(MedicalOpinionTemplateEntity medicalOpinionTemplateEntity);

    /**
     * 查询该医生的医嘱模板
     *
     * @param doctorId
     * @param servType
     * @return
     */
    List<MedicalOpinionTemplateEntity> getListMedicalOpinionTemplate(@Param("doctorId") String doctorId, @Param("servType") Integer servType);
}
