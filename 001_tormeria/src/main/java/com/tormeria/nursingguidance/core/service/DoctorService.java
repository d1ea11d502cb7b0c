package com.tormeria.nursingguidance.core.service;

import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.vo.doctor.DoctorListVo;
import com.tormeria.nursingguidance.common.vo.doctor.DoctorScheduleDTO;
import com.tormeria.nursingguidance.common.vo.doctor.DoctorScheduleVo;
import com.tormeria.nursingguidance.common.vo.doctor.QueryFamousDotDTO;

/**
 * @desc 医生相关操作
 **/
public interface DoctorService {

    /**
     * 获取医生列表
     */
    BaseResponse<PageResult<DoctorListVo>> getListDoctor(QueryFamousDotDTO queryListDoctorDTO);

    /**
     * 获取预约医生信息
     */
    BaseResponse<DoctorScheduleVo> getDoctorSpread(DoctorScheduleDTO doctorScheduleDTO);
}
