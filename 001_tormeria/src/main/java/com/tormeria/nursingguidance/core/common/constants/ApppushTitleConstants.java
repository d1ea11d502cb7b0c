/*
 * Holds the title and body texts for app push notifications, plus two device-type strings. The
 * doctor side gets a nursing guidance application reminder, a new consultation notice, reminders
 * that a patient has waited for a reply, and a hint to extend a consultation that is about to end.
 * The patient side gets notices when a doctor accepts, and when a follow-up visit succeeds, is
 * cancelled with a refund, is completed or is refused. Outpatient visits have their own success,
 * cancel and complete notices. The DESCRIPTION constants are short titles, and the matching BODY
 * constants give the longer text.
 */
package com.tormeria.nursingguidance.core.common.constants;

/**
 * App推送标题与文案
 */
public class ApppushTitleConstants {
    public static final String DOCTOR_APPLICATION_APP_PUSH_SUCCESSFUL_TITLE = "护理指导申请提醒";
    public static final String DOCTOR_APPLICATION_APP_PUSH_SUCCESSFUL_TITLE_MOS = "长时间未回复提醒";
    public static final String DOCTOR_APPLICATION_APP_PUSH_SUCCESSFUL_NAME = "患者向您申请护理指导，点击护理指导接待患者。";
    public static final String DOCTOR_APPLICATION_APP_PUSH_SUCCESSFUL_NAME_MOS = "患者向您发起了咨询";
    /**
     * The text names a ten-minute wait, and the text of DOCTOR_APPLICATION_APP_PUSH_OFFLINE_NAME
     * below names a two-hour wait.
     */
    public static final String DOCTOR_APPLICATION_APP_PUSH_OFFLINE ="患者已经等待您的回复超过10分钟，请您尽快进行回复，若本次复诊已完成请您主动结束订单。";
    public static final String DOCTOR_APPLICATION_APP_PUSH_OFFLINE_NAME ="患者已经等待您的回复超过两小时，请您尽快进行回复，若本次复诊已完成请您主动结束订单。";
    public static final String ACCEPTS_APP_PUSH_DESCRIPTION="医生已接诊";
    public static final String ACCEPTS_APP_PUSH_BODY="医生已接诊,点击下方诊疗去就诊吧。";
    public static final String SUCCESSFUL_OV_APP_PUSH_DESCRIPTION="复诊申请成功";
    public static final String SUCCESSFUL_OV_APP_PUSH_BODY="在线复诊申请成功,请进入复诊会话。";
    public static final String CANCEL_OV_APP_PUSH_DESCRIPTION="复诊已取消";
    public static final String CANCEL_OV_APP_PUSH_BODY="您本次复诊已取消，退款将退还至支付账户。";
    public static final String COMPLETE_OV_APP_PUSH_DESCRIPTION="复诊已完成";
    public static final String COMPLETE_OV_APP_PUSH_BODY="你本次复诊已完成，请对医生进行评价。";
    public static final String REFUSE_OV_APP_PUSH_DESCRIPTION="复诊已拒绝";
    public static final String REFUSE_OV_APP_PUSH_BODY="医生已解决您的本次复诊，请重新选择医生进行复诊。";

    public static final String SUCCESSFUL_NO_APP_PUSH_DESCRIPTION="门诊申请成功";
    public static final String SUCCESSFUL_NO_APP_PUSH_BODY="门诊申请成功,请您按预约时间进行候诊报到";
    public static final String CANCEL_NO_APP_PUSH_DESCRIPTION="门诊已取消";
    public static final String CANCEL_NO_APP_PUSH_BODY="您本次门诊已退号，退款将退还至支付账户。";
    public static final String COMPLETE_NO_APP_PUSH_DESCRIPTION="门诊已完成";
    public static final String COMPLETE_NO_APP_PUSH_BODY="你本次门诊已完成，请对医生进行评价。";

    public static final String DOCTOR_DELAY_APPLICATION_APP_PUSH_MOS ="患者的咨询即将结束,如需延长咨询请使用聊天界面左上角延时功能。";

    /**
     * The device types are upper-case literals, so a String.equals check against them is
     * case-sensitive.
     */
    public static final String DEVICE_TYPE_IOS="IOS";
    public static final String DEVICE_TYPE_ANDROID="ANDROID";
}
