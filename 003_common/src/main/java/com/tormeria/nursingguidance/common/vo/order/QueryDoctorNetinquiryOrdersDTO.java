/*
 * Carries the filters for a paged list of a doctor's internet consultation orders, and inherits
 * its paging fields from PageDTO. Lombok @Data generates the accessors, equals, hashCode and
 * toString. When bean validation runs, servType and admStatus must be non-null and organId must be
 * non-blank.
 */
package com.tormeria.nursingguidance.common.vo.order;

import com.tormeria.nursingguidance.common.vo.PageDTO;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 获取医生互联网问诊服务订单列表查询相关的实体类
 */
@Data
public class QueryDoctorNetinquiryOrdersDTO extends PageDTO {

    /**
     * doctorId has no validation constraint, so a request can omit it.
     */
    @ApiModelProperty(value = "医生Id")
    private String doctorId;

    @ApiModelProperty(value = "服务类型")
    @NotNull(message = "服务类型不能为空")
    private Integer servType;

    @ApiModelProperty(value = "就诊状态")
    @NotNull(message = "就诊状态不能为空")
    private Integer admStatus;

    @ApiModelProperty(value = "执业机构id")
    @NotBlank(message = "执业机构不能为空")
    private String organId;


    @ApiModelProperty("appCode")
    private String appCode;

    /**
     * 日期
     */
    @ApiModelProperty(value = "日期")
    private String dateSelection;
}
