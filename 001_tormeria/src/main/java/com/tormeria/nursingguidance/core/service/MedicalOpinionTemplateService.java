/*
 * Declares create, read, update and delete of medical-opinion templates, plus listing one doctor's
 * templates. Every result comes wrapped in a BaseResponse.
 */
package com.tormeria.nursingguidance.core.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.MedicalOpinionTemplateEntity;

import java.util.List;

public interface MedicalOpinionTemplateService{

    /**
     *
     * @description 删除医嘱内容模板
     */
    BaseResponse<Integer> deleteById(Long id);

    /**
     *
     * @description 新增一条医嘱内容模板
     */
    BaseResponse<Integer> insert(MedicalOpinionTemplateEntity record);

    /**
     *
     * @description 根据id进行检索
     */
    BaseResponse<MedicalOpinionTemplateEntity> getById(Long id);

    /**
     *
     * @description 更新医嘱内容模板
     */
    BaseResponse<Integer> update(MedicalOpinionTemplateEntity medicalOpinionTemplateEntity);

    /**
     * 根据医生id查询医生模板列表
     * @param doctorId 医生id
     * @return 模板列表
     */
    BaseResponse<List<MedicalOpinionTemplateEntity>> getListMedicalOpinionTemplate(String doctorId);
}
