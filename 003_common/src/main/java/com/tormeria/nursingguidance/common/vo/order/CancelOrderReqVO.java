/*
 * Carries a request to cancel an order: the order id, the payment system's deal number and an
 * optional service status. The two @NotEmpty fields are checked only when a Bean Validation
 * validator is run on the object, and then null or "" fails with the given message. equals,
 * hashCode and toString all use the three fields in the same order.
 */
package com.tormeria.nursingguidance.common.vo.order;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotEmpty;

/**
 * @ClassName CancelOrderReqVO
 * @Description : 订单取消请求参数
 */

public class CancelOrderReqVO {


    @ApiModelProperty("订单Id")
    @NotEmpty(message = "订单Id不能为空")
    private String orderId;

    @ApiModelProperty("支付系统交易编号")
    @NotEmpty(message = "支付系统交易编号")
    private String dealSeq;

    /**
     * Has no constraint, so it may be null or any Integer.
     */
    @ApiModelProperty("服务状态")
    private Integer servType;

    public String getOrderId() {
        return this.orderId;
    }

    public String getDealSeq() {
        return this.dealSeq;
    }

    public Integer getServType() {
        return this.servType;
    }

    public void setOrderId(final String orderId) {
        this.orderId = orderId;
    }

    public void setDealSeq(final String dealSeq) {
        this.dealSeq = dealSeq;
    }

    public void setServType(final Integer servType) {
        this.servType = servType;
    }

    /**
     * Matches only when orderId, dealSeq and servType all match null-safely. canEqual lets a
     * subclass refuse equality so that the comparison stays symmetric.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CancelOrderReqVO)) return false;
        final CancelOrderReqVO other = (CancelOrderReqVO) o;
        if (!other.canEqual(this)) return false;
        final Object this$orderId = this.getOrderId();
        final Object other$orderId = other.getOrderId();
        if (this$orderId == null ? other$orderId != null : !this$orderId.equals(other$orderId)) return false;
        final Object this$dealSeq = this.getDealSeq();
        final Object other$dealSeq = other.getDealSeq();
        if (this$dealSeq == null ? other$dealSeq != null : !this$dealSeq.equals(other$dealSeq)) return false;
        final Object this$servType = this.getServType();
        final Object other$servType = other.getServType();
        if (this$servType == null ? other$servType != null : !this$servType.equals(other$servType)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CancelOrderReqVO;
    }

    /**
     * With all three fields null: 1*59+43 = 102, 102*59+43 = 6061, and 6061*59+43 = 357642.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $orderId = this.getOrderId();
        result = result * PRIME + ($orderId == null ? 43 : $orderId.hashCode());
        final Object $dealSeq = this.getDealSeq();
        result = result * PRIME + ($dealSeq == null ? 43 : $dealSeq.hashCode());
        final Object $servType = this.getServType();
        result = result * PRIME + ($servType == null ? 43 : $servType.hashCode());
        return result;
    }

    public String toString() {
        return "CancelOrderReqVO(orderId=" + this.getOrderId() + ", dealSeq=" + this.getDealSeq() + ", servType=" + this.getServType() + ")";
    }
}
