// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.tormeria.imforward.client.feignClient;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.imforward.client.vo.IMQueryMsgReqVO;
import com.tormeria.imforward.client.vo.IMSingleMsgResultVO;
import java.util.List;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/** IM 消息同步 */
@FeignClient(name = "im-forward-service", contextId = "imSyncMsgClient")
public interface IMSyncMsgClient {

    @PostMapping("/im/msg/query")
    BaseResponse<List<IMSingleMsgResultVO>> queryImMsg(@RequestBody IMQueryMsgReqVO reqVO);
}
