// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.doctoruser.api.pojo.base.query;

import lombok.Data;

@Data
public class ZxmzDoctorPageQuery {
    private Long organId;
    private String organDeptId;
    private String appCode;
    /** 医生姓名/科室名称 */
    private String searchParam;
    private String serviceCodes;
    private Integer seq;
    private Integer pageNum;
    private Integer pageSize;
}
