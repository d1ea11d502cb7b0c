// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.tormeria.usercenter.client;

import com.tormeria.common.pojo.login.UcWxAuthReqVo;
import com.tormeria.common.pojo.login.UcWxAuthRespVo;
import com.tormeria.framework.response.BaseResponse;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/** 用户中心 - 微信授权 */
@FeignClient(name = "usercenter-service", contextId = "nodeAccountClient")
public interface NodeAccountClient {

    @PostMapping("/nodeAccount/getWxAuthByCondition")
    BaseResponse<UcWxAuthRespVo> getWxAuthByCondition(@RequestBody UcWxAuthReqVo reqVo);
}
