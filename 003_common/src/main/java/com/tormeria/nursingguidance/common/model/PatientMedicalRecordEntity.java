/*
 * Holds a patient's case record (description, question, tags), keyed by the inherited xId. Picture
 * entities refer to it through recordId, and orders and admissions through medicalRecordId.
 */
package com.tormeria.nursingguidance.common.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 患者病例
 */
@Data
public class PatientMedicalRecordEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "患者id")
    private String patientId;
    @ApiModelProperty(value = "描述")
    private String description;
    @ApiModelProperty(value = "问题")
    private String question;
    /**
     * All tags of a record sit in this one String.
     */
    @ApiModelProperty(value = "标签")
    private String tags;
    @ApiModelProperty(value = "门诊类型")
    private Integer servType;
}
