/*
 * Codes for scenarios where no response comes. TEN_MINUT's value names a three-minute offline
 * wait, and the others name 10-minute and 120-minute message intervals. It also holds the string
 * status codes "10" for offline and "20" for offline without reply, and the doctor-side and
 * patient-side end codes.
 */
package com.tormeria.nursingguidance.core.common.constants;

public class PatientNOResponseConstants {
    /**
     * 患者离线无响应
     */
    public static final String TEN_MINUT = "wx_offline_3_min";
    /**
     * 消息间隔10分钟无响应
     */
    public static final String TEN_MINUTES = "msg_interval_10_min";
    /**
     * 消息间隔120分钟无响应
     */
    public static final String TWO_HOURS = "msg_interval_120_min";
    /**
     * 离线
     */
    public static final String OFFLINE = "10";
    /**
     * 离线未回复
     */
    public static final String OFFLINE_NOREPLY = "20";
    /**
     * 医生端
     */
    public static final String EHOS_DOCTOR = "EHOS_DOCTOR";
    /**
     * 患者端
     */
    public static final String EHOS_PATIENT = "EHOS_PATIENT";
}
