/*
 * Request body naming one admission record; validation rejects a blank admId.
 */
package com.tormeria.nursingguidance.common.vo.order;

import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class AdmReqVO {

    @NotBlank(message = "就诊记录id不能为空")
    private String admId;

}
