// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.doctoruser.api.pojo.base.vo.doctor;

import lombok.Data;

@Data
public class DoctorBasicInfoVo {
    private Long xId;
    private String doctorName;
    private String standardTitle;
    private String organName;
    private String deptName;
    private String profession;
    private String portrait;
}
