/*
 * Declares a Feign client for the service registered as "byh-nursing-guidance". Each call becomes
 * an HTTP POST whose argument is sent as the JSON body, and the reply is decoded into a
 * BaseResponse. When a call fails, AdvisoryError supplies the result instead.
 */
package com.tormeria.nursingguidance.client;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.client.error.AdvisoryError;
import com.tormeria.nursingguidance.common.model.ServiceNursingConfigEntity;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * A fallback factory, unlike a plain fallback, receives the failure cause, which AdvisoryError
 * logs.
 */
@FeignClient(value = "byh-nursing-guidance", fallbackFactory = AdvisoryError.class)
public interface AdvisoryClient {

    /**
     * Batch form of saveServiceInfo: the whole list goes in a single request.
     */
    @ApiOperation(value = "==批量==添加/修改医生服务信息", notes = "医生服务feign调用")
    @RequestMapping(value = "/advisory/saveListServiceInfo", method = RequestMethod.POST)
    BaseResponse<Object> saveListServiceInfo(@RequestBody List<ServiceNursingConfigEntity> serviceNursingConfigEntities);

    @ApiOperation(value = "添加/修改医生服务信息", notes = "医生服务feign调用")
    @RequestMapping(value = "/advisory/saveServiceInfo", method = RequestMethod.POST)
    BaseResponse<Object> saveServiceInfo(@RequestBody ServiceNursingConfigEntity serviceNursingConfigEntity);
}
