// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.tormeria.common.pojo.vo;

import lombok.Data;

@Data
public class UserLastLoginDeviceRespVo {
    private String deviceNumber;
    private String deviceType;
}
