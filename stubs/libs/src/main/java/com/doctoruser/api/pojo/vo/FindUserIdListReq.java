// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.doctoruser.api.pojo.vo;

import java.util.List;
import lombok.Data;

@Data
public class FindUserIdListReq {
    private List<FindUserIdReqVO> findUserIdReqVOS;
}
