// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.doctor.basedata.api.dto;

import lombok.Data;

@Data
public class UcUserEvaluationDTO {
    private String appCode;
    private String organId;
    private String doctorId;
    private String doctorName;
    private String paitientId;
    private String patientName;
    private String admId;
    private String doctorComment;
    private Byte doctorScore;
    private String appComment;
    private Byte appScore;
    private Byte evalType;
    private String tagsName;
    private String servCode;
    private String remark;
}
