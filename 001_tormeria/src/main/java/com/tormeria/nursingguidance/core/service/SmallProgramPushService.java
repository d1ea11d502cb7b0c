package com.tormeria.nursingguidance.core.service;

/**
 * 微信小程序推送消息
 **/
public interface SmallProgramPushService {

    /***
     * @Description 护士站医嘱停嘱推送
     * @param patientId 患者id
     * @param doctorName 医生名称
     * @param appCode 应用id
     * @param scheduleRecordDate 排班日期
     */
    void nurseInstructStoppage(String patientId, String doctorName, String appCode, String scheduleRecordDate);

    /***
     * @Description 预约前推送
     * @param orderId 订单id
     */
    void appointmentBefore(String orderId);
    /**
     * @Description  在线问诊拒绝就诊推送
     * @param patientId 患者id
     * @param appCode 应用id
     * @param doctorName 医生名称
     * @param templateCode 模板编码
     */
    void onlineVisitsRefusePush(String patientId, String appCode, String doctorName, String templateCode);
    /***
     * @Description 网络门诊项目退款推送
     * @param doctorName 医生名称
     * @param patientId 患者id
     * @param appCode 应用id
     */
    void networkOutpatientProgramRefundPush(String doctorName, String patientId, String appCode);

    /***
     * @Description  视频问诊推送
     * @param admissionId 就诊id
     */
    void videoConsultationNotification(String admissionId);

    /***
     * @Description  图文问诊推送（申请寻医问药）
     * @param admissionId 就诊id
     */
    void onlineVisitsSeekMedicalAdvicePush(String admissionId, String pushType);


    /***
     * @Description 在线问诊项目完成推送
     * @param doctorName 医生名称
     * @param patientId 患者id
     * @param appCode 应用id
     */

    void onlineVisitsProgramCompletionPush(String doctorName, String patientId, String appCode);

}
