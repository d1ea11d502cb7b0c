/*
 * Exposes create, read, update, delete and per-doctor listing of medical opinion templates by
 * handing each call to the mapper and wrapping the outcome in a BaseResponse. A write counts as
 * successful only when the mapper reports exactly one affected row; any other count yields an
 * error response. New templates and the list query are both pinned to the NOS service type, so
 * listing only ever returns templates of that type.
 */
package com.tormeria.nursingguidance.core.service.Impl;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.MedicalOpinionTemplateEntity;
import com.tormeria.nursingguidance.core.common.enums.ServiceTypeEnum;
import com.tormeria.nursingguidance.core.dao.MedicalOpinionTemplateMapper;
import com.tormeria.nursingguidance.core.service.MedicalOpinionTemplateService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MedicalOpinionTemplateServiceImpl implements MedicalOpinionTemplateService {

    private static final Logger log = LoggerFactory.getLogger(MedicalOpinionTemplateServiceImpl.class);

    @Autowired
    private MedicalOpinionTemplateMapper medicalOpinionTemplateMapper;

    @Override
    public BaseResponse<Integer> deleteById(Long id) {
        Integer count = medicalOpinionTemplateMapper.deleteById(id);
        // A count of 0, meaning no row had this id, fails the same way as a count above 1.
        if (count != 1) {
            return BaseResponse.error("操作失败");
        }
        return BaseResponse.success();
    }

    @Override
    public BaseResponse<Integer> insert(MedicalOpinionTemplateEntity medicalOpinionTemplateEntity) {
        // Overwrites any service type the caller set, so each template inserted here carries the
        // value that getListMedicalOpinionTemplate filters on.
        medicalOpinionTemplateEntity.setServType(ServiceTypeEnum.NOS.getValue());
        Integer insert = medicalOpinionTemplateMapper.insert(medicalOpinionTemplateEntity);
        if (insert != 1) {
            return BaseResponse.error("操作失败");
        }
        return BaseResponse.success();
    }

    @Override
    public BaseResponse<MedicalOpinionTemplateEntity> getById(Long id) {
        // Always reports success; when no row matches, the data is whatever the mapper returns for
        // that case.
        return BaseResponse.success(medicalOpinionTemplateMapper.getById(id));
    }

    @Override
    public BaseResponse<Integer> update(MedicalOpinionTemplateEntity medicalOpinionTemplateEntity) {
        // Unlike insert, the entity's service type is passed through unchanged.
        Integer update = medicalOpinionTemplateMapper.update(medicalOpinionTemplateEntity);
        if (update != 1) {
            return BaseResponse.error("操作失败");
        }
        return BaseResponse.success();
    }

    @Override
    public BaseResponse<List<MedicalOpinionTemplateEntity>> getListMedicalOpinionTemplate(String doctorId) {
        return BaseResponse.success(medicalOpinionTemplateMapper.getListMedicalOpinionTemplate(doctorId,ServiceTypeEnum.NOS.getValue()));
    }
}
