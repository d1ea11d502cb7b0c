/*
 * Holds one image URL of a case record, linked through recordId. The all-args constructor covers
 * only recordId and url, in that order; xId and the other inherited fields stay null.
 */
package com.tormeria.nursingguidance.common.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 病例图片
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PatientMedicalPictureEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "病例id")
    private String recordId;
    @ApiModelProperty(value = "图片链接")
    private String url;
}
