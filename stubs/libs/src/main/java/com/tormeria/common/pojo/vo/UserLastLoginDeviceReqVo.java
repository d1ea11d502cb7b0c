// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.tormeria.common.pojo.vo;

import lombok.Data;

@Data
public class UserLastLoginDeviceReqVo {
    private String userId;
    /** 0 患者 1 医生 */
    private Short userType;
}
