/*
 * MyBatis mapper for schedule records. It covers lookups by id or by doctor, the weekly schedule,
 * booking and appointment queries, and counters that lower or restore available slots.
 * reduceAvailableCount and addAvailableCount each take one schedule id bound as id, and return the
 * affected-row count. Callers can therefore see 0 when no row changed. Query methods that take a
 * DTO expose its properties to the SQL by name, and insert and update return int row counts.
 */
package com.tormeria.nursingguidance.core.dao;

import com.tormeria.nursingguidance.common.model.ScheduleRecordEntity;
import com.tormeria.nursingguidance.common.vo.doctor.DoctorScheduleDTO;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.DoctorScheduleWeekVo;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.PaientBookVo;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.PatientBookDTO;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.DoctorAppointmentDto;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.DoctorNumbered;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.DoctorSchedulingDto;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.NoSourceVo;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.manager.ScheduList;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface ScheduleRecordMapper {

    /**
     * 根据id查询排班记录
     *
     * @param id
     * @return
     */
    ScheduleRecordEntity getById(@Param("id") Long id);

    /**
     * 查询医生一周排班
     *
     * @param doctorScheduleDTO
     * @return
     */
    List<DoctorScheduleWeekVo> queryDoctorSchedule(DoctorScheduleDTO doctorScheduleDTO);

    /**
     * 患者预约排班
     *
     * @param patientBookDTO
     * @return
     */
    PaientBookVo patientSubscribe(PatientBookDTO patientBookDTO);

    /**
     * 减少可用号源
     */
    int reduceAvailableCount(@Param("id") Long id);

    /**
     * 取消预约恢复排班表号源
     */
    int addAvailableCount(@Param("id") Long id);


    /**
     * 查询用户预约排班信息
     */
    List<NoSourceVo> getListDoctorAppointment(DoctorAppointmentDto doctorAppointmentDTO);

    /**
     * The SQL reads the DoctorSchedulingDto properties directly. MyBatis returns an empty list,
     * not null, when no schedule matches.
     */
    List<ScheduList> getListByOrganIdAndTime(DoctorSchedulingDto doctorSchedulingDTO);


    /**
     * 查询医生排班记录
     *
     * @param doctorNumbered
     */
    ScheduleRecordEntity getByDoctorId(DoctorNumbered doctorNumbered);


    /**
     * Binds id and status by name; the Integer is the affected-row count MyBatis reports.
     */
    Integer updateStatusById(@Param("id") Long id, @Param("status") Integer status);


    /**
     * @return
     */
    int insert(ScheduleRecordEntity scheduleRecordEntity);


    /**
     * @return
     */
    int update(ScheduleRecordEntity entity);

}
