/*
 * Carries the filters for a paged list of internet consultation orders on the patient side, and
 * inherits its paging fields from PageDTO. Only userId is constrained, and it must be non-blank.
 */
package com.tormeria.nursingguidance.common.vo.order;

import com.tormeria.nursingguidance.common.vo.PageDTO;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * 查询患者端互联网问诊服务订单列表实体类
 */
@Data
public class QueryPatientNetinquiryOrdersDTO extends PageDTO {

    @NotBlank(message = "用户Id不能为空")
    private String userId;

    @ApiModelProperty(value = "患者id")
    private String patientId;

    @ApiModelProperty(value = "订单状态")
    private String statusNum;

    private String orderStatus;

    /**
     * admStatus is a String here, while the doctor-side query holds it as a non-null Integer.
     */
    private String admStatus;

    @ApiModelProperty(value = "服务状态")
    private Integer servType;

    @ApiModelProperty("appCode")
    private String appCode;
}
