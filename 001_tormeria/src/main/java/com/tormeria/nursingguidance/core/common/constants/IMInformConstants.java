/*
 * Constants for instant-messaging notices: the system message type name, and reception-time modes
 * where 1 is fixed and 2 is free. It also holds the doctor-side and patient-side IM account codes,
 * and the custom message type codes for case history, medical advice and follow-up application
 * pushes. COMMON_DELAY_TIME is one second, written as 1000 milliseconds.
 */
package com.tormeria.nursingguidance.core.common.constants;

public class IMInformConstants {
    /**
     * 系统消息名称
     */
    public static final String INFORM_SYSTEM_MESSAGE_TYPE = "system";

    /**
     * 接待时间为固定类型
     */
    public static final Integer SERVICE_SYSTEM_FIXATION_TYPE = 1;
    /**
     * 接待时间为自由类型
     */
    public static final Integer SERVICE_SYSTEM_FREE_TYPE = 2;

    /**---IM账户编号---**/
    /**
     * 医生端
     */
    public static final String DOCTOR_APPLICATION_CODE = "EHOS_DOCTOR";
    /**
     * 患者端
     */
    public static final String PATIENT_APPLICATION_CODE = "EHOS_PATIENT";

    /**---消息类型code----**/
    /**
     * 医生端病历类型
     */
    public static final String CASE_HISTORY_CUSTOM_TYPE = "order";
    /**
     * 医生端医嘱类型
     */
    public static final String MEDICAL_ADVICE_TYPE = "advice";
    /**
     *   复诊申请推送
     */
    public static final String REVIEW_TYPE = "review";

    /**
     * 延时一秒执行
     */
    public static final Long COMMON_DELAY_TIME = 1000L;
}
