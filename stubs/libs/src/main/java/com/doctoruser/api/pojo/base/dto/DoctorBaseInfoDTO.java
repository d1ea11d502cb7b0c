// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.doctoruser.api.pojo.base.dto;

import lombok.Data;

@Data
public class DoctorBaseInfoDTO {
    private Long xId;
    private String doctorName;
    private String portrait;
    private String introduction;
    private String profession;
    private String titleName;
    private Long deptId;
    private String deptName;
    private Long stdFirstDeptId;
    private Long stdSecondDeptId;
}
