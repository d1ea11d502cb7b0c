/*
 * Response row for one advisory record in a doctor's list, filled by server code and serialized by
 * Jackson. The JsonIgnore fields (ID card, birth date, current and token doctor ids, aimId) are
 * neither written to nor read from JSON, so they only carry values inside the server.
 */
package com.tormeria.nursingguidance.common.vo.imAccount;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

/**
 * With no superclass, Lombok's equals and hashCode compare every field declared here, JsonIgnore
 * fields included, so two rows that look the same in JSON can still be unequal.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class DocAdvisoryRecordVo {
    /**
     * Carries no Javadoc, unlike most fields below; its Swagger description is the only note on
     * what it holds.
     */
    @ApiModelProperty(value = "就诊记录id")
    private String admId;
    /**
     * 病人名字
     */
    @ApiModelProperty(value = "病人名字")
    private String patientName;
    /**
     * 病人头像
     */
    @ApiModelProperty(value = "病人头像")
    private String portrait;
    /**
     * 机构名称
     */
    @ApiModelProperty(value = "机构名称")
    private String organName;
    /**
     * 创建时间
     */
    @ApiModelProperty(value = "创建时间时间")
    private Date createTime;
    /**
     * 咨询状态码
     */
    @ApiModelProperty(value = "咨询状态码")
    private Integer status;
    /**
     * 咨询状态
     */
    @ApiModelProperty(value = "咨询状态描述")
    private String statusDesc;
    /**
     * 服务类型
     */
    @ApiModelProperty(value = "服务类型")
    private Integer servType;
    /**
     * 服务类型描述
     */
    @ApiModelProperty(value = "服务类型描述")
    private String servTypeDesc;
    /**
     * 医生状态
     */
    @ApiModelProperty(value = "医生状态")
    private Integer doctorType;
    /**
     * 性别
     */
    @ApiModelProperty(value = "性别")
    private Integer gender;
    /**
     * 身份证号
     */
    @ApiModelProperty(value = "身份证号")
    @JsonIgnore
    private String idCard;
    /**
     * 年龄
     */
    @ApiModelProperty(value = "年龄")
    private Integer age;
    /**
     * 患者生日
     */
    @ApiModelProperty(value = "患者生日")
    @JsonIgnore
    private String birthDates;
    /**
     * 当前处理医生id
     */
    @ApiModelProperty(value = "当前处理医生id")
    @JsonIgnore
    private String currentDoctorId;
    /**
     * Its Swagger description is empty and it is hidden from JSON, so clients never see it.
     */
    @ApiModelProperty(value = "")
    @JsonIgnore
    private String aimId;
    /**
     * 操作医生的id
     */
    @ApiModelProperty(value = "操作医生id")
    @JsonIgnore
    private String tokenDoctorId;
    /**
     * 一级标准科室名称
     */
    @ApiModelProperty(value = "一级标准科室名称")
    private String stdFirstDeptName;
    /**
     * 医院科室名
     */
    @ApiModelProperty(value = "医院科室名称")
    private String deptName;

}
