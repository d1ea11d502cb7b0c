// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.tormeria.push.pojo.alisms;

import java.util.Map;
import lombok.Data;

@Data
public class AliSmsSendAuthCodeReqPhoneVO {
    private String phone;
    private String templateCode;
    private String smsAppCode;
    private String signCode;
    private Map<String, String> params;
}
