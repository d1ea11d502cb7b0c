/*
 * Identifies the order or admission whose details are fetched.
 */
package com.tormeria.nursingguidance.common.vo.order;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * 订单/就诊详情查询。大众端接口不做校验，admissionId与orderId至少传一个；
 * 医生端接口（@Validated）要求admissionId。
 */
@Data
public class AdvisoryDetailDTO {

    /**
     * With validation on, null, empty or whitespace ids are rejected.
     */
    @ApiModelProperty(value = "就诊记录Id")
    @NotBlank(message = "就诊记录Id不能为空")
    private String admissionId;

    @ApiModelProperty(value = "订单Id")
    private String orderId;
}
