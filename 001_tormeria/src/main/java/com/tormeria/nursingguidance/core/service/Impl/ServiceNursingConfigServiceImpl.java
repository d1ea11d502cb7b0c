/*
 * Saves nursing-guidance service settings per doctor: each input record either updates the stored
 * row that matches it or is inserted as a new row. The batch method fetches the stored rows for
 * the whole list in one query, sorts the input into an insert list and an update list by doctor
 * id, and sends each non-empty list to the mapper in one call. The single-record method first
 * replaces -1 sentinels with fixed defaults, then chooses insert or update by whether a matching
 * row exists. New rows always get the NOS service type and the valid status.
 */
package com.tormeria.nursingguidance.core.service.Impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.ServiceNursingConfigEntity;
import com.tormeria.nursingguidance.core.common.constants.CommonConstants;
import com.tormeria.nursingguidance.core.common.enums.ServiceTypeEnum;
import com.tormeria.nursingguidance.core.dao.ServiceNursingConfigMapper;
import com.tormeria.nursingguidance.core.service.ServiceNursingConfigService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 护理指导服务配置接口实现
 */
@Service
public class ServiceNursingConfigServiceImpl implements ServiceNursingConfigService {

    private static final Logger log = LoggerFactory.getLogger(ServiceNursingConfigServiceImpl.class);

    @Autowired
    private ServiceNursingConfigMapper serviceNursingConfigMapper;

    /**
     * 批量更新服务配置信息
     * @param serviceNursingConfigList
     * @return
     */
    @Override
    public BaseResponse<Object> saveListServiceInfo(List<ServiceNursingConfigEntity> serviceNursingConfigList) {
        log.info("entity入参===>{}", JSON.toJSONString(serviceNursingConfigList));
        // Loads the stored config rows that match the input list.
        List<ServiceNursingConfigEntity> listNursingConfig = serviceNursingConfigMapper.getListNursingConfig(serviceNursingConfigList);
        log.info("listNursingConfig查询===>{}", JSON.toJSONString(listNursingConfig));

        // Keys the input by doctor id. When two entries share a doctor id the merge keeps the
        // first, so only that entry can be moved to the insert list.
        Map<String, ServiceNursingConfigEntity> configByDoctorId = serviceNursingConfigList.stream()
                .collect(Collectors.toMap(ServiceNursingConfigEntity::getDoctorId, config -> config, (first, later) -> first));
        List<ServiceNursingConfigEntity> toInsertList = new ArrayList<>();

        // Doctors with a stored row stay in the input list, to be updated; the others are moved
        // from it to the insert list.
        for (ServiceNursingConfigEntity storedConfig : listNursingConfig) {
            // Any doctor id that has a stored row is dropped from the map, so the map is left with
            // only the doctors that have no row yet. Example: input doctors A, B and C with a
            // stored row for A leaves B and C in the map.
            configByDoctorId.remove(storedConfig.getDoctorId());
        }
        for (ServiceNursingConfigEntity nursingConfigEntity : configByDoctorId.values()) {
            nursingConfigEntity.setServType(ServiceTypeEnum.NOS.getValue());
            nursingConfigEntity.setStatus(CommonConstants.STATUS_VALID);
            toInsertList.add(nursingConfigEntity);
            // Removes the first element equal to this entity from the caller's list, so the list
            // that goes on to updateList holds only the doctors that were found in storage.
            serviceNursingConfigList.remove(nursingConfigEntity);
        }
        log.info("serviceNursingConfigEntityList添加===>{}", JSON.toJSONString(toInsertList));
        log.info("serviceNursingConfigEntity修改===>{}", JSON.toJSONString(serviceNursingConfigList));
        // Each mapper call runs only when its list is non-empty. With an empty input, nothing is
        // inserted or updated and success is still returned.
        if (toInsertList.size() > 0) {
            serviceNursingConfigMapper.insertList(toInsertList);
        }
        if (serviceNursingConfigList.size() > 0) {
            serviceNursingConfigMapper.updateList(serviceNursingConfigList);
        }
        return BaseResponse.success();
    }

    /**
     * 更新服务配置信息
     * @param serviceNursingConfigEntity
     * @return
     */
    @Override
    public BaseResponse<Object> saveServiceInfo(ServiceNursingConfigEntity serviceNursingConfigEntity) {
        log.info("entity入参===>{}", JSON.toJSONString(serviceNursingConfigEntity));
        // Each limit field set to -1 is replaced with a fixed value before saving: 48 for the
        // service time, 1000 for the daily limit and 999 for the number limit. A null value in any
        // of these fields throws NullPointerException.
        if (serviceNursingConfigEntity.getServTime().equals(-1)) {
            serviceNursingConfigEntity.setServTime(48);
        }
        if (serviceNursingConfigEntity.getDailyLimit().equals(-1)) {
            serviceNursingConfigEntity.setDailyLimit(1000);
        }
        if (serviceNursingConfigEntity.getNumLimit().equals(-1)) {
            serviceNursingConfigEntity.setNumLimit(999);
        }
        // The lookup runs after the defaults are applied, so the values it sees are the ones that
        // will be saved.
        ServiceNursingConfigEntity nursingConfig = serviceNursingConfigMapper.getNursingConfig(serviceNursingConfigEntity);
        log.info("nursingConfig查询===>{}", JSON.toJSONString(nursingConfig));
        // No stored row means an insert with the NOS type and the valid status. Success requires
        // exactly one affected row.
        if (nursingConfig == null) {
            serviceNursingConfigEntity.setServType(ServiceTypeEnum.NOS.getValue());
            serviceNursingConfigEntity.setStatus(CommonConstants.STATUS_VALID);
            int insert = serviceNursingConfigMapper.insert(serviceNursingConfigEntity);
            if (insert == 1) {
                return BaseResponse.success("添加成功!");
            }
            return BaseResponse.error("添加失败");
        }
        // Copies the stored row's id onto the input so the update targets that row. Any other
        // affected-row count than 1 is reported as failure.
        serviceNursingConfigEntity.setId(nursingConfig.getId());
        int update = serviceNursingConfigMapper.update(serviceNursingConfigEntity);
        if (update == 1) {
            return BaseResponse.success("修改成功");
        }
        return BaseResponse.error("修改失败");

    }
}
