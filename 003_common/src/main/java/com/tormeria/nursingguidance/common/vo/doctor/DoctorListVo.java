/*
 * Carries one row of a doctor list as a Lombok @Data holder with Swagger field labels: the
 * doctor's identity, title, hospital and department, specialty, and service statistics.
 */
package com.tormeria.nursingguidance.common.vo.doctor;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @desc get doctor list response body
 */
@Data
public class DoctorListVo {
    /**
     * This is an Integer, while CommentOfDoctorReq takes doctorId as a String, so a value passed
     * between the two needs converting.
     */
    @ApiModelProperty(value = "医生id")
    private Integer doctorId;
    @ApiModelProperty(value = "医生名称")
    private String doctorName;
    @ApiModelProperty(value = "医生code")
    private String doctorCode;
    @ApiModelProperty(value = "职称id")
    private Long titleId;
    @ApiModelProperty(value = "职称名称")
    private String title;
    @ApiModelProperty(value = "医院id")
    private Integer organId;
    @ApiModelProperty(value = "医院名称")
    private String organName;
    @ApiModelProperty(value = "医院科室id")
    private Integer deptId;
    @ApiModelProperty(value = "医院科室名称")
    private String deptName;
    @ApiModelProperty(value = "擅长")
    private String profession;
    @ApiModelProperty(value = "上次选择")
    private Integer lastSelect;
    /**
     * This is a primitive double, so an unset score reads as 0.0 rather than null, unlike the
     * boxed Integer counts around it.
     */
    @ApiModelProperty(value = "评分")
    private double satisfaction;
    @ApiModelProperty(value = "咨询人数")
    private Integer consultingNumber;
    @ApiModelProperty(value = "问诊次数")
    private Integer servTimes;
    @ApiModelProperty(value = "医生头像")
    private String portrait;
}
