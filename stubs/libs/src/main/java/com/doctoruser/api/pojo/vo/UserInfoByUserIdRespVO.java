// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.doctoruser.api.pojo.vo;

import lombok.Data;

@Data
public class UserInfoByUserIdRespVO {
    private String userId;
}
