// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.tormeria.card.common.vo;

import lombok.Data;

@Data
public class PatientInfoRespVO {
    private String name;
    /** 证件号 */
    private String credNo;
    private String contactMobile;
    private Integer gender;
}
