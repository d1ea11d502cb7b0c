/*
 * Declares saving of nursing service configuration, either as a batch list or as one entity. Both
 * return an untyped Object payload in a BaseResponse.
 */
package com.tormeria.nursingguidance.core.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.ServiceNursingConfigEntity;

import java.util.List;

public interface ServiceNursingConfigService {

    /**
     * @param list
     * @description 批量保存
     */
    BaseResponse<Object> saveListServiceInfo(List<ServiceNursingConfigEntity> list);

    /**
     * @param serviceNursingConfigEntity
     * @description 保存
     */
    BaseResponse<Object> saveServiceInfo(ServiceNursingConfigEntity serviceNursingConfigEntity);
}
