// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.tormeria.card.common.vo;

import lombok.Data;

@Data
public class PatientInfoReqVO {
    private String patientId;
    private String appCode;
    private String hospitalId;
    private String channelCode;
}
