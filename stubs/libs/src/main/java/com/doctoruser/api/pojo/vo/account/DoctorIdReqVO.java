// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.doctoruser.api.pojo.vo.account;

import lombok.Data;

@Data
public class DoctorIdReqVO {
    private String doctorId;
    private String hospitalId;
    private String channelCode;
}
