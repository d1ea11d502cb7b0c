// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.tormeria.forward.client.feignclient;

import com.doctoruser.api.pojo.base.dto.DoctorBaseInfoDTO;
import com.doctoruser.api.pojo.base.dto.doctor.QueryPersonnelInfoReq;
import com.doctoruser.api.pojo.base.query.ZxmzDoctorPageQuery;
import com.doctoruser.api.pojo.base.vo.doctor.DoctorBasicInfoVo;
import com.doctoruser.api.pojo.base.vo.doctor.PersonnelInfo;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/** 医生信息 (doctor and user centre) */
@FeignClient(name = "doctoruser-service", contextId = "doctorInfoClient")
public interface DoctorInfoClient {

    @PostMapping("/doctor/queryDoctorZxmz")
    BaseResponse<PageResult<DoctorBasicInfoVo>> queryDoctorZxmz(@RequestBody ZxmzDoctorPageQuery query);

    @PostMapping("/doctor/queryPersonnelInfo")
    BaseResponse<PersonnelInfo> queryPersonnelInfo(@RequestBody QueryPersonnelInfoReq req);

    @PostMapping("/doctor/getDoctorInfo")
    BaseResponse<DoctorBaseInfoDTO> getDoctorInfo(@RequestParam("doctorId") Long doctorId, @RequestParam("organId") String organId);
}
