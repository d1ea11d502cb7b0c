// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.tormeria.imforward.client.feignClient;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.imforward.client.vo.IMQueryUserLoginReqVO;
import com.tormeria.imforward.client.vo.IMQueryUserLoginRspVO;
import com.tormeria.imforward.client.vo.IMSaveSessionReqVO;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/** IM 会话与登录 */
@FeignClient(name = "im-forward-service", contextId = "imClient")
public interface IMClient {

    @PostMapping("/im/session/save")
    BaseResponse<Object> saveIMSession(@RequestBody IMSaveSessionReqVO reqVO);

    @PostMapping("/im/user/queryLogin")
    BaseResponse<IMQueryUserLoginRspVO> queryUserLogin(@RequestBody IMQueryUserLoginReqVO reqVO);
}
