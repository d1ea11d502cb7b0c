/*
 * Request fields checked before a purchase is allowed; the constraints are enforced only when
 * validation runs on it.
 */
package com.tormeria.nursingguidance.common.vo.check;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * The three IDs use NotBlank, which rejects null and whitespace-only strings; servType must be
 * non-null and at least 1, so 0 fails and 1 passes.
 */
@Data
public class AllowBuyCheckReqVO {
    /**
     * 患者Id
     */
    @ApiModelProperty(value = "患者Id")
    @NotBlank(message = "患者ID不能为空")
    private String patientId;

    /**
     * 医生Id
     */
    @ApiModelProperty(value = "医生Id")
    @NotBlank(message = "医生Id不能为空")
    private String doctorId;

    /**
     *机构Id
     */
    @ApiModelProperty(value = "机构Id")
    @NotBlank(message = "机构Id不能为空")
    private String organId;

    /**
     * 服务类型
     */
    @ApiModelProperty(value = "服务类型")
    @NotNull(message = "服务类型不能为空")
    @Min(value = 1, message = "服务类型最小为1")
    private Integer servType;

    /**
     * 用户id
     */
    @ApiModelProperty(value = "用户id")
    @NotNull(message = "用户id不能为空")
    private String userId;

    /**
     * Like userId, this field uses only NotNull, so a blank string still passes validation.
     */
    @ApiModelProperty(value = "用户手机号")
    @NotNull(message = "用户手机号不能为空")
    private String userPhone;
}
