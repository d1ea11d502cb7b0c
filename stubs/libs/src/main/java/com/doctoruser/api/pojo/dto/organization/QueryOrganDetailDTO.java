// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.doctoruser.api.pojo.dto.organization;

import lombok.Data;

@Data
public class QueryOrganDetailDTO {
    private Integer organId;
}
