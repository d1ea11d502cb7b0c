// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.doctoruser.api.pojo.base.dto.doctor;

import lombok.Data;

@Data
public class QueryPersonnelInfoReq {
    private String doctorId;
}
