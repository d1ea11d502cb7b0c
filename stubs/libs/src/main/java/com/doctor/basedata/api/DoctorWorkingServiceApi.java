// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.doctor.basedata.api;

import com.doctor.basedata.api.vo.ServiceCheckReqVo;
import com.tormeria.framework.response.BaseResponse;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/** 医生执业服务; the project's own @FeignClient DoctorWorkClient extends it. */
public interface DoctorWorkingServiceApi {

    /** 医生是否开通该服务 */
    @RequestMapping(value = "/doctorWorking/checkDoctorServiceByCode", method = RequestMethod.POST)
    BaseResponse<Boolean> checkDoctorServiceByCode(@RequestBody ServiceCheckReqVo reqVo);
}
