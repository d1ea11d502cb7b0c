/*
 * Plain request body with seven string and integer fields. Lombok @Data generates the accessors,
 * equals, hashCode and toString, and the Swagger annotations only label the fields in the API
 * documentation.
 */
package com.tormeria.nursingguidance.core.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * A patient's medical record sent to the cloud record store.
 */
@Data
public class SavePatientDynamicMedicalReqVo {
    @ApiModelProperty(value = "互联网医院标识")
    private String appCode;

    @ApiModelProperty(value = "医院id")
    private String hospitalId;

    @ApiModelProperty(value = "患者id")
    private String patientId;

    @ApiModelProperty(value = "服务类型")
    private Integer servType;

    @ApiModelProperty(value = "病情描述")
    private String description;

    @ApiModelProperty(value = "标签")
    private String tags;

    @ApiModelProperty(value = "病情详情")
    private String medicalDetail;
}
