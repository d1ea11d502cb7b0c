/*
 * Input naming the admission record to query; @NotNull rejects null but still accepts an empty
 * string.
 */
package com.tormeria.nursingguidance.common.vo.imAccount;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotNull;

/**
 * 查询就诊记录入参
 */
@Data
public class QueryByAdmissionIdDTO {

    @ApiModelProperty("就诊记录Id")
    @NotNull(message = "就诊记录Id不能为空")
    private String admissionId;

}
