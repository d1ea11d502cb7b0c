/*
 * One row of a patient's medical record list: id, tags, question, description and creation time.
 */
package com.tormeria.nursingguidance.common.vo.medicalRecord;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Date;

/**
 * 病历列表项
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PatientMedicalRecordVo {

	/**
	 * The all-args constructor takes these five fields in this declared order.
	 */
	@ApiModelProperty(value = "病历id")
	private String recordId;

	@ApiModelProperty(value = "标签")
	private String tags;

	@ApiModelProperty(value = "创建时间")
	private Date createTime;

	@ApiModelProperty(value = "描述")
	private String description;

	@ApiModelProperty(value = "问题")
	private String question;
}
