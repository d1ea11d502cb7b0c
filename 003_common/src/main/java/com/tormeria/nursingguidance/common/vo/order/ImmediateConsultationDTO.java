/*
 * Request to open a consultation order for a patient with a doctor at a hospital department,
 * carrying the chosen schedule slot, service type and price.
 */
package com.tormeria.nursingguidance.common.vo.order;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

/**
 * 立即咨询（创建订单）请求
 */
@Data
public class ImmediateConsultationDTO {

    /**
     * Only servType and orderPrice carry constraints, so every other field may arrive null.
     */
    @ApiModelProperty(value = "医院id")
    private String hospitalId;

    @ApiModelProperty(value = "医院名称")
    private String hospitalName;

    @ApiModelProperty(value = "appCode，服务端设置")
    private String appCode;

    @ApiModelProperty(value = "医生id")
    private String doctorId;

    @ApiModelProperty(value = "医生名称")
    private String doctorName;

    @ApiModelProperty(value = "医生类型")
    private Integer doctorType;

    @ApiModelProperty(value = "科室id")
    private String deptId;

    @ApiModelProperty(value = "科室名称")
    private String deptName;

    @ApiModelProperty(value = "患者id")
    private String patientId;

    @ApiModelProperty(value = "身份证号")
    private String idcard;

    @ApiModelProperty(value = "用户id，取自请求头userId")
    private String userId;

    @ApiModelProperty(value = "病历id")
    private String medicalRecordId;

    @ApiModelProperty(value = "服务类型")
    @NotNull(message = "服务类型不能为空")
    private Integer servType;

    /**
     * The date is kept as text, and this class does not check the yyyy-MM-dd format.
     */
    @ApiModelProperty(value = "号源日期 yyyy-MM-dd")
    private String scheduleDate;

    @ApiModelProperty(value = "排班类型 0全天 1上午 2下午 3夜间门诊")
    private Integer scheduleRange;

    /**
     * Only null is rejected; BigDecimal equality counts scale, so 10 and 10.00 make unequal DTOs
     * under Lombok's equals.
     */
    @ApiModelProperty(value = "订单价格")
    @NotNull(message = "订单价格不能为空")
    private BigDecimal orderPrice;
}
