// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.doctoruser.api.pojo.dto;

import lombok.Data;

@Data
public class UcConfigurationDTO {
    private String appCode;
    private String type;
}
