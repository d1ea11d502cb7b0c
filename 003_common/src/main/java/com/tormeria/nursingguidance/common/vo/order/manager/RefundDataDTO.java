/*
 * Bundles the data a refund carries: admission, order, deal and business-system sequence
 * identifiers, the paid amount and payment method, and the service type, plus the doctor,
 * organization and schedule slot of the booking.
 */
package com.tormeria.nursingguidance.common.vo.order.manager;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

import java.math.BigDecimal;

@Data
@ToString
public class RefundDataDTO {
    private String admissionId;
    private String orderId;
    private String dealSeq;
    private String orderSeq;
    /**
     * BigDecimal keeps the amount as an exact decimal, so it is not subject to binary
     * floating-point rounding.
     */
    private BigDecimal payAmout;
    private String bizSysSeq;
    private Integer servType;
    private String payMethod;

    @ApiModelProperty("医生id")
    private  String  doctorId;

    @ApiModelProperty("机构id")
    private  String  organId;

    @ApiModelProperty("号源日期 yyyy-MM-dd")
    private  String  scheduleDate;


    @ApiModelProperty("排班类型 0全天 1下午  2 下午 3夜间门诊")
    private  Integer    scheduleRange;


}
