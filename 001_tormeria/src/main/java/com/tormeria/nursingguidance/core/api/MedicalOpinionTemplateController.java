/*
 * Provides create, read, update and delete endpoints under /medicalopiniontemplate for doctors'
 * opinion templates. The list, detail and delete handlers take a bare doctorId or id, which Spring
 * binds from request parameters rather than the body. They reply with an error when that parameter
 * is absent. Insert and update take a validated JSON body and return the first field error's
 * message on failure. Every path that passes its check returns the MedicalOpinionTemplateService
 * response unchanged.
 */
package com.tormeria.nursingguidance.core.api;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.MedicalOpinionTemplateEntity;
import com.tormeria.nursingguidance.core.service.MedicalOpinionTemplateService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description:护理意见模板controller
 */
@RestController
@RequestMapping("/medicalopiniontemplate")
@Api(tags = "护理意见模板相关API")
public class MedicalOpinionTemplateController {

    private static final Logger log = LoggerFactory.getLogger(MedicalOpinionTemplateController.class);

    @Autowired
    private MedicalOpinionTemplateService medicalOpinionTemplateService;
    /**
    * 根据医生id查询列表
    */
    @ApiOperation(value = "根据医生id查询列表", notes = "根据医生id查询列表")
    @RequestMapping(value = "/getpatientnetinquiryorders", method = RequestMethod.POST)
    public BaseResponse<List<MedicalOpinionTemplateEntity>> getListMedicalOpinionTemplate(String doctorId) {
       // A request without a doctorId parameter reaches here with null and gets the generic
       // failure message before any lookup.
       if (null == doctorId){
           return BaseResponse.error("操作失败");
       }
       // fastjson serializes the string with surrounding quotes, so the log shows the id as a JSON
       // string.
       log.info("根据医生id查询列表==>{}", JSON.toJSONString(doctorId));
       return medicalOpinionTemplateService.getListMedicalOpinionTemplate(doctorId);
    }

    /**
     * 查询护理意见模板详情
     */
    @ApiOperation(value = "查询护理意见模板详情", notes = "查询护理意见模板详情")
    @RequestMapping(value = "/getById", method = RequestMethod.POST)
    public BaseResponse<MedicalOpinionTemplateEntity> getById(Long id) {
        // This is the same null guard as the list lookup; a non-numeric id parameter would instead
        // fail type conversion in Spring before this method runs.
        if (null == id){
            return BaseResponse.error("操作失败");
        }
        log.info("查询护理意见模板详情 :{}", id);
        return medicalOpinionTemplateService.getById(id);
    }

    /**
     * 添加护理意见模板
     */
    @ApiOperation(value = "添加护理意见模板", notes = "添加护理意见模板")
    @RequestMapping(value = "/insert", method = RequestMethod.POST)
    public BaseResponse<Integer> insert(@RequestBody @Validated MedicalOpinionTemplateEntity medicalOpinionTemplateEntity, BindingResult bindingResult) {
        // Insert and update share this shape: a validation failure returns the first field error
        // and the service is not called.
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return medicalOpinionTemplateService.insert(medicalOpinionTemplateEntity);
    }

    /**
     * 修改护理意见模板
     */
    @ApiOperation(value = "修改护理意见模板", notes = "修改护理意见模板")
    @RequestMapping(value = "/update", method = RequestMethod.POST)
    public BaseResponse<Integer> update(@RequestBody @Validated MedicalOpinionTemplateEntity medicalOpinionTemplateEntity, BindingResult bindingResult) {
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return medicalOpinionTemplateService.update(medicalOpinionTemplateEntity);
    }

    @ApiOperation(value = "删除护理意见模板", notes = "删除护理意见模板")
    @RequestMapping(value = "/deleteById", method = RequestMethod.POST)
    public BaseResponse<Integer> deleteById(Long id) {
        // A null id is rejected before anything is logged or deleted; the Integer returned comes
        // from deleteById.
        if (null == id){
            return BaseResponse.error("操作失败");
        }
        log.info("删除护理意见模板 :{}", id);
        return medicalOpinionTemplateService.deleteById(id);
    }


}
