/*
 * Request body carrying a new medical record for one patient, with its question, description and
 * picture links; servType is sent as text here.
 */
package com.tormeria.nursingguidance.common.vo.medicalRecord;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

import javax.validation.constraints.NotBlank;

@Data
public class InsertPatientMedicalRecordDTO {


	@ApiModelProperty(value = "患者Id")
	@NotBlank(message = "病人ID不能为空")
	private String patientId;

	@ApiModelProperty(value = "问题")
	private String question;

	@ApiModelProperty(value = "描述")
	private String description;

	/**
	 * Holds picture links only, and may be null or empty because no constraint is declared on it.
	 */
	@ApiModelProperty(value = "病历图片链接集合")
	private List<String> medicalPictureList;

	@ApiModelProperty(value="门诊类型")
	private String servType;



}
