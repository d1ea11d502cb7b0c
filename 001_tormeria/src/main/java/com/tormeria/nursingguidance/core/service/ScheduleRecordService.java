/*
 * Declares doctor scheduling operations: patient booking, appointment counts, roster status
 * changes, queries keyed by DoctorNumbered, saving a schedule record, and scheduling lists. Every
 * method returns a BaseResponse, and only updateStatus leaves its payload untyped.
 */
package com.tormeria.nursingguidance.core.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.ScheduleRecordEntity;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.DocScheduVo;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.PaientBookVo;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.PatientBookDTO;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.DoctorAppointmentDto;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.DoctorNumbered;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.DoctorNumberedVo;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.DoctorSchedulingDto;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.ModifyRosterVo;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.NumeralVo;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.ScheduList;

import java.util.List;

/**
 * @description：根据时间，医生ID获取医生排班
 */
public interface ScheduleRecordService{
    //用于：1.当前时间在出诊时间内2.选择图文3.次数大于0
    BaseResponse<PaientBookVo> patientSubscribe(PatientBookDTO patientBookDTO);

    /**
     * Answers with a NumeralVo for the given DoctorAppointmentDto.
     */
    BaseResponse<NumeralVo> getListDoctorAppointment(DoctorAppointmentDto doctorAppointmentDto);

    /**
     * Returns a raw BaseResponse, so callers get no typed payload.
     */
    BaseResponse updateStatus(ModifyRosterVo modifyRosterVo);

    /**
     * Returns a list of DoctorNumberedVo, while getByDoctorId below returns a single one for the
     * same request type.
     */
    BaseResponse<List<DoctorNumberedVo>> getListByDoctorId(DoctorNumbered doctorNumbered);

    BaseResponse<DoctorNumberedVo> getByDoctorId(DoctorNumbered doctorNumbered);

    /**
     * Reports the outcome of the save as a String in the response.
     */
    BaseResponse<String> saveScheduleRecord(ScheduleRecordEntity scheduleRecordEntity);

    /**
     * Returns a list of ScheduList entries, while getDoctorScheduling below returns a single
     * DocScheduVo for one DoctorNumbered.
     */
    BaseResponse<List<ScheduList>> getListDoctorScheduling(DoctorSchedulingDto doctorSchedulingDto);

    BaseResponse<DocScheduVo> getDoctorScheduling(DoctorNumbered doctorNumbered);
}
