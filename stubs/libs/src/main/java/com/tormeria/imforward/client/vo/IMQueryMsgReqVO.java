// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.tormeria.imforward.client.vo;

import lombok.Data;

@Data
public class IMQueryMsgReqVO {
    /** 业务编码 */
    private String busiCode;
    /** 就诊id */
    private String treatmentId;
}
