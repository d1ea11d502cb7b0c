/*
 * Runs the follow-up work after an admission has been paid for: it saves the patient's medical
 * record to the cloud and opens an IM consultation session between doctor and patient. The entry
 * point loads the order and admission for an admission id. It then starts the cloud save through
 * the lazily injected proxy of this service, so the save runs asynchronously. Session creation
 * runs in the caller's thread: it resolves the doctor's user id through the user service, builds a
 * two-member session request and saves it through the IM client. Only a successful save triggers
 * the login message and the payment-success notice.
 */
package com.tormeria.nursingguidance.core.service.Impl;

import com.alibaba.fastjson.JSON;
import com.doctoruser.api.common.enums.DoctorTypeEnum;
import com.doctoruser.api.pojo.vo.FindUserIdListReq;
import com.doctoruser.api.pojo.vo.FindUserIdReqVO;
import com.doctoruser.api.pojo.vo.FindUserIdRespVO;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.imforward.client.feignClient.IMClient;
import com.tormeria.imforward.client.vo.IMSaveSessionReqVO;
import com.tormeria.imforward.client.vo.IMSessionMemberVO;
import com.tormeria.nursingguidance.common.model.AdmissionEntity;
import com.tormeria.nursingguidance.common.model.OrderEntity;
import com.tormeria.nursingguidance.common.model.PatientMedicalRecordEntity;
import com.tormeria.nursingguidance.common.vo.imAccount.ImAccountCreateReq;
import com.tormeria.nursingguidance.core.common.constants.CommonConstants;
import com.tormeria.nursingguidance.core.common.constants.ImConstants;
import com.tormeria.nursingguidance.core.common.enums.UserTypeEnum;
import com.tormeria.nursingguidance.core.common.properties.ProjProperties;
import com.tormeria.nursingguidance.core.dao.AdmissionMapper;
import com.tormeria.nursingguidance.core.dao.OrderMapper;
import com.tormeria.nursingguidance.core.dao.PatientMapper;
import com.tormeria.nursingguidance.core.dao.PatientMedicalRecordMapper;
import com.tormeria.nursingguidance.core.exception.AdmissionException;
import com.tormeria.nursingguidance.core.service.IMInformService;
import com.tormeria.nursingguidance.core.service.ImMqSendService;
import com.tormeria.nursingguidance.core.service.PayAsyncService;
import com.tormeria.nursingguidance.core.service.UniformService;
import com.tormeria.nursingguidance.core.utils.JsonUtil;
import com.tormeria.nursingguidance.core.utils.UserRestTemplateUtil;
import com.tormeria.nursingguidance.core.vo.SavePatientDynamicMedicalReqVo;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * @Description 支付后相关service
 **/
@Service
public class PayAsyncServiceImpl implements PayAsyncService {

    private static final Logger log = LoggerFactory.getLogger(PayAsyncServiceImpl.class);

    @Autowired
    private ProjProperties projProperties;

    @Autowired
    private OrderMapper orderMapper;

    @Autowired
    private AdmissionMapper admissionMapper;

    @Autowired
    private PatientMapper patientMapper;

    @Autowired
    private PatientMedicalRecordMapper patientMedicalRecordMapper;


    /**
     * Receives the request JSON of a session save that failed, together with the admission id and
     * the personal doctor type.
     */
    @Autowired
    private UniformService uniformService;

    @Autowired
    private ImMqSendService imMqSendService;

    @Autowired
    private IMInformService iMInformService;

    /**
     * Saves the IM session built by createImSessionParam.
     */
    @Autowired
    private IMClient imApiFeignClient;

    /** this service through its proxy, so that savePatientMedicalForCloud runs asynchronously */
    @Autowired
    @Lazy
    private PayAsyncService payAsyncService;

    @Override
    public void asyncTask(String admissionId) throws AdmissionException {
        OrderEntity orderInfo = orderMapper.findByAdmId(admissionId);
        log.info("orderInfo===创建im== :{}", JSON.toJSONString(orderInfo));
        AdmissionEntity admissionEntity = admissionMapper.findById(admissionId);
        log.info("admissionEntity===创建im== :{}", JSON.toJSONString(admissionEntity));

        //保存云端档案
        payAsyncService.savePatientMedicalForCloud(admissionEntity, orderInfo);

        //图文im接诊
        getCreateImSession(orderInfo, admissionEntity);
    }

    @Override
    @Async
    public void savePatientMedicalForCloud(AdmissionEntity admissionEntity, OrderEntity orderInfo) {
        // The record is found by the admission's medical record id. The request takes the app code
        // from the admission, the hospital id from the order, and the medical detail from the
        // record's question field.
        PatientMedicalRecordEntity patientMedicalRecordEntity = patientMedicalRecordMapper.findById(admissionEntity.getMedicalRecordId());
        SavePatientDynamicMedicalReqVo savePatientDynamicMedicalReqVo = new SavePatientDynamicMedicalReqVo();
        savePatientDynamicMedicalReqVo.setAppCode(admissionEntity.getAppCode());
        savePatientDynamicMedicalReqVo.setHospitalId(orderInfo.getHospitalId());
        savePatientDynamicMedicalReqVo.setDescription(patientMedicalRecordEntity.getDescription());
        savePatientDynamicMedicalReqVo.setPatientId(patientMedicalRecordEntity.getPatientId());
        savePatientDynamicMedicalReqVo.setTags(patientMedicalRecordEntity.getTags());
        savePatientDynamicMedicalReqVo.setServType(patientMedicalRecordEntity.getServType());
        savePatientDynamicMedicalReqVo.setMedicalDetail(patientMedicalRecordEntity.getQuestion());
        UserRestTemplateUtil.savePatientMedical(savePatientDynamicMedicalReqVo, projProperties.getSavePatientMedicalUrl());
    }

    /**
     * im会话保存
     */
    @Override
    public void getCreateImSession(OrderEntity orderInfo, AdmissionEntity admissionEntity) throws AdmissionException {
        //创建im会话
        Integer sessionStatus = createImSession(orderInfo, admissionEntity.getXId());
        // A session status other than STATUS_VALID skips both notifications. The status is
        // compared with equals because it is a boxed Integer.
        if (sessionStatus.equals(CommonConstants.STATUS_VALID)) {
            sendLoginAndPush(admissionEntity.getXId());
        }
    }

    @Override
    public void sendLoginAndPush(String admissionId) {
        imMqSendService.sendLogin(admissionId);
        iMInformService.paySuccess(admissionId);
    }

    /**
     * Resolves the doctor's account for the order's doctor and app code, then delegates to the
     * private overload. A missing doctor account becomes an AdmissionException here instead of a
     * status code.
     */
    public Integer createImSession(OrderEntity orderInfo, String admissionId) throws AdmissionException {
        log.info("==创建会话==orderInfo ==== :{}", JSON.toJSONString(orderInfo.getXId()));
        log.info("==创建会话==admissionEntity ==== :{}", JSON.toJSONString(admissionId));

        //查询医生用户ID
        FindUserIdRespVO findUserIdRespVO = queryDocAccountInfo(orderInfo.getDoctorId(), orderInfo.getAppCode());

        log.info("userInfoByUserIdRespVO:{}", JSON.toJSONString(findUserIdRespVO));
        if (findUserIdRespVO == null) {
            throw new AdmissionException("未查询到医生信息!");
        }
        //构建会话信息
        return createImSession(orderInfo, admissionId, findUserIdRespVO);
    }

    /**
     * Returns STATUS_INVALID when there is no doctor account or when the IM save reports failure;
     * otherwise it returns STATUS_VALID. The constructor arguments are, in order: admission id,
     * doctor id, patient id, the doctor's user id, the order's user id, and the app code.
     */
    private Integer createImSession(OrderEntity orderInfo, String admissionId, FindUserIdRespVO findUserIdRespVO) {
        if (findUserIdRespVO == null) {
            log.error("创建个人咨询IMsession失败,feign服务查询医生userId失败");
            return CommonConstants.STATUS_INVALID;
        }
        //创建个人医生会话
        ImAccountCreateReq imAccountCreateReq = new ImAccountCreateReq(admissionId, orderInfo.getDoctorId(), orderInfo.getPatientId(), findUserIdRespVO.getUserId(), orderInfo.getUserId(), orderInfo.getAppCode());
        IMSaveSessionReqVO imSaveSessionReqVO = createImSessionParam(imAccountCreateReq);

        if (imSaveSessionReqVO != null) {
            log.info("==创建会话==入参 ==== :{}", JSON.toJSONString(imSaveSessionReqVO));
            log.info("==创建会话==入参admissionId ==== :{}", JSON.toJSONString(admissionId));
            BaseResponse<?> imResponse = imApiFeignClient.saveIMSession(imSaveSessionReqVO);
            log.info("==创建会话==imResponse ==== :{}", JSON.toJSONString(imResponse));
            // Before returning invalid, the failed request is serialized and recorded through
            // uniformService under the personal doctor type.
            if (!imResponse.isSuccess()) {
                String jsonReq = JsonUtil.convertObject(imSaveSessionReqVO);
                uniformService.saveImSessionLog(jsonReq, admissionId, DoctorTypeEnum.PERSONAL.getValue());

                return CommonConstants.STATUS_INVALID;
            }
            log.info("createImSession res===>{}", JSON.toJSONString(imResponse));
            return CommonConstants.STATUS_VALID;
        }

        return CommonConstants.STATUS_INVALID;
    }

    /**
     * 查询医生信息
     *
     * @param docId   医生ID
     * @param appCode 未使用
     * @return 医生对象
     */
    private FindUserIdRespVO queryDocAccountInfo(String docId, String appCode) {
        // Sends a single-element list asking for the user id of the doctor whose request id is
        // docId.
        FindUserIdListReq findUserIdListReq = new FindUserIdListReq();
        //入参
        FindUserIdReqVO findUserIdReqVO = new FindUserIdReqVO();
        findUserIdReqVO.setReqId(docId);
        findUserIdReqVO.setUserType(UserTypeEnum.DOCTOR.getValue());
        List<FindUserIdReqVO> findUserIdReqVOList = new ArrayList<>(1);
        findUserIdReqVOList.add(findUserIdReqVO);
        findUserIdListReq.setFindUserIdReqVOS(findUserIdReqVOList);
        log.info("findUserIdListReq:{}", JSON.toJSONString(findUserIdListReq));

        //获取用户Id
        List<FindUserIdRespVO> findUserIdRespVOS = UserRestTemplateUtil.queryUserIdList(
                findUserIdListReq, projProperties.getUserFindUserId());
        log.info("查询用户Id请求对象:{}", JSON.toJSONString(findUserIdRespVOS));
        // A null or empty reply yields null. Otherwise the first entry is used, so any extra
        // entries are ignored.
        if (null == findUserIdRespVOS || findUserIdRespVOS.isEmpty()) {
            return null;
        }
        FindUserIdRespVO findUserIdRespVO = findUserIdRespVOS.get(0);
        log.info("findUserIdRespVO:{}", JSON.toJSONString(findUserIdRespVO));
        return findUserIdRespVO;
    }

    /**
     * Builds a session with business code "hlzd" on the Tencent SDK type. The admission id is used
     * as the treatment id and the app code as the business node code.
     */
    private IMSaveSessionReqVO createImSessionParam(ImAccountCreateReq req) {

        IMSaveSessionReqVO reqVO = new IMSaveSessionReqVO();

        reqVO.setBusiCode("hlzd");
        reqVO.setSdkType(ImConstants.IM_QUERY_TYPE_TENCENT);
        reqVO.setTreatmentId(req.getAdmId());
        reqVO.setSaveType(true);
        reqVO.setBusiNodeCode(req.getAppCode());
        IMSessionMemberVO memberOfDoc = new IMSessionMemberVO();
        List<IMSessionMemberVO> memberList = new ArrayList<>();
        // The doctor member is flagged with doctorId "1" and patientId "0" and carries the
        // doctor's user id. It is added to the list first.
        memberOfDoc.setAppCode("EHOS_DOCTOR");
        memberOfDoc.setDoctorId("1");
        memberOfDoc.setPatientId("0");
        memberOfDoc.setUserId(req.getDoctorUserId());
        memberList.add(memberOfDoc);
        IMSessionMemberVO memberOfPatient = new IMSessionMemberVO();
        // The patient member has the flags reversed and carries the order's user id, which is
        // passed in as patientUserId.
        memberOfPatient.setAppCode("EHOS_PATIENT");
        memberOfPatient.setDoctorId("0");
        memberOfPatient.setPatientId("1");
        memberOfPatient.setUserId(req.getPatientUserId());

        memberList.add(memberOfPatient);
        reqVO.setMemberList(memberList);

        return reqVO;
    }

}
