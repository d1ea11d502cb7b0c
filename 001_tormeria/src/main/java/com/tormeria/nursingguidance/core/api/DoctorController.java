/*
 * Groups doctor-related POST endpoints under /doctor: a paged doctor list, a doctor home-page
 * detail, and reading or clearing a patient's search records. The first two log the request as
 * JSON via fastjson before calling DoctorService. The search-record endpoints pass the body
 * straight to SearchRecordService. Every handler returns the service's BaseResponse without
 * altering it.
 */
package com.tormeria.nursingguidance.core.api;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.SearchRecordEntity;
import com.tormeria.nursingguidance.common.vo.doctor.DoctorListVo;
import com.tormeria.nursingguidance.common.vo.doctor.DoctorScheduleDTO;
import com.tormeria.nursingguidance.common.vo.doctor.DoctorScheduleVo;
import com.tormeria.nursingguidance.common.vo.doctor.QueryFamousDotDTO;
import com.tormeria.nursingguidance.core.service.DoctorService;
import com.tormeria.nursingguidance.core.service.SearchRecordService;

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
 * @Description:医生相关接口
 */
@RestController
@RequestMapping("/doctor")
@Api(tags = "医生API")
public class DoctorController {

    private final static Logger log = LoggerFactory.getLogger(DoctorController.class);

    @Autowired
    private DoctorService doctorService;

    @Autowired
    private SearchRecordService searchRecordService;

    /**
     * The query is logged as JSON and forwarded without a BindingResult check; building the page
     * of doctors and their service counts happens inside getListDoctor.
     */
    @ApiOperation(value = "获取医生列表和服务次数信息", notes = "医生服务feign调用")
    @RequestMapping(value = "/getlistdoctor", method = RequestMethod.POST)
    public BaseResponse<PageResult<DoctorListVo>> getListDoctor(@RequestBody QueryFamousDotDTO queryFamousDotDTO, BindingResult bindingResult){
        log.info("获取护理指导医生列表和服务次数信息=>{}", JSON.toJSONString(queryFamousDotDTO));
        return doctorService.getListDoctor(queryFamousDotDTO);
    }

    @ApiOperation(value = "获取医生主页详情", notes = "医生主页")
    @RequestMapping(value = "/getDoctorScheduleInfo", method = RequestMethod.POST)
    public BaseResponse<DoctorScheduleVo> getDoctorSpreadInfo(@RequestBody @Validated DoctorScheduleDTO doctorScheduleDTO, BindingResult bindingResult){
        // Validation errors end the request before logging, so only bodies that passed validation
        // are logged and passed to getDoctorSpread.
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        log.info("获取护理指导业务信息详情==>{}", JSON.toJSONString(doctorScheduleDTO));
        return doctorService.getDoctorSpread(doctorScheduleDTO);
    }

    @ApiOperation(value = "患者端查询搜索记录", notes = "患者端查询搜索记录")
    @RequestMapping(value = "/showSearchRecord", method = RequestMethod.POST)
    public BaseResponse<List<SearchRecordEntity>> getListSearchRecordByUserId(@RequestBody @Validated SearchRecordEntity record){
        return searchRecordService.getListByUserId(record);
    }

    /**
     * Binds and validates the body the same way as showSearchRecord, and returns the Integer
     * result of deleteByUserId as given.
     */
    @ApiOperation(value = "患者端清除搜索框中的搜索记录", notes = "患者端清除搜索框中的搜索记录")
    @RequestMapping(value = "/deleteSearchRecord", method = RequestMethod.POST)
    public BaseResponse<Integer> deleteSearchRecordByUserId(@RequestBody @Validated SearchRecordEntity record){
        return searchRecordService.deleteByUserId(record);
    }

}
