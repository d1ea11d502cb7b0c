// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.tormeria.imforward.client.vo;

import lombok.Data;

@Data
public class IMQueryUserLoginRspVO {
    /** 是否需要登录IM */
    private Boolean needLogin;
    private String sdkAccount;
}
