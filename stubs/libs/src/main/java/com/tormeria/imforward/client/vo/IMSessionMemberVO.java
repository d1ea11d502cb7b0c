// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.tormeria.imforward.client.vo;

import lombok.Data;

@Data
public class IMSessionMemberVO {
    private String appCode;
    private String doctorId;
    private String patientId;
    private String userId;
}
