/*
 * Holds a doctor's reusable nursing-opinion text with a Long id; unlike most entities here, it
 * does not extend BaseEntity.
 */
package com.tormeria.nursingguidance.common.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * 护理意见模板
 */
@Data
public class MedicalOpinionTemplateEntity {

    @ApiModelProperty(value = "ID")
    private Long id;
    @ApiModelProperty(value = "医生id")
    private String doctorId;
    @ApiModelProperty(value = "护理意见内容")
    @NotBlank(message = "护理意见内容不能为空")
    private String medicalOpinion;
    @ApiModelProperty(value = "服务类型 前端不传")
    private Integer servType;
}
