// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.doctoruser.api.pojo.vo;

import lombok.Data;

@Data
public class FindUserIdReqVO {
    private String reqId;
    /** 0 患者 1 医生 */
    private Short userType;
}
