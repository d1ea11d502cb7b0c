/*
 * Holds the result of an immediate consultation order as a Lombok bean: payment and order sequence
 * numbers, the two IM account fields, prices and schedule details.
 */
package com.tormeria.nursingguidance.common.vo.order;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class ImmediateConsultationVo {

	@ApiModelProperty(value = "\u54cd\u5e94\u7c7b\u578b")
    private Integer type;

    @ApiModelProperty(value = "\u652f\u4ed8\u7cfb\u7edf\u4ea4\u6613\u7f16\u53f7")
    private String dealSeq;

    @ApiModelProperty(value = "\u5546\u6237\u7f16\u53f7")
    private String merchantSeq;

    @ApiModelProperty(value = "\u5c31\u8bca\u8bb0\u5f55Id")
    private String admId;

    @ApiModelProperty(value = "\u533b\u751fimAccount")
    private String docImAccount;

    @ApiModelProperty(value = "\u75c5\u4ebaimAccount")
    private String patImAccount;

    @ApiModelProperty(value = "\u5fae\u4fe1\u7528\u6237id")
    private String openid;

    @ApiModelProperty(value = "\u4e1a\u52a1\u7cfb\u7edf\u8ba2\u5355\u7f16\u53f7")
    private String orderSeq;
    /**
     * Lombok names these accessors getXCreateTime and setXCreateTime, so serializers that derive
     * property names from accessors may not use the key xCreateTime.
     */
    @ApiModelProperty(value = "\u521b\u5efa\u65f6\u95f4")
    private Date xCreateTime;

    @ApiModelProperty(value = "\u9879\u76ee\u540d\u79f0")
    private String serviceName;

    /**
     * Both money fields are BigDecimal for exact amounts; compare them with compareTo, since
     * equals also compares scale, so 10.0 and 10.00 differ.
     */
    @ApiModelProperty(value = "\u539f\u4ef7")
    private BigDecimal payPrice;

    @ApiModelProperty(value = "\u652f\u4ed8\u91d1\u989d")
    private BigDecimal payAmount;

    @ApiModelProperty(value = "\u8ba2\u5355id")
    private String orderId;

    @ApiModelProperty(value = "\u6392\u73ed\u7c7b\u578b")
    private Integer scheduleRange;

    /**
     * This is a Date, while scheduleRecordDate below is free text that holds whatever string was
     * set.
     */
    @ApiModelProperty(value = "\u6392\u73ed\u65f6\u95f4")
    private Date scheduleDate;

    /**
     * 指导时间 记录
     */
    @ApiModelProperty(value = "\u6307\u5bfc\u65f6\u95f4")
    private String scheduleRecordDate;


}
