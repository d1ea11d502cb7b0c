/*
 * Holds one row of the manager order list, combining order, visit, patient and doctor fields, with
 * accessors generated by @Data.
 */
package com.tormeria.nursingguidance.common.vo.order.manager;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class GetMgrOrderListResListVo {
    @ApiModelProperty(value = "订单id")
    private String orderId;

    @ApiModelProperty(value = "就诊id")
    private String admId;

    @ApiModelProperty(value = "订单编号")
    private String orderSeq;

    /**
     * The front end shows the text time, while the Date form below is marked as not used by the
     * front end.
     */
    @ApiModelProperty(value = "订单时间")
    private String createTimeStr;

    @ApiModelProperty(value = "订单时间,前端不用")
    private Date createTime;

    @ApiModelProperty(value = "患者姓名")
    private String patientName;

    @ApiModelProperty(value = "医生姓名")
    private String doctorName;

    @ApiModelProperty(value = "患者手机号/账号")
    private String patientPhone;

    /**
     * This is an Integer, unlike the String admStatus filter in the request.
     */
    @ApiModelProperty(value = "就诊状态")
    private Integer admStatus;

    /**
     * BigDecimal keeps the amount as an exact decimal.
     */
    @ApiModelProperty(value = "订单金额")
    private BigDecimal payAmount;

}
