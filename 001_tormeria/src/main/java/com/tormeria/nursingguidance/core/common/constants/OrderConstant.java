/*
 * Order flags and display reasons: 1 keeps the appointment reminder and 0 pushes a cancellation
 * reminder. The reasons cover a doctor refusal and an automatic refund when a visit times out
 * before reception.
 */
package com.tormeria.nursingguidance.core.common.constants;

public class OrderConstant {

    /**
     * 患者保持预约提醒
     */
    public static final Integer KEEP_ORDER = 1;
    /**
     * 系统推送取消预约提醒到患者账户
     */
    public static final Integer NOT_KEEP_ORDER = 0;

    //页面显示
    /**
     * 拒绝原因
     */
    public static final String REASON_FOR_DOCTOR_REFUSE = "医生拒绝";
    /**
     * 超时未接待原因
     */
    public static final String REASON_FOR_NOT_RECEIVED_TIME_OUT = "未接待就诊超时过期，自动退款";
}
