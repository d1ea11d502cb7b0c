/*
 * Holds a selectable question tag with a Long id and a 1/0 validity flag; it does not extend
 * BaseEntity.
 */
package com.tormeria.nursingguidance.common.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 问题标签
 */
@Data
public class PatientMedicalQuestionEntity {

    @ApiModelProperty(value = "ID")
    private Long id;
    @ApiModelProperty(value = "标签名称")
    private String tagName;
    @ApiModelProperty(value = "状态 1有效 0无效")
    private Integer status;
}
