/*
 * Extends the advisory record with doctor and organ ids and a first-level department name; Lombok
 * generates the accessors.
 */
package com.tormeria.nursingguidance.common.vo.imAccount;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class PatAdvisoryRecordRes extends PatAdvisoryRecordVo {
    private String doctorId;
    private String organId;
    @ApiModelProperty(value = "一级科室名称")
    private String stdFirstDeptName;
}
