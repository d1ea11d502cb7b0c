// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.tormeria.push.pojo.wechat;

import java.util.Map;
import lombok.Data;

@Data
public class PushSubscribeMessageReqVO {
    private String openId;
    private String clientCode;
    private String templateCode;
    private String page;
    private Map<String, Map<String, Object>> data;
}
