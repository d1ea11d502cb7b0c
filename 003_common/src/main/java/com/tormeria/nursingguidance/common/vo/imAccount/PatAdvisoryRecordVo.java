/*
 * Carries one patient consultation record for display, with record, doctor, organization,
 * department and status fields. Lombok @Data generates the accessors, equals, hashCode and
 * toString, and the Swagger annotations only document each field.
 */
package com.tormeria.nursingguidance.common.vo.imAccount;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

import javax.validation.constraints.Min;

@Data
public class PatAdvisoryRecordVo {

    @ApiModelProperty("就诊记录id")
    private String admId;

    @ApiModelProperty("医生名字")
    private String doctorName;

    @ApiModelProperty("医生头像")
    private String protrait;

    @ApiModelProperty("机构名称")
    private String organName;

    @ApiModelProperty("创建时间时间")
    private Date createTime;

    @ApiModelProperty("咨询状态码")
    private Integer status;

    @ApiModelProperty("咨询状态描述")
    private String statusDesc;

    @ApiModelProperty("科室")
    private String department;



    @ApiModelProperty("医生类型")
    private Integer doctorType;


    /**
     * Bean Validation rejects values below 1 only when the object is validated, and a null
     * servType passes.
     */
    @ApiModelProperty("服务类型")
    @Min(value = 1,message = "服务类型最小为1")
    private Integer servType;

    @ApiModelProperty("部门名称")
    private String deptName;



}
