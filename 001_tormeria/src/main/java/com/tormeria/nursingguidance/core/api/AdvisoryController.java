/*
 * Exposes two POST endpoints under /advisory that save service configuration records: one takes a
 * list and one takes a single entity. Each handler first checks the Spring BindingResult. If it
 * holds errors, the handler returns an error response carrying the first field error's default
 * message. Otherwise it hands the body to ServiceNursingConfigService and returns that service's
 * response unchanged.
 */
package com.tormeria.nursingguidance.core.api;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.ServiceNursingConfigEntity;
import com.tormeria.nursingguidance.core.service.ServiceNursingConfigService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/advisory")
@Api(tags = "服务配置")
public class AdvisoryController {

    @Autowired
    private ServiceNursingConfigService serviceNursingConfigService;

    /**
     * This is the batch variant: the whole list goes to the service in one call, so
     * saveListServiceInfo decides per record whether to add or update.
     */
    @ApiOperation(value = "==批量==添加/修改医生服务信息", notes = "医生服务feign调用")
    @RequestMapping(value = "/saveListServiceInfo", method = RequestMethod.POST)
    public BaseResponse<Object> saveListServiceInfo(@RequestBody List<ServiceNursingConfigEntity> serviceNursingConfigEntities,
                                                    BindingResult bindingResult){
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return serviceNursingConfigService.saveListServiceInfo(serviceNursingConfigEntities);
    }

    /**
     * Single-record counterpart of the batch endpoint; the same error check runs before the entity
     * reaches saveServiceInfo.
     */
    @ApiOperation(value = "添加/修改医生服务信息", notes = "医生服务feign调用")
    @RequestMapping(value = "/saveServiceInfo", method = RequestMethod.POST)
    public BaseResponse<Object> saveServiceInfo(@RequestBody ServiceNursingConfigEntity serviceNursingConfigEntity,
                                                    BindingResult bindingResult){
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return serviceNursingConfigService.saveServiceInfo(serviceNursingConfigEntity);
    }

}
