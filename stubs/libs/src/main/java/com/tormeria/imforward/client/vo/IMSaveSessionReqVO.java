// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.tormeria.imforward.client.vo;

import java.util.List;
import lombok.Data;

@Data
public class IMSaveSessionReqVO {
    private String busiCode;
    private Short sdkType;
    /** 就诊id */
    private String treatmentId;
    private Boolean saveType;
    private String busiNodeCode;
    private List<IMSessionMemberVO> memberList;
}
