/*
 * Detail of one past admission of a patient, as shown to a doctor: who treated where and when, the
 * opinion given, and the linked medical record's question, description and pictures.
 */
package com.tormeria.nursingguidance.common.vo.order;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 医生端患者历史订单详情（含病历）
 */
@Data
public class DocPatientIdHistoryDetail {

    @ApiModelProperty(value = "就诊记录Id")
    private String admissionId;
    @ApiModelProperty(value = "医生名称")
    private String doctorName;
    @ApiModelProperty(value = "机构名称")
    private String organName;
    @ApiModelProperty(value = "医院科室名称")
    private String deptName;
    @ApiModelProperty(value = "创建时间")
    private Date createTime;
    @ApiModelProperty(value = "诊疗意见")
    private String medicalOpinion;
    @ApiModelProperty(value = "病历id")
    private String medicalRecordId;
    @ApiModelProperty(value = "问题")
    private String question;
    @ApiModelProperty(value = "描述")
    private String description;
    /**
     * Left null unless a caller sets it.
     */
    @ApiModelProperty(value = "病历图片链接集合")
    private List<String> pictures;
}
