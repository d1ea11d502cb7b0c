/*
 * Response shape for one medical record's details, combining the illness time, visit status, text
 * fields, tags and picture links.
 */
package com.tormeria.nursingguidance.common.vo.medicalRecord;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class QueryPatientMedicalRecordDetailsVO {


	@ApiModelProperty(value = "患病时间")
	private String illnessTime;

	/**
	 * Declared as Integer rather than boolean, so it can be null when unset.
	 */
	@ApiModelProperty(value = "是否已就诊")
	private Integer visited;

	@ApiModelProperty(value = "描述")
	private String description;

	@ApiModelProperty(value = "问题")
	private String question;

	@ApiModelProperty(value = "标签")
	private String tags;

	@ApiModelProperty(value = "病历图片链接集合")
	private List<String> medicalPictureList;

	/**
	 * Numeric here, matching the lookup request.
	 */
	@ApiModelProperty(value="门诊类型")
	private Integer servType;
}
