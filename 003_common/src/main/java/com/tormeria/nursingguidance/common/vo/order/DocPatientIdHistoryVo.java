/*
 * Holds one row of a patient's past order history for a doctor, naming the doctor, organisation,
 * department and admission record with the creation time and medical opinion; @Data supplies the
 * accessors and Swagger labels each field.
 */
package com.tormeria.nursingguidance.common.vo.order;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * @Description: 查询患者历史订单记录
 */
@Data
public class DocPatientIdHistoryVo {

    @ApiModelProperty(value = "appCode")
    private String appCode;
    @ApiModelProperty(value = "医生Id")
    private String doctorId;
    @ApiModelProperty(value = "服务类型")
    private Integer servType;
    /**
     * Each id here (doctor, organ, dept) sits beside its display name, and the class does no check
     * that a pair matches.
     */
    @ApiModelProperty(value = "医生名称")
    private String doctorName;
    @ApiModelProperty(value = "订单id")
    private String orderId;
    @ApiModelProperty(value = "机构Id")
    private String organId;
    @ApiModelProperty(value = "机构名称")
    private String organName;
    @ApiModelProperty(value = "就诊记录Id")
    private String admissionId;
    @ApiModelProperty(value = "创建时间")
    private Date createTime;
    @ApiModelProperty(value = "医院科室id")
    private String deptId;
    @ApiModelProperty(value = "医院科室名称")
    private String deptName;
    @ApiModelProperty(value = "诊疗意见")
    private String medicalOpinion;

}
