/*
 * Returns one order's detail for the manager view, combining order, payment, patient, doctor and
 * visit fields; Lombok @Data supplies the accessors.
 */
package com.tormeria.nursingguidance.common.vo.order.manager;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class GetMgrOrderDetailResVo {
    @ApiModelProperty("订单编号")
    private String orderSeq;

    @ApiModelProperty("订单开始申请时间")
    private Date createTime;

    /**
     * Visit status is an Integer code whose values are not defined here.
     */
    @ApiModelProperty("就诊状态")
    private Integer admStatus;

    @ApiModelProperty("患者姓名")
    private String patientName;

    @ApiModelProperty("患者手机号/账号")
    private String patientPhone;

    @ApiModelProperty("患者身份证号")
    private String idCard;

    @ApiModelProperty("就诊卡号")
    private String cardNo;

    @ApiModelProperty("医生姓名")
    private String doctorName;

    @ApiModelProperty("订单金额")
    private BigDecimal payAmount;

    /**
     * The appointment time is kept as a String, while the other times are Date values.
     */
    @ApiModelProperty("预约时间")
    private String scheduleRecordDate;

    @ApiModelProperty("接待时间")
    private Date receptionTime;

    @ApiModelProperty("支付时间")
    private Date payTime;

    @ApiModelProperty("支付流水号")
    private String bankTradeNo;

    @ApiModelProperty("患者病历id")
    private String medicalRecordId;

}
