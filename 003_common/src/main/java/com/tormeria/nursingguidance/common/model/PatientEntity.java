/*
 * Holds a patient's identity and contact details. Its key is the inherited xId, so the other
 * entities' patientId fields point to it. The class keeps two phone numbers, telphone for contact
 * and accountPhone for the account's login number.
 */
package com.tormeria.nursingguidance.common.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 患者. xId is the patient id; a userId of "unbind" means no user account is bound.
 */
@Data
public class PatientEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "用户id")
    private String userId;
    @ApiModelProperty(value = "患者姓名")
    private String patientName;
    @ApiModelProperty(value = "患者类型")
    private Integer patientType;
    /**
     * gender and patientType are plain Integers; no codes are defined in this class.
     */
    @ApiModelProperty(value = "性别")
    private Integer gender;
    @ApiModelProperty(value = "身份证号")
    private String idcard;
    @ApiModelProperty(value = "就诊卡号")
    private String cardNo;
    @ApiModelProperty(value = "联系电话")
    private String telphone;
    @ApiModelProperty(value = "账号手机号")
    private String accountPhone;
    @ApiModelProperty(value = "头像")
    private String portrait;
}
