package com.tormeria.nursingguidance.core.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.imforward.client.vo.IMQueryMsgReqVO;
import com.tormeria.imforward.client.vo.IMQueryUserLoginReqVO;
import com.tormeria.nursingguidance.common.model.AdmissionEntity;
import com.tormeria.nursingguidance.common.vo.check.AllowBuyCheckReqVO;
import com.tormeria.nursingguidance.common.vo.check.AllowBuyCheckRespVO;
import com.tormeria.nursingguidance.common.vo.imAccount.DocAdvisoryRecordReq;
import com.tormeria.nursingguidance.common.vo.imAccount.DocAdvisoryRecordVo;
import com.tormeria.nursingguidance.common.vo.imAccount.IMMsgResultVO;
import com.tormeria.nursingguidance.common.vo.imAccount.ImAccountDTO;
import com.tormeria.nursingguidance.common.vo.imAccount.ImAccountVo;
import com.tormeria.nursingguidance.common.vo.imAccount.PatAdvisoryRecordReq;
import com.tormeria.nursingguidance.common.vo.imAccount.PatAdvisoryRecordVo;
import com.tormeria.nursingguidance.common.vo.order.AdmReqVO;
import com.tormeria.nursingguidance.common.vo.order.AdvisoryDetailDTO;
import com.tormeria.nursingguidance.common.vo.order.DocAdvisoryDetailVo;
import com.tormeria.nursingguidance.common.vo.order.ImmediateConsultationDTO;
import com.tormeria.nursingguidance.common.vo.order.ImmediateConsultationVo;
import com.tormeria.nursingguidance.common.vo.order.MedicalOpinionDto;
import com.tormeria.nursingguidance.common.vo.order.PatAdvisoryDetailVo;
import com.tormeria.nursingguidance.common.vo.order.PatientAdmissionVoReq;
import com.tormeria.nursingguidance.common.vo.order.TimeDelayQueryRespVO;
import com.tormeria.nursingguidance.common.vo.order.TimeDelayUpdateReqVO;
import com.tormeria.nursingguidance.common.vo.order.UpdateRefuseAdmDTO;
import com.tormeria.nursingguidance.core.exception.AdmissionException;
import com.tormeria.nursingguidance.core.utils.PageUtil;
import com.tormeria.nursingguidance.core.vo.CountAdmissionPatientResVo;

import java.util.List;

/**
 * 互联网诊疗就诊业务层
 */
public interface AdmissionService {

    /**
     * 当前就诊人是否有问诊记录
     * @param doctorId
     * @param servType
     */
    CountAdmissionPatientResVo countAdmissionPatient(String doctorId, Integer servType);

    /**
     * 互联网诊疗立即就诊创建订单
     */
    BaseResponse<ImmediateConsultationVo> immediateConsultationForSinoJapaneseFriendship(ImmediateConsultationDTO dto) throws AdmissionException;

    /**
     * 互联网诊疗免费就诊创建订单
     */
    BaseResponse<ImmediateConsultationVo> immediateConsultationForNoPayForSinoJapaneseFriendship(ImmediateConsultationDTO dto) throws AdmissionException;

    /**
     * allow buy interface
     */
    BaseResponse<AllowBuyCheckRespVO> allowBuyCheck(AllowBuyCheckReqVO vo);

    /**
     * 查询患者问诊详情
     */
    BaseResponse<PatAdvisoryDetailVo> queryPatAdvisoryDetail(AdvisoryDetailDTO advisoryDetailDTO);
    /**
     * 查询医生问诊详情
     */
    BaseResponse<DocAdvisoryDetailVo> queryDocAdvisoryDetail(AdvisoryDetailDTO advisoryDetailDTO);

    /**
     * 医生在线记录列表
     */
    BaseResponse<PageUtil<DocAdvisoryRecordVo>> queryDocAdvisoryRecord(DocAdvisoryRecordReq docAdvisoryRecordReq);

    /**
     * 查询患者在线记录列表
     */
    BaseResponse<PageUtil<PatAdvisoryRecordVo>> queryPatAdvisoryRecord(PatAdvisoryRecordReq patAdvisoryRecordReq);

    /**
     * 根据医生UserId查询医生是否已登录
     */
    BaseResponse<?> querySdkLogin(IMQueryUserLoginReqVO imQueryUserLoginReqVO);

    /**
     * 根据就诊编号 获取聊天消息内容
     */
    BaseResponse<List<IMMsgResultVO>> getAllMsgContent(IMQueryMsgReqVO vo);

    /**
     * 查询IM会话账号配置
     */
    BaseResponse<ImAccountVo> queryImAccount(ImAccountDTO dto) throws AdmissionException;

    /**
     * 患者已接诊页面，返回/退出按钮
     */
    BaseResponse<String> patientBackSource(PatientAdmissionVoReq patientAdmissionVoReq);

    /**
     * 患者已接诊页面
     */
    void patientAdmission(PatientAdmissionVoReq patientAdmissionVoReq) throws AdmissionException;

    /**
     * 查询当前诊疗已经时长
     */
    BaseResponse<TimeDelayQueryRespVO> timeDelayQuery(PatientAdmissionVoReq patientAdmissionVoReq);

    /**
     * 延时/取消延时
     */
    BaseResponse<String> timeDelayUpdate(TimeDelayUpdateReqVO timeDelayUpdateReqVO);

    /**
     * 发匿名、匿名未提药患者诊疗意见单信息
     */
    BaseResponse<String> medicalOpinion(MedicalOpinionDto medicalOpinionDto);

    /**
     * 拒绝就诊功能接口
     */
    BaseResponse<String> updateRefuseAdm(UpdateRefuseAdmDTO updateRefuseAdmDTO);

    /**
     * 医生主动结束就诊
     */
    BaseResponse<String> updateFinishAdm(AdmReqVO vo);

    /**
     * 患者结束就诊
     */
    BaseResponse<String> patientEndAdm(AdmReqVO vo);

    /**
     * 根据id查询实体
     */
    BaseResponse<AdmissionEntity> findById(String admissionId);
}
