/*
 * Identifies the user, and optionally the app, whose consultation records are listed.
 */
package com.tormeria.nursingguidance.common.vo.imAccount;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * 大众端咨询记录查询
 */
@Data
public class PatAdvisoryRecordReq {

    @ApiModelProperty(value = "用户id")
    @NotBlank(message = "userId不能为空")
    private String userId;

    /**
     * Unconstrained, so it may arrive null.
     */
    @ApiModelProperty(value = "appCode")
    private String appCode;
}
