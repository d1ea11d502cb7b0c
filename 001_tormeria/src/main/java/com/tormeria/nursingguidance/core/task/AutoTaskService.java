package com.tormeria.nursingguidance.core.task;

/**
 * 定时任务  处理过期未支付的订单和待接受的订单
 */
public interface AutoTaskService {
    /**
     * 处理过期未支付的订单
     */
    void expiredUnpaidOrder();

    /**
     * 定时处理长时间未接受的待处理的的订单
     */
    void toReceivedAdmission();
    /**
     * 定时处理到超时时间就转为已完成
     */
    void finishTimeOutAdmission();
    /**
     * 定时处理手工处理重新连接IM
     */
    void reTryImSession();
    /**
     * 延时剩余3分钟后通知推送
     */
    void timeDelay();

    /**
     * 预约之前护理指导推送
     */
    void  appointmentBefore();

    /**
     * 更新护理指导配置的机构、医生和科室名称
     */
    void  timingHandleName();

}
