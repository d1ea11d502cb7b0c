package com.tormeria.nursingguidance.core.service;

import com.tormeria.nursingguidance.common.vo.imAccount.PatientNoResponseReqVo;

import java.math.BigDecimal;

/**
 * IM 信息推送
 **/
public interface IMInformService {

    //推送：支付成功im消息：推送患者，医生
    void paySuccess(String admissionId);

    //退回资源推送im消息：推送患者,医生
    void patientBackSource(String admissionId, BigDecimal payAmount);

    //申请退款成功推送im消息：推送患者
    void applyRefundSuccess(String admissionId);

    //患者开始问诊：推送患者，医生im消息
    void patientAdmissionSendImMessage(String admissionId);

    //时间延迟im推送：推送患者，医生
    void delay(String admissionId);

    //发医学意见推送：推送患者，医生
    void medicalOpinion(String admissionId);

    //视频问诊推送
    void videoInterrogation(String admissionId);

    //患者申请医生2小时不回复
    void doctorNoResponse(PatientNoResponseReqVo patientNoResponseReqVo);

    //时间延迟推送患者
    void timeDelay(String admissionId);

    //医生主动结束问诊
    void initiativeFinish(String admissionId);

    //医生拒绝接受
    void refuse(String admissionId, String reason, BigDecimal payAmount);

    //推送提醒患者评价
    void review(String admissionId);

}
