/*
 * Admin endpoints for doctor schedules: listing a doctor's appointment numbers, changing a
 * schedule's status to stop consultations, checking whether a doctor already has numbers assigned,
 * and saving a schedule record. Each handler logs its request body as JSON through fastjson, then
 * returns the schedule service's response unchanged. None of them validates its input, so any
 * checks happen in the service.
 */
package com.tormeria.nursingguidance.core.api.manager;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.ScheduleRecordEntity;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.DoctorAppointmentDto;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.DoctorNumbered;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.DoctorNumberedVo;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.ModifyRosterVo;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.NumeralVo;
import com.tormeria.nursingguidance.core.service.ScheduleRecordService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description:  排班管理
 */
@RestController
@RequestMapping("/manager/schedulerecord")
@Api(tags ="排班API")
public class ManagerScheduleRecordController {
    private static final Logger log = LoggerFactory.getLogger(ManagerScheduleRecordController.class);
    @Autowired
    private ScheduleRecordService scheduleRecordService;

    /**
     * All mappings here are POST only and are appended to /manager/schedulerecord, for example
     * /manager/schedulerecord/getbydoctorid.
     */
    @RequestMapping(value = "/getlistdoctorappointment",method = RequestMethod.POST)
    @ApiOperation(value = "查看医生排号情况")
    public BaseResponse<NumeralVo> getListDoctorAppointment(@RequestBody DoctorAppointmentDto doctorAppointmentDto){
        // The JSON string is built before the logger checks its level, so every call pays for the
        // conversion even when info logging is off.
        log.info("查看医生排号情况==>{}", JSON.toJSONString(doctorAppointmentDto));
        return scheduleRecordService.getListDoctorAppointment(doctorAppointmentDto);
    }


    @RequestMapping(value = "/updateStatus",method = RequestMethod.POST)
    @ApiOperation(value = "修改排班状态,停诊")
    public BaseResponse updateStatus(@RequestBody ModifyRosterVo modifyRosterVo){
        log.info("修改排班状态,传入的参数==>{}", JSON.toJSONString(modifyRosterVo));
        return scheduleRecordService.updateStatus(modifyRosterVo);
    }

    @RequestMapping(value = "/getbydoctorid",method = RequestMethod.POST)
    @ApiOperation(value = "查看医生是否排过号",notes = "管理端")
    public BaseResponse<DoctorNumberedVo> getByDoctorId(@RequestBody DoctorNumbered doctorNumbered){
        log.info("查看医生是否排过号==>{}", JSON.toJSONString(doctorNumbered));
        return scheduleRecordService.getByDoctorId(doctorNumbered);
    }

    @RequestMapping(value = "/saveScheduleRecord",method = RequestMethod.POST)
    @ApiOperation(value = "save排班")
    public BaseResponse<String> insert(@RequestBody ScheduleRecordEntity scheduleRecordEntity ){
        log.info("saveScheduleRecord入参==>{}", JSON.toJSONString(scheduleRecordEntity));
        return scheduleRecordService.saveScheduleRecord(scheduleRecordEntity);
    }
}
