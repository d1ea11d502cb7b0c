/*
 * Extends AdvisoryDetailVo with doctor, patient, visit, payment, department and chat-account
 * fields for a patient-side advisory view, with Lombok generating accessors and toString.
 */
package com.tormeria.nursingguidance.common.vo.order;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

/**
 * With callSuper = false, equals and hashCode compare only the fields declared here, so two
 * objects that differ only in inherited AdvisoryDetailVo fields count as equal.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class PatAdvisoryDetailVo extends AdvisoryDetailVo {
    @ApiModelProperty(value="医生id")
    private String doctorId;

    @ApiModelProperty(value="就诊记录id")
    private String admId;

    /**
     * This is a plain field that nothing here fills from the clock, so it stays null until a
     * caller sets it.
     */
    @ApiModelProperty(value="系统当前时间")
    private Date nowTime;

    @ApiModelProperty(value="状态")
    private Integer voStatus;

    @ApiModelProperty(value="就诊开始时间")
    private Date admStartTime;

    @ApiModelProperty(value="就诊结束时间")
    private Date admEndTime;

    @ApiModelProperty(value="医生姓名")
    private String doctorName;

    @ApiModelProperty(value="医生状态")
    private Integer doctorType;

    @ApiModelProperty(value="业务类型")
    private Integer servType;

    @ApiModelProperty(value="部门名称")
    private String deptName;

    @ApiModelProperty(value="头像地址")
    private String portrait;

    @ApiModelProperty(value="职称名称")
    private String titleName;

    @ApiModelProperty(value="商户编号")
    private String merchantSeq;

    @ApiModelProperty(value="支付时间")
    private Date patTime;

    @ApiModelProperty(value="医生imAccount")
    private String docImAccount;

    @ApiModelProperty(value="病人imAccount")
    private String patImAccount;

    @ApiModelProperty(value="是否病人结束")
    private Integer patientFinish;

    @ApiModelProperty(value="患者id")
    private String patientId;

    @ApiModelProperty(value="病历ID")
    private String medicalRecordId;

    @ApiModelProperty(value = "一级科室名称")
    private String stdFirstDeptName;

    /**
     * As in OrderCreateResponseDTO, the guidance time is a String rather than a Date.
     */
    @ApiModelProperty(value = "指导时间")
    private String scheduleRecordDate;

}
