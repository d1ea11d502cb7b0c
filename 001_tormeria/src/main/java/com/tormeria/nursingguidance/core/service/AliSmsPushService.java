package com.tormeria.nursingguidance.core.service;

import com.tormeria.nursingguidance.common.vo.imAccount.PatientNoResponseReqVo;

/**
 * Every method returns void, so callers get no delivery result back. A single admission id is
 * enough to identify the visit in two of them.
 */
public interface AliSmsPushService {

    /**
     * @Description  在线问诊申请医生2小时后无回复
     * @param patientNoResponseReqVo 入参
     */
    void onlineVisitsApplicationNoResponseInTwoHoursAliSmsPush(PatientNoResponseReqVo patientNoResponseReqVo);

    /***
     * @Description 护士站开出医嘱推送提醒
     * @param admissionId 就诊id
     */
    void nurseInstructMedicalAdviceAliSmsPush(String admissionId);


    /**
     * @Description  在线问诊被医生接诊
     * @param admissionId 就诊id
     */
    void patientAdmission(String admissionId);


}
