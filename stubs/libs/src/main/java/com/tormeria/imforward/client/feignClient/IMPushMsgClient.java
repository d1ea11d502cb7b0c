// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.tormeria.imforward.client.feignClient;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.imforward.client.vo.PushSingleMsgReqVO;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/** IM 消息推送 */
@FeignClient(name = "im-forward-service", contextId = "imPushMsgClient")
public interface IMPushMsgClient {

    @PostMapping("/im/msg/pushSingle")
    BaseResponse<Object> pushSingleMsg(@RequestBody PushSingleMsgReqVO reqVO);
}
