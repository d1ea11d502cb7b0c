/*
 * Carries a patient's display details in an API response; Lombok's @Data generates the getters,
 * setters, equals, hashCode and toString.
 */
package com.tormeria.nursingguidance.common.vo.imAccount;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class PatientInfoRes {

    @ApiModelProperty("名称")
    private String patientName;

    @ApiModelProperty("患者id")
    private String patientId;

    @ApiModelProperty("性别")
    private Integer gender;

    @ApiModelProperty("年龄")
    private Integer age;

    @ApiModelProperty("身份证号码")
    private String idcard;

    @ApiModelProperty("头像")
    private String portrait;

    /**
     * Held apart from patientId, so the two identifiers need not match.
     */
    @ApiModelProperty("患者userId")
    private String patientUserId;

}
