/*
 * Carries the result of creating an order back to the caller: order, deal and merchant
 * identifiers, the service name, two pay figures and schedule data, with Lombok generating
 * accessors, equals, hashCode and toString.
 */
package com.tormeria.nursingguidance.common.vo.order;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class OrderCreateResponseDTO {

    private String dealSeq;
    private String merchantSeq;
    private String openid;
    private String orderSeq;
    private Date xCreateTime;
    private String serviceName;

    private BigDecimal payPrice;

    private BigDecimal payAmount;

    private String orderId;

    @ApiModelProperty(value = "排班类型")
    private Integer scheduleRange;

    @ApiModelProperty(value = "排班时间")
    private Date scheduleDate;

    /**
     * Unlike scheduleDate, the guidance time is held as a String, so its format depends on whoever
     * sets it.
     */
    @ApiModelProperty(value = "指导时间")
    private String scheduleRecordDate;


}
