package com.tormeria.nursingguidance.core.service;

import com.tormeria.nursingguidance.common.vo.imAccount.PatientNoResponseReqVo;

public interface AppPushService {

    /***
     * @Description 医生超过两小时不回复电话提醒
     * @param patientNoResponseReqVo patientNoResponseReqVo
     */
    void doctorOnlineVisitNoReplyAppPush(PatientNoResponseReqVo patientNoResponseReqVo);
    /***
     * @Description 时间延迟
     * @param admissionId 就诊id
     */
    void timeDelay(String admissionId);

    /**
     * Same name and argument as AliSmsPushService.patientAdmission, but through the app push
     * channel.
     */
    void patientAdmission(String admissionId);
}
