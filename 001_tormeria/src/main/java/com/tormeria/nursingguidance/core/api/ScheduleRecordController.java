/*
 * Manages doctor scheduling under /schedulerecord. On the patient side it checks whether a slot
 * can be booked. On the doctor side it lists and shows schedules, changes a schedule's status to
 * stop a clinic, checks for existing numbering, and saves schedule records. Each handler logs the
 * body as JSON with fastjson and passes it to ScheduleRecordService, returning its BaseResponse.
 * Only the patient booking check validates its input; the doctor-side handlers bind the body with
 * no validation annotation, so their bodies reach the service without bean validation.
 */
package com.tormeria.nursingguidance.core.api;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.ScheduleRecordEntity;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.DocScheduVo;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.PaientBookVo;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.PatientBookDTO;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.DoctorNumbered;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.DoctorNumberedVo;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.DoctorSchedulingDto;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.ModifyRosterVo;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.ScheduList;
import com.tormeria.nursingguidance.core.service.ScheduleRecordService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/schedulerecord")
@Api(tags = "排班API")
public class ScheduleRecordController {

    private static final Logger log = LoggerFactory.getLogger(ScheduleRecordController.class);

    @Autowired
    private ScheduleRecordService scheduleRecordService;

    @RequestMapping(value = "/patientsubscribe", method = RequestMethod.POST)
    @ApiOperation(value = "排班中患者端判断是否可预约", notes = "患者端")
    public BaseResponse<PaientBookVo> patientSubscribe(@Valid @RequestBody PatientBookDTO patientBookDTO, BindingResult bindingResult){
        // @Valid with a following BindingResult collects violations instead of throwing, and the
        // first field error's message is returned. Nothing is logged for a rejected body, since
        // logging comes after this check.
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        log.info("患者端判断是否可预约==>{}", JSON.toJSONString(patientBookDTO));
        return scheduleRecordService.patientSubscribe(patientBookDTO);
    }

    @RequestMapping(value = "/getlistdoctorscheduling", method = RequestMethod.POST)
    @ApiOperation(value = "查看医生排班情况列表", notes = "医生端")
    public BaseResponse<List<ScheduList>> getListDoctorScheduling(@RequestBody DoctorSchedulingDto doctorSchedulingDto){
        // The body is logged before delegation, so the raw request appears in the log even if the
        // service fails.
        log.info("查看医生排班情况列表==>{}", JSON.toJSONString(doctorSchedulingDto));
        return scheduleRecordService.getListDoctorScheduling(doctorSchedulingDto);
    }

    /**
     * /getDoctorScheduling and /getbydoctorid take the same DoctorNumbered body but call different
     * service methods. This one returns a single DocScheduVo, the other a list of
     * DoctorNumberedVo.
     */
    @RequestMapping(value = "/getDoctorScheduling", method = RequestMethod.POST)
    @ApiOperation(value = "查看医生排班情况详情", notes = "医生端")
    public BaseResponse<DocScheduVo> getDoctorScheduling(@RequestBody DoctorNumbered doctorNumbered){
        log.info("查看医生排班情况详情==>{}", JSON.toJSONString(doctorNumbered));
        return scheduleRecordService.getDoctorScheduling(doctorNumbered);
    }

    /**
     * updateStatus declares a raw BaseResponse, so the payload type is whatever the service puts
     * in it.
     */
    @RequestMapping(value = "/updateStatus", method = RequestMethod.POST)
    @ApiOperation(value = "修改排班状态,停诊", notes = "医生端")
    public BaseResponse updateStatus(@RequestBody ModifyRosterVo modifyRosterVo){
        log.info("修改排班状态,传入的参数==>{}", JSON.toJSONString(modifyRosterVo));
        return scheduleRecordService.updateStatus(modifyRosterVo);
    }

    @RequestMapping(value = "/getbydoctorid", method = RequestMethod.POST)
    @ApiOperation(value = "查看医生是否排过号", notes = "医生端")
    public BaseResponse<List<DoctorNumberedVo>> getByDoctorId(@RequestBody DoctorNumbered doctorNumbered){
        log.info("查看医生是否排过号==>{}", JSON.toJSONString(doctorNumbered));
        return scheduleRecordService.getListByDoctorId(doctorNumbered);
    }

    /**
     * The entity is bound straight from the request body and handed to saveScheduleRecord
     * unchanged, so whatever fields the client sends reach the service as sent. The handler method
     * is named insert but is mapped to /saveScheduleRecord.
     */
    @RequestMapping(value = "/saveScheduleRecord", method = RequestMethod.POST)
    @ApiOperation(value = "save排班", notes = "医生端")
    public BaseResponse<String> insert(@RequestBody ScheduleRecordEntity scheduleRecordEntity){
        log.info("saveScheduleRecord入参==>{}",JSON.toJSONString(scheduleRecordEntity));
        return scheduleRecordService.saveScheduleRecord(scheduleRecordEntity);
    }




}
