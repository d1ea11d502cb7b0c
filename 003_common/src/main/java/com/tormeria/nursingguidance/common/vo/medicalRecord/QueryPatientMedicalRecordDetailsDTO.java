/*
 * Holds one record id, and the all-args constructor lets a caller wrap an id directly.
 */
package com.tormeria.nursingguidance.common.vo.medicalRecord;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.validation.constraints.NotBlank;

/**
 * 病历详情查询；新建病历时也用它返回新病历id
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class QueryPatientMedicalRecordDetailsDTO {

	/**
	 * Blank or whitespace ids fail only when validated.
	 */
	@ApiModelProperty(value = "病历id")
	@NotBlank(message = "病历id不能为空")
	private String recordId;
}
