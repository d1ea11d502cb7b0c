package com.tormeria.nursingguidance.core.service;

/**
 * 微信小程序推送消息
 **/
public interface SmallProgramPushService {

    /***
     * @Description 护士站医嘱停嘱推送
     * @param admissionId 就诊id
     * @param doctorName 医生名称
     * @param lateReason 停嘱原因
     * @param patientName 患者名称
     */
    void nurseIinstructStoppage(String admissionId, String doctorName, String lateReason, String patientName);

    /***
     * @Description 预约前推送
     * @param admissionId 就诊id
     */
    void appointmentBefore(String admissionId);
    /**
     * @Description  在线问诊拒绝就诊推送
     * @param admissionId 入参
     */
    void onlineVisitsRefusePush(String admissionId, String moblie, String doctorName, String patientName);
    /***
     * @Description 网络门诊项目退款推送
     * @param admissionId 就诊id
     */
    void networkOutpatientProgramRefundPush(String admissionId, String moblie, String money);

    /***
     * @Description  视频问诊推送
     * @param admissionId 就诊id
     */
    void videoConsultationNotification(String admissionId);

    /***
     * @Description  图文问诊推送（申请寻医问药）
     * @param admissionId 就诊id
     */
    void onlineVisitsSeekMedicalAdvicePush(String admissionId, String doctorName);


    /***
     * @Description 在线问诊项目完成推送
     * @param admissionId 就诊id
     */

    void onlineVisitsProgramCompletionPush(String admissionId, String doctorName, String patientName);

}
