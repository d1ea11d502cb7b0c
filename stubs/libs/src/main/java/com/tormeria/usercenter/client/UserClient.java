// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.tormeria.usercenter.client;

import com.tormeria.common.pojo.vo.PatientIdReqVO;
import com.tormeria.common.pojo.vo.UserInfoRespVO;
import com.tormeria.common.pojo.vo.UserLastLoginDeviceReqVo;
import com.tormeria.common.pojo.vo.UserLastLoginDeviceRespVo;
import com.tormeria.framework.response.BaseResponse;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/** 用户中心 - 用户 */
@FeignClient(name = "usercenter-service", contextId = "userClient")
public interface UserClient {

    @PostMapping("/user/getUserLastLoginDevice")
    BaseResponse<UserLastLoginDeviceRespVo> getUserLastLoginDevice(@RequestBody UserLastLoginDeviceReqVo reqVo);

    @PostMapping("/user/queryPatientByPatientId")
    BaseResponse<UserInfoRespVO> queryPatientByPatientId(@RequestBody PatientIdReqVO reqVO);
}
