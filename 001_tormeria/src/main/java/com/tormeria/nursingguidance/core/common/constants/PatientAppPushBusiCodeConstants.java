/*
 * Business codes for patient app pushes: ten-minute and long no-reply reminders for consultation
 * (xzxwz prefix) and nursing guidance. The ZXWZ_ constants carry hlzd values. The remaining codes
 * are a delay reminder and a consultation business code.
 */
package com.tormeria.nursingguidance.core.common.constants;

public class PatientAppPushBusiCodeConstants {
    /**
     * 咨询问诊-十分钟未回复提醒
     */
    public static final String XZXWZ_SFZWHFTX = "xzxwz_sfzwhftx";
    /**
     * 咨询问诊-长时间未回复提醒
     */
    public static final String XZXWZ_LXSWHFTX = "xzxwz_lxswhftx";
    /**
     * 护理指导-十分钟未回复提醒
     */
    public static final String ZXWZ_SFZWHFTX = "hlzd_sfzwhftx";
    /**
     * 护理指导-长时间未回复提醒
     */
    public static final String ZXWZ_LXSWHFTX = "hlzd_lxswhftx";
    /**
     * 咨询问诊-延时提醒
     */
    public static final String ZXWZ_TIMEDELAY = "zxwz_ystx";

    /**
     * 咨询问诊-业务编码
     */
    public static final String XZXWZ_HZHZCG = "xzxwz_hzhzcg";
}
