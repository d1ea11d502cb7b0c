// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.doctoruser.api.pojo.base.entity;

import lombok.Data;

@Data
public class AppealEntity {
    /** 服务记录(就诊)id */
    private String servLogId;
}
