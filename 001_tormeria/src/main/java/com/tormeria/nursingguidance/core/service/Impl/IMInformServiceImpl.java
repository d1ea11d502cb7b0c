/*
 * Sends instant-message notices about a nursing-guidance admission to the nurse (doctor account)
 * and to the patient when a lifecycle event happens, such as payment, admission, refund, delay,
 * refusal, video fallback, end of service or a posted review. Each public entry point loads the
 * admission through getAdmissionInfo, which also resolves the nurse's user id and name for
 * personal-type doctors. It then builds a list of MessageInfo with four builders that differ only
 * in which side receives the message and whether the message type is fixed or free. The list is
 * wrapped in a PersonImInformReq tagged "hlzd" with the admission id. personImInform flattens that
 * request into one PushSingleMsgReqVO and sends it in a single remote call. The public methods
 * return void, and push results are only logged.
 */
package com.tormeria.nursingguidance.core.service.Impl;

import com.alibaba.fastjson.JSON;
import com.doctoruser.api.common.enums.DoctorTypeEnum;
import com.doctoruser.api.pojo.base.dto.doctor.QueryPersonnelInfoReq;
import com.doctoruser.api.pojo.base.vo.doctor.PersonnelInfo;
import com.doctoruser.api.pojo.vo.FindUserIdListReq;
import com.doctoruser.api.pojo.vo.FindUserIdReqVO;
import com.doctoruser.api.pojo.vo.FindUserIdRespVO;
import com.tormeria.forward.client.feignclient.DoctorInfoClient;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.imforward.client.feignClient.IMPushMsgClient;
import com.tormeria.imforward.client.vo.AccountVO;
import com.tormeria.imforward.client.vo.PushSingleMsgDataVO;
import com.tormeria.imforward.client.vo.PushSingleMsgReqVO;
import com.tormeria.nursingguidance.common.model.OrderEntity;
import com.tormeria.nursingguidance.common.model.ReviewsEntity;
import com.tormeria.nursingguidance.common.vo.imAccount.AdmissionInfo;
import com.tormeria.nursingguidance.common.vo.imAccount.CaseHistory;
import com.tormeria.nursingguidance.common.vo.imAccount.InformMedicalOptionVo;
import com.tormeria.nursingguidance.common.vo.imAccount.Message;
import com.tormeria.nursingguidance.common.vo.imAccount.MessageInfo;
import com.tormeria.nursingguidance.common.vo.imAccount.PatientNoResponseReqVo;
import com.tormeria.nursingguidance.common.vo.imAccount.PersonImInformReq;
import com.tormeria.nursingguidance.common.vo.imAccount.Text;
import com.tormeria.nursingguidance.common.vo.reviews.ImCommentVo;
import com.tormeria.nursingguidance.core.common.constants.IMInformConstants;
import com.tormeria.nursingguidance.core.common.enums.ServiceTypeEnum;
import com.tormeria.nursingguidance.core.common.enums.UserTypeEnum;
import com.tormeria.nursingguidance.core.common.properties.ProjProperties;
import com.tormeria.nursingguidance.core.dao.AdmissionMapper;
import com.tormeria.nursingguidance.core.dao.OrderMapper;
import com.tormeria.nursingguidance.core.dao.ReviewsMapper;
import com.tormeria.nursingguidance.core.service.IMInformService;
import com.tormeria.nursingguidance.core.utils.JsonUtil;
import com.tormeria.nursingguidance.core.utils.UserRestTemplateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 描述：IM 异步 主动发送信息
 * 主动推送
 */
@Service
public class IMInformServiceImpl implements IMInformService {
    private static final Logger log = LoggerFactory.getLogger(IMInformServiceImpl.class);


    /**
     * Used only by paySuccess to read the order's scheduled visit date for the patient text.
     */
    @Autowired
    private OrderMapper orderMapper;
    /**
     * Supplies the endpoint that queryDoctorUserId passes to UserRestTemplateUtil when mapping a
     * doctor id to a user id.
     */
    @Autowired
    private ProjProperties projProperties;
    /**
     * Source of both the admission summary read by getAdmissionInfo and the case history attached
     * to the payment cards.
     */
    @Autowired
    private AdmissionMapper admissionMapper;

    /**
     * Read by getReview to build the review card that is pushed to the patient.
     */
    @Autowired
    private ReviewsMapper reviewsMapper;

    /**
     * Remote IM service; pushSingleIm makes exactly one call through it for each notice batch.
     */
    @Autowired
    private IMPushMsgClient imPushMsgFeignClient;

    /**
     * Queried only for personal-type doctors, to fetch the nurse name that patient-facing texts
     * insert through aimName.
     */
    @Autowired
    private DoctorInfoClient doctorClient;


    @Override
    @Async
    public void paySuccess(String admissionId) {
        // When the admission cannot be loaded or resolved, getAdmissionInfo returns an empty
        // AdmissionInfo whose doctor type is null, so the check below ends the method without
        // pushing anything.
        AdmissionInfo admissionInfo = getAdmissionInfo(admissionId);
        // 支付成功
        Integer doctorType = admissionInfo.getDoctorType();
        if (doctorType == null) {
            return;
        }
        // One push carries three messages: a free-type case-history card to the nurse, the same
        // kind of card to the patient, and a fixed text to the patient with the visit date.
        List<MessageInfo> messageInfos = new ArrayList<>();
        // 发给医生
        log.info("护理指导支付成功发送IM消息");
        // getCaseHistory queries the mapper on each call, so the history is read once for each
        // recipient; both cards carry the "order" business code.
        messageInfos.add(getInformCustomPersonDocParam(admissionInfo, getCaseHistory(admissionId), "order"));
        //发给患者
        messageInfos.add(getInformCustomPerPatientParam(admissionInfo, getCaseHistory(admissionId), "order"));
        //发给患者
        OrderEntity orderEntity = orderMapper.findByAdmId(admissionId);
        // The visit date is the order's schedule record value concatenated as text, so its printed
        // form depends on that field's type.
        messageInfos.add(getInformPerPatientParam(admissionInfo, new Text("就诊时间" + orderEntity.getScheduleRecordDate() + "，请您安排好时间在蓝湾医疗中心互联网诊疗平台准时就诊，就诊前请进行\"候诊报到\"操作，便于护士及时接入为您诊疗。")));
        PersonImInformReq parameter = new PersonImInformReq();
        parameter.setMessageInfos(messageInfos);
        parameter.setAdmissionId(admissionId);
        parameter.setBusiCode("hlzd");
        log.info("parameter支付:{}" + JSON.toJSONString(parameter));
        // personImInform returns false both for an empty list and for a failed remote push; only
        // success is logged here.
        if (personImInform(parameter)) {
            log.info("IM INFORM COMPLETE 医生-支付成功IM推送成功，admissionId:{}", admissionId);
        }
    }

    @Override
    @Async
    public void patientAdmissionSendImMessage(String admId) {
        // There is no doctor-type guard in this method. When the admission failed to load, the
        // builders receive empty user ids and each returns an empty MessageInfo.
        PersonImInformReq parameter = new PersonImInformReq();

        AdmissionInfo admissionInfo = getAdmissionInfo(admId);
        List<MessageInfo> messageInfos = new ArrayList<>();
        // The welcome text names the service through ServiceTypeEnum.getDesc on the admission's
        // service type. It names the nurse through aimName, which getAdmissionInfo fills only for
        // personal-type doctors.
        messageInfos.add(getInformPerPatientParam(admissionInfo, new Text("欢迎您使用" + ServiceTypeEnum.getDesc(admissionInfo.getServiceType()) + "服务，已通知" + admissionInfo.getAimName() + "护士查看您的病情资料，因护士承担繁重的日常工作，若回复较慢望您谅解，若有疑问请联系客服:010-55501234。")));
        // 发给医生
        messageInfos.add(getInformAllPersonDocParam(admissionInfo, new Text("护理指导过程中若需退款可点击\"退款\"按钮进行退款操作。")));
        parameter.setMessageInfos(messageInfos);
        parameter.setAdmissionId(admId);
        parameter.setBusiCode("hlzd");
        if (personImInform(parameter)) {
            log.info("IM INFORM COMPLETE 医生-支付成功IM推送成功，admissionId:{}", admId);
        }
    }

    @Override
    @Async
    public void patientBackSource(String admissionId, BigDecimal payAmount) {
        AdmissionInfo admissionInfo = getAdmissionInfo(admissionId);
        // 患者退接单
        Integer doctorType = admissionInfo.getDoctorType();
        // The whole notice is skipped when the doctor type is null, which includes every case
        // where getAdmissionInfo fell back to an empty object.
        if (null != doctorType) {
            List<MessageInfo> messageInfos = new ArrayList<>();
            // compareTo ignores scale, so 0 and 0.00 both count as no refund and go to the second
            // branch, while 15.50 takes this branch. Exactly one of the two conditions holds, so
            // the patient gets exactly one text.
            if (0 != payAmount.compareTo(new BigDecimal(0.00))) {
                // 有退款
                messageInfos.add(getInformPerPatientParam(admissionInfo, new Text("您的护理指导已退号,退款将退还至您的原支付账户")));
            }
            if (0 == payAmount.compareTo(new BigDecimal(0.00))) {
                messageInfos.add(getInformPerPatientParam(admissionInfo, new Text("您的护理指导已退号")));
            }

            PersonImInformReq parameter = new PersonImInformReq();
            parameter.setMessageInfos(messageInfos);
            parameter.setAdmissionId(admissionId);
            parameter.setBusiCode("hlzd");
            if (personImInform(parameter)) {
                log.info("IM INFORM COMPLETE 患者取消退号成功推送成功，admissionId:{}", admissionId);
            }
        }
    }

    @Override
    @Async
    public void applyRefundSuccess(String admissionId) {
        PersonImInformReq parameter = new PersonImInformReq();
        AdmissionInfo admissionInfo = getAdmissionInfo(admissionId);
        // 申请退款
        Integer doctorType = admissionInfo.getDoctorType();
        if (doctorType == null) {
            return;
        }
        // The nurse gets a fixed confirmation, and the patient gets a text naming the nurse who
        // raised the refund.
        List<MessageInfo> messageInfos = new ArrayList<>();
        // 退款申请已处理成功，款项将原路退回
        messageInfos.add(getInformAllPersonDocParam(admissionInfo, new Text("退款申请已处理成功，款项将原路退回")));
        messageInfos.add(getInformPerPatientParam(admissionInfo, new Text(admissionInfo.getAimName() + "护士发起的退款申请已处理成功，款项将原路退回。")));
        parameter.setMessageInfos(messageInfos);
        parameter.setAdmissionId(admissionId);
        parameter.setBusiCode("hlzd");
        if (personImInform(parameter)) {
            log.info("IM INFORM COMPLETE 医生-申请退款成功IM推送成功，admissionId:{}", admissionId);
        }
    }

    @Override
    @Async
    public void delay(String admissionId) {
        PersonImInformReq parameter = new PersonImInformReq();
        AdmissionInfo admissionInfo = getAdmissionInfo(admissionId);
        // 获取护士患者Id
        Integer doctorType = admissionInfo.getDoctorType();
        // Same guard as the other doctor-type checks; the nurse is told the delay succeeded and
        // the patient is told which nurse extended the session.
        if (doctorType == null) {
            return;
        }
        // 护士延时
        List<MessageInfo> messageInfos = new ArrayList<>();
        // 发给护士
        messageInfos.add(getInformAllPersonDocParam(admissionInfo, new Text("您已成功给护理延时")));
        // 发给患者
        messageInfos.add(getInformPerPatientParam(admissionInfo, new Text(admissionInfo.getAimName() + "护士为您延长了复诊")));
        parameter.setMessageInfos(messageInfos);
        parameter.setAdmissionId(admissionId);
        parameter.setBusiCode("hlzd");
        if (personImInform(parameter)) {
            log.info("IM INFORM COMPLETE 医生-延时 推送成功，admissionId:{}", admissionId);
        }
    }

    @Override
    @Async
    public void medicalOpinion(String admissionId) {
        // 诊断意见
        AdmissionInfo admissionInfo = getAdmissionInfo(admissionId);
        Integer doctorType = admissionInfo.getDoctorType();
        // Only personal-type doctors have the opinion pushed; for any other doctor type, or a
        // failed lookup, the method sends nothing.
        if (null != doctorType && DoctorTypeEnum.PERSONAL.getValue().equals(doctorType)) {
            List<MessageInfo> messageInfos = new ArrayList<>();
            //发送给医生
            messageInfos.add(getInformCustomPersonDocParam(admissionInfo, new Text(admissionInfo.getMedicalOpinion()),"advice"));
            // 发送给患者
            InformMedicalOptionVo informMedicalOptionVo = new InformMedicalOptionVo();
            // The nurse receives the opinion as plain Text, while the patient receives it wrapped
            // in InformMedicalOptionVo. Both messages use the free type with the "advice" business
            // code.
            informMedicalOptionVo.setMedicalOption(admissionInfo.getMedicalOpinion());
            messageInfos.add(getInformCustomPerPatientParam(admissionInfo, informMedicalOptionVo,"advice"));
            PersonImInformReq parameter = new PersonImInformReq();
            parameter.setMessageInfos(messageInfos);
            parameter.setAdmissionId(admissionId);
            parameter.setBusiCode("hlzd");
            log.info("诊疗意见==>{}", JSON.toJSONString(parameter));
            if (personImInform(parameter)) {
                log.info("IM INFORM COMPLETE 医生对患者的诊疗意见推送成功，admissionId:{}", admissionId);
            }
        }
    }

    @Override
    @Async
    public void videoInterrogation(String admissionId) {
        PersonImInformReq parameter = new PersonImInformReq();
        // No doctor-type guard here. Both sides are told the session switched from video to text,
        // with wording adapted to each recipient.
        AdmissionInfo admissionInfo = getAdmissionInfo(admissionId);
        // 获取护士患者Id
        List<MessageInfo> messageInfos = new ArrayList<>();
        // 发给患者
        messageInfos.add(getInformPerPatientParam(admissionInfo, new Text("您未响应护士发来的视频通话请求，已为您切换至图文指导咨询模式。")));
        // 患者未响应视频问诊请求，已为您切换至图文问诊模式，与患者沟通后可再次发起视频通话。
        messageInfos.add(getInformAllPersonDocParam(admissionInfo, new Text("患者未响应视频问诊请求，已为您切换至图文问诊模式，与患者沟通后可再次发起视频通话。")));
        parameter.setMessageInfos(messageInfos);
        parameter.setAdmissionId(admissionId);
        parameter.setBusiCode("hlzd");
        if (personImInform(parameter)) {
            log.info("IM INFORM COMPLETE 医生-视频复诊IM推送成功，admissionId:{}", admissionId);
        }
    }

    @Override
    @Async
    public void doctorNoResponse(PatientNoResponseReqVo patientNoResponseReqVo) {
        // The request's treatment id serves as the admission id for both the lookup and the push.
        AdmissionInfo admissionInfo = getAdmissionInfo(patientNoResponseReqVo.getTreatmentId());
        String patientName = admissionInfo.getPatientName();
        List<MessageInfo> messageInfos = new ArrayList<>();
        PersonImInformReq parameter = new PersonImInformReq();
        // Only the two interval push types produce a notice, and both go to the nurse alone with
        // the patient's name. Any other value, including null, leaves the list unused and nothing
        // is sent.
        if ("msg_interval_10_min".equals(patientNoResponseReqVo.getPushType())) {
            messageInfos.add(getInformAllPersonDocParam(admissionInfo, new Text(patientName + "患者已经等待您的回复超过10分钟，请您尽快进行回复，若本次护理指导已完成请您主动结束订单。")));
            parameter.setMessageInfos(messageInfos);
            parameter.setAdmissionId(patientNoResponseReqVo.getTreatmentId());
            parameter.setBusiCode("hlzd");
            if (personImInform(parameter)) {
                log.info("IM INFORM COMPLETE 患者10分钟未回复消息，admissionId:{}", patientNoResponseReqVo.getTreatmentId());
            }
        } else if ("msg_interval_120_min".equals(patientNoResponseReqVo.getPushType())) {
            messageInfos.add(getInformAllPersonDocParam(admissionInfo, new Text(patientName + "患者已经等待您的回复超过两小时，请您尽快进行回复，若本次护理指导已完成请您主动结束订单。")));
            parameter.setMessageInfos(messageInfos);
            parameter.setAdmissionId(patientNoResponseReqVo.getTreatmentId());
            parameter.setBusiCode("hlzd");
            if (personImInform(parameter)) {
                log.info("IM INFORM COMPLETE 患者2小时未回复消息，admissionId:{}", patientNoResponseReqVo.getTreatmentId());
            }
        }
    }

    @Async
    @Override
    public void timeDelay(String admissionId) {
        //对医生发
        AdmissionInfo admissionInfo = getAdmissionInfo(admissionId);
        String patientName = admissionInfo.getPatientName();
        List<MessageInfo> messageInfos = new ArrayList<>();
        PersonImInformReq parameter = new PersonImInformReq();
        // A single fixed text goes only to the nurse, prompting use of the delay function before
        // the consultation ends.
        messageInfos.add(getInformAllPersonDocParam(admissionInfo, new Text("本次咨询即将结束,如需延长护理指导可通过延时功能进行延时操作。")));
        parameter.setMessageInfos(messageInfos);
        parameter.setAdmissionId(admissionId);
        parameter.setBusiCode("hlzd");
        if (personImInform(parameter)) {
            log.info("IM INFORM COMPLETE 患者10分钟未回复消息，admissionId:{}", admissionId);
        }
    }

    @Async
    @Override
    public void initiativeFinish(String admissionId) {
        AdmissionInfo admissionInfo = getAdmissionInfo(admissionId);
        log.info("admissionInfo:{}", JSON.toJSONString(admissionInfo));
        // 主动结束
        Integer doctorType = admissionInfo.getDoctorType();
        if (doctorType == null) {
            return;
        }
        // The nurse is told which patient's session was ended, and the patient is invited to rate
        // the named nurse.
        List<MessageInfo> messageInfos = new ArrayList<>();
        // 发给护士
        messageInfos.add(getInformAllPersonDocParam(admissionInfo, new Text("您结束了" + admissionInfo.getPatientName() + "患者的护理指导")));
        // 发给患者
        messageInfos.add(getInformPerPatientParam(admissionInfo, new Text("您的护理指导已结束，您可对" + admissionInfo.getAimName() + "护士进行评价")));
        PersonImInformReq parameter = new PersonImInformReq();
        parameter.setMessageInfos(messageInfos);
        parameter.setAdmissionId(admissionId);
        parameter.setBusiCode("hlzd");
        log.info("parameter:{}", JSON.toJSONString(parameter));
        if (personImInform(parameter)) {
            log.info("IM INFORM COMPLETE 医生-主动结束IM推送成功，admissionId:{}", admissionId);
        }
    }

    @Override
    @Async
    public void refuse(String admissionId, String message, BigDecimal payAmount) {
        PersonImInformReq parameter = new PersonImInformReq();
        AdmissionInfo admissionInfo = getAdmissionInfo(admissionId);
        Integer doctorType = admissionInfo.getDoctorType();
        if (doctorType == null) {
            return;
        }
        List<MessageInfo> messageInfos = new ArrayList<>();
        // 您拒绝了患者XX的复诊申请 doctor
        messageInfos.add(getInformAllPersonDocParam(admissionInfo, new Text("您拒绝了患者" + admissionInfo.getPatientName() + "的复诊申请")));
        log.info("payAmount :{}", JSON.toJSONString(payAmount));
        // 有退款
        if (0 != payAmount.compareTo(new BigDecimal(0.00))) {
            messageInfos.add(getInformPerPatientParam(admissionInfo, new Text("1、" + admissionInfo.getAimName() + "护士因" + message + "拒绝了您的护理指导；\n" +
                    "2、您的护理指导费用将为您在1-3个工作日退还到您原有账户，若有疑问请联系客服：010-55501234")));
        }
        if (0 == payAmount.compareTo(new BigDecimal(0.00))) {
            messageInfos.add(getInformPerPatientParam(admissionInfo, new Text("1、" + admissionInfo.getAimName() + "护士因" + message + "拒绝了您的护理指导；\n" +
                    "2、您的护理指导已为您取消，若有疑问请联系客服：010-55501234")));
        }
        parameter.setMessageInfos(messageInfos);
        parameter.setAdmissionId(admissionId);
        parameter.setBusiCode("hlzd");
        if (personImInform(parameter)) {
            log.info("IM INFORM COMPLETE 医生-拒绝IM推送成功，admissionId:{}", admissionId);
        }
    }

    @Override
    public void review(String admId) {
        // 评论介绍
        PersonImInformReq parameter = new PersonImInformReq();
        AdmissionInfo admissionInfo = getAdmissionInfo(admId);
        ImCommentVo reviewVo = getReview(admId);
        // Without a stored review, getReview returns null and no push is made.
        if (null == reviewVo) {
            return;
        }
        List<MessageInfo> messageInfos = new ArrayList<>();
        // Only the patient receives the review card, as a free-type message under the "review"
        // business code.
        messageInfos.add(getInformCustomPerPatientParam(admissionInfo, reviewVo,"review"));
        parameter.setMessageInfos(messageInfos);
        parameter.setAdmissionId(admId);
        parameter.setBusiCode("hlzd");
        if (personImInform(parameter)) {
            log.info("IM INFORM COMPLETE 病人-评价内容(个人)IM推送成功，admissionId:{}", admId);
        }
    }

    /**
     * 查询图文就诊人信息
     *
     * @return AdmissionInfo
     */
    private AdmissionInfo getAdmissionInfo(String admissionId) {
        // 获取护士患者Id
        AdmissionInfo admissionInfo = admissionMapper.queryImAdmissionInfo(admissionId);
        // Each failure path returns a new, empty AdmissionInfo rather than null, so callers can
        // read fields without a null check. Callers that guard on doctor type treat this object as
        // a signal to skip.
        if (admissionInfo == null) {
            log.error("IM INFORM ERROR : 没有查询到就诊信息，admissionId:{}", admissionId);
            return new AdmissionInfo();
        }

        Integer doctorType = admissionInfo.getDoctorType();
        // 判断是个人，还是科室
        if (doctorType == null) {
            log.error("IM INFORM ERROR : 缺失就诊信息-医生类型 doctorType");
            return new AdmissionInfo();
        }
        // The nurse's user id and name are resolved remotely only for personal-type doctors; for
        // other doctor types, doctorUserId and aimName keep whatever the mapper returned.
        if (DoctorTypeEnum.PERSONAL.getValue().equals(doctorType)) {

            QueryPersonnelInfoReq queryPersonnelInfoReq = new QueryPersonnelInfoReq();
            queryPersonnelInfoReq.setDoctorId(admissionInfo.getDoctorId());
            BaseResponse<PersonnelInfo> personnelInfoBaseResponse = doctorClient.queryPersonnelInfo(queryPersonnelInfoReq);
            log.info("req :{}",JSON.toJSONString(personnelInfoBaseResponse));
            // A failed personnel lookup abandons the enrichment, so the method never returns
            // partly filled doctor data.
            if (!personnelInfoBaseResponse.isSuccess()) {
                log.error("IM INFORM ERROR : 获取医生信息失败 doctorId：{}", admissionInfo.getDoctorId());
                return new AdmissionInfo();
            }

            // 根据 doctorId 查询 userId
            String doctorUserId = queryDoctorUserId(admissionInfo.getDoctorId());
            if (doctorUserId == null) {
                log.error("IM INFORM ERROR : 获取医生信息失败 doctorId：{}", admissionInfo.getDoctorId());
                return new AdmissionInfo();
            }
            // 设置（医生userId、护士名）
            admissionInfo.setDoctorUserId(doctorUserId);
            admissionInfo.setAimName(personnelInfoBaseResponse.getData().getDoctorName());
        }


        // 设置（就诊Id）
        admissionInfo.setAdmissionId(admissionId);
        return admissionInfo;
    }

    /**
     * 查询userId
     *
     * @param doctorId id
     * @return userId
     */
    private String queryDoctorUserId(String doctorId) {
        // Sends a batch of one element, with user type DOCTOR and request id doctorId, to the
        // endpoint from projProperties.
        FindUserIdListReq findUserIdListReq = new FindUserIdListReq();
        FindUserIdReqVO findUserIdReqVO = new FindUserIdReqVO();
        findUserIdReqVO.setUserType(UserTypeEnum.DOCTOR.getValue());
        findUserIdReqVO.setReqId(doctorId);
        List<FindUserIdReqVO> findUserIdReqVOList = new ArrayList<>();
        findUserIdReqVOList.add(findUserIdReqVO);
        findUserIdListReq.setFindUserIdReqVOS(findUserIdReqVOList);
        List<FindUserIdRespVO> findUserIdRespVOS = UserRestTemplateUtil.queryUserIdList(findUserIdListReq, projProperties.getUserFindUserId());
        // Takes the userId of the first result only. A null or empty response yields null, which
        // getAdmissionInfo treats as a failed lookup.
        if (null != findUserIdRespVOS && findUserIdRespVOS != null && findUserIdRespVOS.size() > 0) {
            FindUserIdRespVO findUserIdRespVO = findUserIdRespVOS.get(0);
            return findUserIdRespVO.getUserId();
        }
        return null;
    }


    /**
     * 查询病历信息
     *
     * @return CaseHistory
     */
    private CaseHistory getCaseHistory(String admissionId) {
        // Returns whatever the mapper gives, including null, after logging it; paySuccess attaches
        // the result directly as card content.
        CaseHistory caseHistory = admissionMapper.queryCaseHistory(admissionId);
        log.info(" ===caseHistory====>{}" , JSON.toJSONString(caseHistory));
        return caseHistory;
    }


    /**
     * 发给护士的固定类型消息
     *
     * @param admissionInfo
     * @param content
     * @param <T>
     * @return
     */
    private <T> MessageInfo getInformAllPersonDocParam(AdmissionInfo admissionInfo, T content) {
        String doctorUserId = admissionInfo.getDoctorUserId();
        // A missing nurse user id yields an empty MessageInfo instead of null, so the caller's
        // list still grows by one element.
        if (StringUtils.isEmpty(doctorUserId)) {
            log.error("IM INFORM ERROR : 无法查询到接收人信息");
            return new MessageInfo();
        }
        MessageInfo messageInfo = new MessageInfo();
        Message<T> message = new Message<>();
        // Fixed-type messages carry no business code. The free-type builders below differ from
        // this one only in the message type and in setting that code.
        message.setMessageType(IMInformConstants.SERVICE_SYSTEM_FIXATION_TYPE);
        message.setAdmissionId(admissionInfo.getAdmissionId());
        message.setData(content);
        message.setApplicationCode("hlzd");
        message.setServType(admissionInfo.getServiceType());
        // Service type and status are copied from the admission on every message, so all four
        // builders give the IM side the same context.
        message.setStatus(admissionInfo.getStatus());
        // 填充接受者信息
        messageInfo.setSingleAccount(newAccount("EHOS_DOCTOR", doctorUserId));
        // 填充发送者信息
        messageInfo.setSelfAccount(newAccount("EHOS_PATIENT", admissionInfo.getPatientUserId()));
        messageInfo.setMessage(message);
        return messageInfo;
    }


    /**
     * 发给护士的自定义类型消息
     *
     * @param admissionInfo
     * @param content
     * @param <T>
     * @return
     */
    private <T> MessageInfo getInformCustomPersonDocParam(AdmissionInfo admissionInfo, T content, String businessCode) {
        // Same recipient direction as the fixed nurse builder: the nurse receives under
        // "EHOS_DOCTOR" and the patient's id is the sender under "EHOS_PATIENT".
        String doctorUserId = admissionInfo.getDoctorUserId();
        if (StringUtils.isEmpty(doctorUserId)) {
            log.error("IM INFORM ERROR : 无法查询到接收人信息");
            return new MessageInfo();
        }
        MessageInfo messageInfo = new MessageInfo();
        Message<T> message = new Message<>();
        message.setMessageType(IMInformConstants.SERVICE_SYSTEM_FREE_TYPE);
        // The business code passed in, such as "order" or "advice", is set only on free-type
        // messages.
        message.setBusinessCode(businessCode);
        message.setAdmissionId(admissionInfo.getAdmissionId());
        message.setData(content);
        message.setApplicationCode("hlzd");
        message.setServType(admissionInfo.getServiceType());
        message.setStatus(admissionInfo.getStatus());
        // 填充接受者信息
        messageInfo.setSingleAccount(newAccount("EHOS_DOCTOR", doctorUserId));
        // 填充发送者信息
        messageInfo.setSelfAccount(newAccount("EHOS_PATIENT", admissionInfo.getPatientUserId()));
        messageInfo.setMessage(message);
        return messageInfo;
    }

    /**
     * 发给患者的自定义类型消息
     *
     * @param admissionInfo
     * @param content
     * @param <T>
     * @return
     */
    private <T> MessageInfo getInformCustomPerPatientParam(AdmissionInfo admissionInfo, T content, String businessCode) {
        // Mirrors the nurse builders. The patient receives under "EHOS_PATIENT" and the nurse is
        // the sender under "EHOS_DOCTOR". Only the patient id is checked, so the sender id may be
        // empty.
        String patientUserId = admissionInfo.getPatientUserId();
        if (StringUtils.isEmpty(patientUserId)) {
            log.error("IM INFORM ERROR : 无法查询到接收人信息");
            return new MessageInfo();
        }
        MessageInfo messageInfo = new MessageInfo();
        Message<T> message = new Message<>();
        message.setMessageType(IMInformConstants.SERVICE_SYSTEM_FREE_TYPE);
        message.setBusinessCode(businessCode);
        message.setAdmissionId(admissionInfo.getAdmissionId());
        message.setData(content);
        message.setApplicationCode("hlzd");
        message.setServType(admissionInfo.getServiceType());
        message.setStatus(admissionInfo.getStatus());
        // 填充接受者信息
        messageInfo.setSingleAccount(newAccount("EHOS_PATIENT", patientUserId));
        // 填充发送者信息
        messageInfo.setSelfAccount(newAccount("EHOS_DOCTOR", admissionInfo.getDoctorUserId()));
        messageInfo.setMessage(message);
        return messageInfo;
    }

    // 账号填充
    private AccountVO newAccount(String appCode, String userId) {
        // Pairs an application code with a user id. The builders pass "EHOS_DOCTOR" for the nurse
        // side and "EHOS_PATIENT" for the patient side.
        AccountVO accountVO = new AccountVO();
        accountVO.setAppCode(appCode);
        accountVO.setUserId(userId);
        return accountVO;
    }


    // 发给患者的固定类型消息
    private <T> MessageInfo getInformPerPatientParam(AdmissionInfo admissionInfo, T content) {
        // Fixed-type counterpart of getInformCustomPerPatientParam. It sets the same fields and
        // direction but no business code.
        String patientUserId = admissionInfo.getPatientUserId();
        if (StringUtils.isEmpty(patientUserId)) {
            log.error("IM INFORM ERROR : 无法查询到接收人信息");
            return new MessageInfo();
        }
        MessageInfo messageInfo = new MessageInfo();
        Message<T> message = new Message<>();
        message.setMessageType(IMInformConstants.SERVICE_SYSTEM_FIXATION_TYPE);
        message.setAdmissionId(admissionInfo.getAdmissionId());
        message.setData(content);
        message.setApplicationCode("hlzd");
        message.setServType(admissionInfo.getServiceType());
        message.setStatus(admissionInfo.getStatus());
        // 填充接受者信息
        messageInfo.setSingleAccount(newAccount("EHOS_PATIENT", patientUserId));
        // 填充发送者信息
        messageInfo.setSelfAccount(newAccount("EHOS_DOCTOR", admissionInfo.getDoctorUserId()));
        messageInfo.setMessage(message);
        return messageInfo;
    }

    /**
     * 请求参数 tunwenIm推送个人消息
     *
     * @param param MessageInfo
     * @return Boolean，true  发送成功，false 发送失败
     */
    private boolean personImInform(PersonImInformReq param) {
        List<MessageInfo> messageInfos = param.getMessageInfos();
        // An absent or empty list returns false before any remote call. A list holding empty
        // MessageInfo entries passes this check.
        if (messageInfos == null || messageInfos.isEmpty()) {
            log.error("IM INFORM ERROR : 没有可发送的消息");
            return false;
        }
        //发送im
        log.info("messageInfos:{}", JSON.toJSONString(messageInfos));
        List<PushSingleMsgDataVO> msgSingleDatas = new ArrayList<>();
        // Each MessageInfo becomes one PushSingleMsgDataVO with action type "system", sender from
        // selfAccount, recipient from singleAccount and the Message converted by
        // JsonUtil.convertObject. List order is kept, so paySuccess's three messages become three
        // entries in one request.
        messageInfos.forEach(e->{
            PushSingleMsgDataVO msgSingleData = new PushSingleMsgDataVO();
            msgSingleData.setActionType("system");
            msgSingleData.setFromAccount(e.getSelfAccount());
            msgSingleData.setToAccount(e.getSingleAccount());
            msgSingleData.setMessage(JsonUtil.convertObject(e.getMessage()));
            msgSingleDatas.add(msgSingleData);
        });
        PushSingleMsgReqVO parameter = new PushSingleMsgReqVO();
        parameter.setBusiCode(param.getBusiCode());
        // The admission id goes out as uniqueId, and the busiCode set by every caller is "hlzd".
        parameter.setUniqueId(param.getAdmissionId());
        parameter.setMsgData(msgSingleDatas);
        log.info("parameter:{}", JSON.toJSONString(parameter));
        // The whole batch goes in one call, so the returned flag reflects the IM service's answer
        // for all entries together.
        boolean pushFlag = pushSingleIm(parameter);
        if (!pushFlag) {
            log.info("IM INFORM ERROR : im 调用im系统推送失败");
            return false;
        }
        return true;
    }

    /**
     * im 调用im推送单个
     *
     * @param reqVO PushSingleMsgReqVO
     * @return Boolean，true  发送成功，false 发送失败
     */
    private boolean pushSingleIm(PushSingleMsgReqVO reqVO) {
        log.info("reqVO:{}" + JSON.toJSONString(reqVO));
        // 远程调用IM推送
        BaseResponse<?> response = imPushMsgFeignClient.pushSingleMsg(reqVO);
        log.info("远程调用" + response.toString());
        return response.isSuccess();
    }

    /**
     * 获取评论
     *
     * @param admissionId
     * @return
     */
    private ImCommentVo getReview(String admissionId) {
        // Reads the single review stored for the admission; null means no review was found.
        ReviewsEntity review = reviewsMapper.getCommentByAdmId(admissionId);
        if (null == review) {
            log.error("未查询到评论,admissionId:{}", admissionId);
            return null;
        }
        ImCommentVo reviewRes = new ImCommentVo();
        reviewRes.setAppComment(review.getAppComment());
        reviewRes.setAppScore(review.getAppScore());
        // Copies five fields. The entity's tagsName becomes commentTag, and the app and doctor
        // comments and scores keep their own names.
        reviewRes.setCommentTag(review.getTagsName());
        reviewRes.setDoctorComment(review.getDoctorComment());
        reviewRes.setDoctorScore(review.getDoctorScore());
        return reviewRes;
    }
}
