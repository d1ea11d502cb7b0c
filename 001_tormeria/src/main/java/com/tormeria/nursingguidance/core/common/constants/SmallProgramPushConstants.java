package com.tormeria.nursingguidance.core.common.constants;

/**
 * 小程序推送模板编码
 */
public class SmallProgramPushConstants {

    /**
     * 护理指导停诊提醒
     */
    public static final String NURSE_INSTRUCT_STOPPAGE="nurse_instruct_stoppage";

    /**
     * 预约前提醒
     */
    public static final String APPOINTMENT_BEFORE="appointment_before";

    /**
     * 医生接诊提醒
     */
    public static final String DOCTOR_RECEIVED_REMIND="doctor_received_remind";


    /**
     * 护理指导取消预约通知患者
     */
    public static final String ORDER_CANCEL_NOTIFY="order_cancel_notify";

    /**
     * 护理指导服务结束通知
     */
    public static final String NURSE_INSTRUCT_SERVER_FINISHED_NOTIFY="nurse_instruct_server_finished_notify";


    /**
     * 发起视频申请提醒
     */
    public static final String VIDEO_REQUEST_NOTIFY="video_request_notify";


    /**
     * 医生拒绝治疗通知
     */
    public static final String REFUSAL_TREATMENT_NOTIFY="refusal_treatment_notify";

    /**
     * 护理指导超时处理通知
     */
    public static final String NURSE_INSTRUCT_TIMEOUT_PROCESSING_NOTIFICATION="nurse_instruct_timeout_processing_notification";

    /**
     * 护理指导治疗完成
     */
    public static final String NURSE_INSTRUCT_TREATMENT_NOTIFY="nurse_instruct_treatment_notify";

    /***
     * 护理指导超时通知
     */
    public static final String TREATMENT_NOTIFY_OVERTIME="nurse_instruct_treatment_notify_overtime";
}
