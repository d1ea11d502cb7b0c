// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.doctoruser.api.pojo.base.vo.doctor;

import lombok.Data;

@Data
public class PersonnelInfo {
    private String doctorId;
    private String doctorName;
    private String title;
    private String organName;
    private String portrait;
    private String phoneNum;
}
