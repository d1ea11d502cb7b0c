// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.tormeria.push.pojo.umeng.ios;

import java.util.Map;
import lombok.Data;

@Data
public class IOSUnicastReqVO {
    private String clientCode;
    private String deviceTokens;
    private String userId;
    private String busiCode;
    private String busiStyle;
    private String description;
    private String title;
    private String subTitle;
    private String body;
    private Map<String, String> extra;
}
