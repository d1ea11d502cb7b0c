// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.tormeria.common.pojo.login;

import lombok.Data;

@Data
public class UcWxAuthReqVo {
    private String userId;
    private Short status;
    private Short userType;
}
