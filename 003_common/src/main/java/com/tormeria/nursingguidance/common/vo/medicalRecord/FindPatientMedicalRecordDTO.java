/*
 * Request body for looking up a patient's medical records; bean validation rejects a blank
 * patientId, while servType may be left null.
 */
package com.tormeria.nursingguidance.common.vo.medicalRecord;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class FindPatientMedicalRecordDTO {


	@ApiModelProperty(value = "患者Id")
	@NotBlank(message = "患者的ID不能为空")
	private String patientId;


	@ApiModelProperty(value="门诊类型")
	private Integer servType;



}
