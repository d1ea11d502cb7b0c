// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.doctor.basedata.api.vo;

import lombok.Data;

@Data
public class ServiceCheckReqVo {
    private Long doctorId;
    private Long deptId;
    private Long organId;
    private String serviceCode;
}
