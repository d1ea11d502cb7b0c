// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.tormeria.imforward.client.vo;

import java.util.List;
import lombok.Data;

@Data
public class PushSingleMsgReqVO {
    private String busiCode;
    private String uniqueId;
    private List<PushSingleMsgDataVO> msgData;
}
