/*
 * Carries one medical opinion for a record, with both fields required.
 */
package com.tormeria.nursingguidance.common.vo.order;

import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class MedicalOpinionDto {
    /**
     * 就诊记录Id
     */
    @NotBlank(message = "\u5c31\u8bca\u8bb0\u5f55Id\u4e0d\u80fd\u4e3a\u7a7a")
    private String admId;

    /**
     * 诊疗意见
     */
    @NotBlank(message = "\u8bca\u7597\u610f\u89c1")
    private String medicalOpinion;
}
