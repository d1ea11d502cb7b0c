/*
 * Implements the visit side of a consultation service. It decides whether a patient may book, must
 * finish paying, or should rejoin an open visit. It builds visit details and history lists for the
 * patient and doctor screens, and passes IM login, message and account lookups through to the IM
 * services. It also moves visits through their states: check-in, extension, refusal, cancellation
 * and finishing. Most operations read an order and its admission through the mappers, branch on
 * their StatusEnum values, write the new status back, and then notify through the IM, app push,
 * SMS and mini-program push services. The two transactional methods call the payment refund
 * service and mark the transaction rollback-only when the refund or slot lookup fails, so the
 * status they already wrote is undone.
 */
package com.tormeria.nursingguidance.core.service.Impl;

import com.alibaba.fastjson.JSON;
import com.doctoruser.api.common.enums.DoctorTypeEnum;
import com.doctoruser.api.pojo.base.dto.doctor.QueryPersonnelInfoReq;
import com.doctoruser.api.pojo.base.vo.doctor.PersonnelInfo;
import com.tormeria.forward.client.feignclient.DoctorInfoClient;
import com.tormeria.nursingguidance.core.service.client.DoctorWorkClient;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.imforward.client.feignClient.IMClient;
import com.tormeria.imforward.client.feignClient.IMSyncMsgClient;
import com.tormeria.imforward.client.vo.IMQueryMsgReqVO;
import com.tormeria.imforward.client.vo.IMQueryTargetSdkAccountRspVO;
import com.tormeria.imforward.client.vo.IMQueryUserLoginReqVO;
import com.tormeria.imforward.client.vo.IMQueryUserLoginRspVO;
import com.tormeria.imforward.client.vo.IMSingleMsgResultVO;
import com.tormeria.nursingguidance.common.model.AdmissionEntity;
import com.tormeria.nursingguidance.common.model.BaseEntity;
import com.tormeria.nursingguidance.common.model.OrderEntity;
import com.tormeria.nursingguidance.common.model.PatientEntity;
import com.tormeria.nursingguidance.common.model.PatientMedicalRecordEntity;
import com.tormeria.nursingguidance.common.vo.check.AllowBuyCheckReqVO;
import com.tormeria.nursingguidance.common.vo.check.AllowBuyCheckRespVO;
import com.tormeria.nursingguidance.common.vo.imAccount.DocAdvisoryRecordReq;
import com.tormeria.nursingguidance.common.vo.imAccount.DocAdvisoryRecordVo;
import com.tormeria.nursingguidance.common.vo.imAccount.IMMsgResultVO;
import com.tormeria.nursingguidance.common.vo.imAccount.ImAccountDTO;
import com.tormeria.nursingguidance.common.vo.imAccount.ImAccountVo;
import com.tormeria.nursingguidance.common.vo.imAccount.PatAdvisoryRecordReq;
import com.tormeria.nursingguidance.common.vo.imAccount.PatAdvisoryRecordRes;
import com.tormeria.nursingguidance.common.vo.imAccount.PatAdvisoryRecordVo;
import com.tormeria.nursingguidance.common.vo.order.AdmAndOrderInfo;
import com.tormeria.nursingguidance.common.vo.order.AdmReqVO;
import com.tormeria.nursingguidance.common.vo.order.AdvisoryDetailDTO;
import com.tormeria.nursingguidance.common.vo.order.AdvisoryDetailVo;
import com.tormeria.nursingguidance.common.vo.order.DocAdvisoryDetailVo;
import com.tormeria.nursingguidance.common.vo.order.ImmediateConsultationDTO;
import com.tormeria.nursingguidance.common.vo.order.ImmediateConsultationVo;
import com.tormeria.nursingguidance.common.vo.order.MedicalOpinionDto;
import com.tormeria.nursingguidance.common.vo.order.OrderCreateResponseDTO;
import com.tormeria.nursingguidance.common.vo.order.PatAdvisoryDetailVo;
import com.tormeria.nursingguidance.common.vo.order.PatientAdmissionVoReq;
import com.tormeria.nursingguidance.common.vo.order.QueryNewestOrderorAdmDTO;
import com.tormeria.nursingguidance.common.vo.order.TimeDelayQueryRespVO;
import com.tormeria.nursingguidance.common.vo.order.TimeDelayUpdateReqVO;
import com.tormeria.nursingguidance.common.vo.order.UpdateRefuseAdmDTO;
import com.tormeria.nursingguidance.common.vo.pay.PayCreateOrderVo;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.PaientBookVo;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.PatientBookDTO;
import com.tormeria.nursingguidance.core.common.constants.CommonConstants;
import com.tormeria.nursingguidance.core.common.enums.ChannelCodeEnum;
import com.tormeria.nursingguidance.core.common.enums.ImmediateConsultationVoTypeEnum;
import com.tormeria.nursingguidance.core.common.enums.ServiceTypeEnum;
import com.tormeria.nursingguidance.core.common.enums.StatusEnum;
import com.tormeria.nursingguidance.core.common.properties.ProjProperties;
import com.tormeria.nursingguidance.core.dao.AdmissionMapper;
import com.tormeria.nursingguidance.core.dao.OrderMapper;
import com.tormeria.nursingguidance.core.dao.PatientMapper;
import com.tormeria.nursingguidance.core.dao.PatientMedicalPictureMapper;
import com.tormeria.nursingguidance.core.dao.PatientMedicalRecordMapper;
import com.tormeria.nursingguidance.core.dao.ScheduleRecordMapper;
import com.tormeria.nursingguidance.core.exception.AdmissionException;
import com.tormeria.nursingguidance.core.service.AdmissionService;
import com.tormeria.nursingguidance.core.service.AliSmsPushService;
import com.tormeria.nursingguidance.core.service.AppPushService;
import com.tormeria.nursingguidance.core.service.IMInformService;
import com.tormeria.nursingguidance.core.service.ImAccountService;
import com.tormeria.nursingguidance.core.service.ImMqSendService;
import com.tormeria.nursingguidance.core.service.OrderService;
import com.tormeria.nursingguidance.core.service.PayCallBackService;
import com.tormeria.nursingguidance.core.service.SmallProgramPushService;
import com.tormeria.nursingguidance.core.utils.DateUtils;
import com.tormeria.nursingguidance.core.utils.IDCardUtil;
import com.tormeria.nursingguidance.core.utils.InternetHospitalDetailInfoUtil;
import com.tormeria.nursingguidance.core.utils.PageUtil;
import com.tormeria.nursingguidance.core.vo.CountAdmissionPatientResVo;
import com.tormeria.nursingguidance.core.vo.InternetHospitalEntity;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.util.CollectionUtils;

/**
 * A Spring singleton that keeps no state of its own beyond the injected mappers and clients.
 * Several methods change the request objects they receive, such as the app code, page size,
 * service type and IM app code, so callers should not reuse those objects expecting their original
 * values.
 */
@Service
public class AdmissionServiceImpl implements AdmissionService {

    private static final Logger log = LoggerFactory.getLogger(AdmissionServiceImpl.class);

    @Autowired
    private AdmissionMapper admissionMapper;
    @Autowired
    private ProjProperties projProperties;
    @Autowired
    private OrderMapper orderMapper;
    @Autowired
    private OrderService orderService;
    /**
     * Remote doctor-profile client, used only for portraits and titles. A failed response leaves
     * those display fields empty and never fails the surrounding call.
     */
    @Autowired
    private DoctorInfoClient doctorClient;
    @Autowired
    private PatientMedicalRecordMapper medicalRecordMapper;
    @Autowired
    private PatientMedicalPictureMapper medicalPictureMapper;
    @Autowired
    private PatientMapper patientMapper;
    @Autowired
    private ImAccountService imAccountService;
    @Autowired
    private IMSyncMsgClient imSyncMsgClient;
    @Autowired
    private IMClient imApiFeignClient;
    @Autowired
    private DoctorWorkClient doctorWorkFeignClient;
    @Autowired
    private ScheduleRecordMapper scheduleRecordMapper;
    @Autowired
    private IMInformService imInformService;
    /**
     * Refund gateway shared by the patient cancel path and the doctor refuse path. Its isSuccess
     * result decides whether the enclosing transaction is marked rollback-only.
     */
    @Autowired
    private PayCallBackService payCallBackService;
    @Autowired
    private SmallProgramPushService smallProgramPushService;
    @Autowired
    private ImMqSendService imMqSendService;
    @Autowired
    private AppPushService appPushService;
    @Autowired
    private AliSmsPushService aliSmsPushService;

    /**
     * Counts today's admissions for a doctor in the two active states and reports their sum as the
     * consulting total, so 3 waiting plus 2 in consultation gives 5. The day is LocalDate.now() in
     * the JVM default zone, rendered as ISO yyyy-MM-dd, so which day counts depends on the server
     * clock and zone.
     */
    @Override
    public CountAdmissionPatientResVo countAdmissionPatient(String doctorId, Integer servType) {
        Integer waitReceivedNumber = admissionMapper.selectCountByAdmStatusAndDoctorIdAndDate(doctorId, StatusEnum.TO_BE_RECEIVED.getValue(), LocalDate.now().toString(),servType);
        Integer inConsultationNumber = admissionMapper.selectCountByAdmStatusAndDoctorIdAndDate(doctorId, StatusEnum.IN_CONSULTATION.getValue(), LocalDate.now().toString(),servType);
        CountAdmissionPatientResVo countAdmissionPatientResVo = new CountAdmissionPatientResVo();
        countAdmissionPatientResVo.setWaitReceivedNumber(waitReceivedNumber);
        countAdmissionPatientResVo.setInConsultationNumber(inConsultationNumber);
        countAdmissionPatientResVo.setConsultingNumber(waitReceivedNumber + inConsultationNumber);
        log.info("CountAdmissionPatientResVo ==>{}", JSON.toJSONString(countAdmissionPatientResVo));
        return countAdmissionPatientResVo;
    }

    /**
     * 中日医院专用
     * 立即呼叫 "预约"
     *
     * @param immediateConsultationDTO
     * @return
     */
    @Override
    public BaseResponse<ImmediateConsultationVo> immediateConsultationForSinoJapaneseFriendship(ImmediateConsultationDTO immediateConsultationDTO) throws AdmissionException {
        // Decides whether the caller should pay for a new order, resume an unpaid one, or rejoin
        // an open visit. The newest order is checked first, and the newest admission is consulted
        // only when that order exists and is not awaiting payment. A missing admission, or one
        // that is neither waiting nor in consultation, leads to creating a fresh order.
        log.info("immediateConsultationDTO==> {}", JSON.toJSONString(immediateConsultationDTO));
        // The fixed app code is written onto the request itself, so it reaches order creation
        // below. The lookup query built next does not copy the app code.
        immediateConsultationDTO.setAppCode("ZRYH");
        QueryNewestOrderorAdmDTO queryDto = buildQueryNewestOrderorAdmDTOForSinoJapaneseFriendship(immediateConsultationDTO);

        OrderEntity order = orderMapper.getNewestOrder(queryDto);

        // No order exists for this key, so one is created at once without looking at admissions.
        if (order == null) {
            return createOrderForSinoJapaneseFriendship(immediateConsultationDTO);
        }

        //二次支付的缓冲状态
        if (StatusEnum.TOPAY.getValue().equals(order.getStatus())) {
            // A pending-payment order is returned so the client can resume paying it instead of
            // creating another order. Deal sequence and merchant come from the newest-order row.
            // Order sequence, amounts and schedule fields come from a fresh findById of the same
            // id.
            ImmediateConsultationVo vo = new ImmediateConsultationVo();
            OrderEntity byId = orderMapper.findById(order.getXId());
            vo.setType(ImmediateConsultationVoTypeEnum.TOPAY.getValue());
            vo.setDealSeq(order.getDealSeq());
            vo.setMerchantSeq(order.getMerchantId());
            vo.setOrderSeq(byId.getOrderSeq());
            vo.setXCreateTime(byId.getXCreateTime());
            vo.setPayAmount(byId.getPayAmount());
            vo.setPayPrice(byId.getPayPrice());
            vo.setOrderId(order.getXId());
            vo.setScheduleDate(byId.getScheduleDate());
            vo.setScheduleRange(byId.getScheduleRange());
            vo.setScheduleRecordDate(byId.getScheduleRecordDate());
            return BaseResponse.success(vo);
        }

        // Reached only when the newest order exists and is not awaiting payment.
        AdmissionEntity admission = admissionMapper.getNewestAdmission(queryDto);

        if (admission == null) {
            return createOrderForSinoJapaneseFriendship(immediateConsultationDTO);
        }

        // Only the two active statuses block a new booking. A finished or refunded latest visit
        // falls through to order creation, while a waiting or in-progress one is returned with its
        // admission id so the client can reopen it.
        boolean inConsult = StatusEnum.IN_CONSULTATION.getValue().equals(admission.getStatus());
        boolean toBeReceive = StatusEnum.TO_BE_RECEIVED.getValue().equals(admission.getStatus());
        if (!inConsult && !toBeReceive) {
            return createOrderForSinoJapaneseFriendship(immediateConsultationDTO);
        }

        ImmediateConsultationVo vo = new ImmediateConsultationVo();
        vo.setType(ImmediateConsultationVoTypeEnum.IN_CONSULTATION.getValue());
        vo.setAdmId(admission.getXId());

        return BaseResponse.success(vo);
    }

    /**
     * Wraps the order service result. On success the response DTO's same-named properties are
     * copied onto the view and the type is then set to OK, so the type always ends as OK. On
     * failure the service's message is passed through as an error.
     */
    private BaseResponse<ImmediateConsultationVo> createOrderForSinoJapaneseFriendship(ImmediateConsultationDTO immediateConsultationDTO) throws AdmissionException {
        BaseResponse<OrderCreateResponseDTO> createOrderResultForSinoJapaneseFriendship = orderService.createOrderForSinoJapaneseFriendship(immediateConsultationDTO);
        if (createOrderResultForSinoJapaneseFriendship.isSuccess()) {
            OrderCreateResponseDTO orderCreateResponseDTO = createOrderResultForSinoJapaneseFriendship.getData();
            ImmediateConsultationVo immediateConsultationVo = new ImmediateConsultationVo();
            BeanUtils.copyProperties(orderCreateResponseDTO, immediateConsultationVo);
            immediateConsultationVo.setType(ImmediateConsultationVoTypeEnum.OK.getValue());
            return BaseResponse.success(immediateConsultationVo);
        }
        return BaseResponse.error(createOrderResultForSinoJapaneseFriendship.getMsg());
    }


    /**
     * 中日医院专用
     * 免支付 "预约"
     *
     * @param immediateConsultationDTO
     * @return
     */
    @Override
    public BaseResponse<ImmediateConsultationVo> immediateConsultationForNoPayForSinoJapaneseFriendship(ImmediateConsultationDTO immediateConsultationDTO) throws AdmissionException {
        // Makes the same decision as the paid variant but has no pending-payment branch. An order
        // awaiting payment is not returned for resumption, and the newest admission alone decides
        // between reopening an active visit and creating a new free order.
        log.info("immediateConsultationDTO==>: {}", JSON.toJSONString(immediateConsultationDTO));
        immediateConsultationDTO.setAppCode("ZRYH");
        QueryNewestOrderorAdmDTO queryDto = buildQueryNewestOrderorAdmDTOForSinoJapaneseFriendship(immediateConsultationDTO);

        OrderEntity order = orderMapper.getNewestOrder(queryDto);

        if (order == null) {
            return createOrderForNoPayForSinoJapaneseFriendship(immediateConsultationDTO);
        }

        AdmissionEntity admission = admissionMapper.getNewestAdmission(queryDto);

        if (admission == null) {
            return createOrderForNoPayForSinoJapaneseFriendship(immediateConsultationDTO);
        }

        boolean inConsult = StatusEnum.IN_CONSULTATION.getValue().equals(admission.getStatus());
        boolean toBeReceive = StatusEnum.TO_BE_RECEIVED.getValue().equals(admission.getStatus());
        if (!inConsult && !toBeReceive) {
            return createOrderForNoPayForSinoJapaneseFriendship(immediateConsultationDTO);
        }

        ImmediateConsultationVo vo = new ImmediateConsultationVo();
        vo.setType(ImmediateConsultationVoTypeEnum.IN_CONSULTATION.getValue());
        vo.setAdmId(admission.getXId());

        return BaseResponse.success(vo);
    }

    private BaseResponse<ImmediateConsultationVo> createOrderForNoPayForSinoJapaneseFriendship(ImmediateConsultationDTO immediateConsultationDTO) throws AdmissionException {
        BaseResponse<OrderCreateResponseDTO> createOrderResult = orderService.createOrderForNoPayForSinoJapaneseFriendship(immediateConsultationDTO);
        if (createOrderResult.isSuccess()) {
            OrderCreateResponseDTO orderCreateResponseDTO = createOrderResult.getData();
            ImmediateConsultationVo vo = new ImmediateConsultationVo();
            vo.setType(ImmediateConsultationVoTypeEnum.OK.getValue());
            vo.setOrderId(orderCreateResponseDTO.getOrderId());
            // copyProperties runs after type and orderId are set, so any same-named readable
            // property on the response DTO overwrites them, null values included.
            BeanUtils.copyProperties(orderCreateResponseDTO, vo);
            return BaseResponse.success(vo);
        }
        return BaseResponse.error(createOrderResult.getMsg());
    }

    /**
     * Builds the key shared by the newest-order and newest-admission queries from doctor, doctor
     * type, hospital (as organ id), patient and service type. The schedule date is added only when
     * present and otherwise stays unset.
     */
    private QueryNewestOrderorAdmDTO buildQueryNewestOrderorAdmDTOForSinoJapaneseFriendship(ImmediateConsultationDTO immediateConsultationDTO) {
        QueryNewestOrderorAdmDTO queryDto = new QueryNewestOrderorAdmDTO();
        queryDto.setDoctorId(immediateConsultationDTO.getDoctorId());
        queryDto.setDoctorType(immediateConsultationDTO.getDoctorType());
        queryDto.setOrganId(immediateConsultationDTO.getHospitalId());
        queryDto.setPatientId(immediateConsultationDTO.getPatientId());
        queryDto.setServType(immediateConsultationDTO.getServType());
        if (immediateConsultationDTO.getScheduleDate() != null) {
            queryDto.setScheduleDate(immediateConsultationDTO.getScheduleDate());
        }
        return queryDto;
    }

    /**
     * (确认就诊卡)
     *
     * @param param param
     * @return BaseResponse
     */
    @Override
    public BaseResponse<AllowBuyCheckRespVO> allowBuyCheck(AllowBuyCheckReqVO param) {
        // Eligibility check run after the patient confirms a visit card. The hospital's app code
        // is fetched from the configured internet-hospital URL and scopes the lookup; a blank code
        // leaves it null. The result type is OK when booking may proceed. It is TOPAY with payment
        // identifiers when a pending order exists, and IN_CONSULTATION with order and admission
        // ids when the newest admission is still waiting or in progress.
        InternetHospitalEntity internetHospitalEntity =
                InternetHospitalDetailInfoUtil.getInternetHospitalInfo(param.getOrganId(),
                        projProperties.getInternetHospitalUrl());
        String appCode = null;
        if (StringUtils.isNotBlank(internetHospitalEntity.getAppCode())) {
            // 互联网医院标识
            appCode = internetHospitalEntity.getAppCode();
        }

        // Same-named request fields are copied first. Patient id and service type are then set
        // explicitly, and the app code is always taken from the hospital lookup, never from the
        // request.
        QueryNewestOrderorAdmDTO queryDto = new QueryNewestOrderorAdmDTO();
        BeanUtils.copyProperties(param, queryDto);
        queryDto.setPatientId(param.getPatientId());
        queryDto.setServType(param.getServType());
        queryDto.setAppCode(appCode);

        log.info("确认就诊卡后做资格确认queryDto入参: {}", JSON.toJSONString(queryDto));
        OrderEntity order = orderMapper.getNewestOrder(queryDto);
        log.info("确认就诊卡后做资格确认order: {}", JSON.toJSONString(order));

        if (order == null) {
            AllowBuyCheckRespVO data = new AllowBuyCheckRespVO();
            data.setType(ImmediateConsultationVoTypeEnum.OK.getValue());
            return BaseResponse.success(data);
        }

        // 二次支付的缓冲状态
        if (StatusEnum.TOPAY.getValue().equals(order.getStatus())) {
            // Returns the identifiers needed to resume the pending payment, including the
            // business-system sequence, without looking at any admission.
            AllowBuyCheckRespVO data = new AllowBuyCheckRespVO();
            data.setOrderId(order.getXId());
            data.setType(ImmediateConsultationVoTypeEnum.TOPAY.getValue());
            data.setDealSeq(order.getDealSeq());
            data.setMerchantSeq(order.getMerchantId());
            data.setBizSysSeq(order.getBizSysSeq());
            return BaseResponse.success(data);
        }

        AdmissionEntity admission = admissionMapper.getNewestAdmission(queryDto);
        log.info("确认就诊卡后做资格确认admission: {}", JSON.toJSONString(admission));

        if (admission == null) {
            AllowBuyCheckRespVO data = new AllowBuyCheckRespVO();
            data.setType(ImmediateConsultationVoTypeEnum.OK.getValue());
            return BaseResponse.success(data);
        }

        // Any newest admission outside the waiting and in-consultation states, such as a finished
        // one, lets the patient buy again.
        boolean inConsult = StatusEnum.IN_CONSULTATION.getValue().equals(admission.getStatus());
        boolean toBeReceive = StatusEnum.TO_BE_RECEIVED.getValue().equals(admission.getStatus());
        if (!inConsult && !toBeReceive) {
            AllowBuyCheckRespVO data = new AllowBuyCheckRespVO();
            data.setType(ImmediateConsultationVoTypeEnum.OK.getValue());
            return BaseResponse.success(data);
        }

        // The order id is the newest order's id, found with the same query key as the admission.
        AllowBuyCheckRespVO data = new AllowBuyCheckRespVO();
        data.setOrderId(order.getXId());
        data.setType(ImmediateConsultationVoTypeEnum.IN_CONSULTATION.getValue());
        data.setAdmId(admission.getXId());
        log.info("确认就诊卡后做资格确认data: {}", JSON.toJSONString(data));

        return BaseResponse.success(data);
    }

    /**
     * Patient-side visit detail. At least one of order id and admission id is required, and when
     * both are given the admission id wins inside buildAdmAndOrderInfo. A null from that helper,
     * meaning a missing order or admission, becomes an error response.
     */
    @Override
    public BaseResponse<PatAdvisoryDetailVo> queryPatAdvisoryDetail(AdvisoryDetailDTO advisoryDetailDTO) {

        if (StringUtils.isBlank(advisoryDetailDTO.getOrderId()) && StringUtils.isBlank(advisoryDetailDTO.getAdmissionId())) {
            return BaseResponse.error("参数出错");
        }

        AdmAndOrderInfo admAndOrderInfo = buildAdmAndOrderInfo(advisoryDetailDTO);
        if (null == admAndOrderInfo) {
            return BaseResponse.error("获取订单信息失败");
        }
        AdmissionEntity admissionEntity = admAndOrderInfo.getAdmissionEntity();
        OrderEntity orderEntity = admAndOrderInfo.getOrderEntity();

        PatAdvisoryDetailVo patAdvisoryDetailVo = patAdvisoryDetailInfo(orderEntity, admissionEntity);
        return BaseResponse.success(patAdvisoryDetailVo);
    }

    /**
     * Fills the patient view mostly from the order, then enriches it. voStatus is first derived
     * from both statuses by StatusEnum.getPatientVoStatus. setPatAdvisoryDetailVoStatus later
     * overwrites voStatus, deal and order sequence, pay time and pay method for the order statuses
     * it recognises, so the order of these calls decides the final values.
     */
    private PatAdvisoryDetailVo patAdvisoryDetailInfo(OrderEntity orderEntity, AdmissionEntity admissionEntity) {
        PatAdvisoryDetailVo advisoryDetail = new PatAdvisoryDetailVo();
        advisoryDetail.setOrganId(orderEntity.getOrganId());
        advisoryDetail.setOrderSeq(orderEntity.getOrderSeq());
        advisoryDetail.setDealSeq(orderEntity.getDealSeq());
        advisoryDetail.setPayTime(orderEntity.getPayTime());
        advisoryDetail.setPayMethod(orderEntity.getPayMethod());
        advisoryDetail.setPayAmount(orderEntity.getPayAmount());
        advisoryDetail.setPayPrice(orderEntity.getPayPrice());
        advisoryDetail.setCreateOrderTime(orderEntity.getXCreateTime());
        advisoryDetail.setChannelCode(orderEntity.getChannelCode());
        advisoryDetail.setPatientId(orderEntity.getPatientId());
        advisoryDetail.setDoctorId(orderEntity.getDoctorId());
        advisoryDetail.setDoctorType(orderEntity.getDoctorType());
        advisoryDetail.setMedicalRecordId(orderEntity.getMedicalRecordId());
        advisoryDetail.setScheduleDate(orderEntity.getScheduleDate());
        advisoryDetail.setScheduleRange(orderEntity.getScheduleRange());
        advisoryDetail.setScheduleRecordDate(orderEntity.getScheduleRecordDate());
        advisoryDetail.setVoStatus(StatusEnum.getPatientVoStatus(orderEntity.getStatus(),admissionEntity.getStatus()));
        advisoryDetail.setPatientFinish(admissionEntity.getPatientFinish());
        advisoryDetail.setOrderId(orderEntity.getXId());
        advisoryDetail.setServType(orderEntity.getServType());
        advisoryDetail.setDealSeq(orderEntity.getDealSeq());
        advisoryDetail.setDeptName(orderEntity.getDeptName());
        advisoryDetail.setStdFirstDeptName(orderEntity.getStdFirstDeptName());
        advisoryDetail.setDoctorName(orderEntity.getDoctorName());
        advisoryDetail.setOrganName(orderEntity.getHospitalName());
        advisoryDetail.setCardNo(orderEntity.getIdcard());
        setRecordInfo(advisoryDetail, orderEntity.getMedicalRecordId());
        setPatientInfo(advisoryDetail, orderEntity.getPatientId());
        setPatAdvisoryDetailVoStatus(advisoryDetail, orderEntity);
        setDoctorOrTeamInfo(advisoryDetail, orderEntity);
        return advisoryDetail;
    }

    /**
     * Resolves an order and its admission from whichever id is supplied. With only an order id, a
     * missing admission is replaced by an empty AdmissionEntity, so an order without a visit still
     * renders with null admission fields. With an admission id, both rows must exist or null is
     * returned.
     */
    private AdmAndOrderInfo buildAdmAndOrderInfo(AdvisoryDetailDTO advisoryDetailDTO) {

        AdmissionEntity admissionEntity = null;
        OrderEntity orderEntity = null;
        if (StringUtils.isBlank(advisoryDetailDTO.getAdmissionId())) {
            orderEntity = orderMapper.findById(advisoryDetailDTO.getOrderId());
            if (orderEntity == null) {
                log.warn("无法获取订单信息：orderId:{}", advisoryDetailDTO.getOrderId());
                return null;
            }
            admissionEntity = admissionMapper.queryAdmByOrderId(orderEntity.getXId());
            if (admissionEntity==null){
                admissionEntity = new AdmissionEntity();
            }
        } else {
            admissionEntity = admissionMapper.findById(advisoryDetailDTO.getAdmissionId());
            if (admissionEntity == null) {
                log.warn("无法获取就诊信息：admissionId:{}", advisoryDetailDTO.getAdmissionId());
                return null;
            }
            orderEntity = orderMapper.findById(admissionEntity.getOrderId());
            if (orderEntity == null) {
                log.warn("无法获取订单信息：orderId:{}", admissionEntity.getOrderId());
                return null;
            }
        }

        AdmAndOrderInfo admAndOrderInfo = new AdmAndOrderInfo();
        admAndOrderInfo.setAdmissionEntity(admissionEntity);
        admAndOrderInfo.setOrderEntity(orderEntity);

        return admAndOrderInfo;
    }

    /**
     * Copies the medical record's description, question and tags, then its picture list. A missing
     * record leaves all four fields untouched and skips the picture query.
     */
    private void setRecordInfo(AdvisoryDetailVo vo, String recordId) {
        PatientMedicalRecordEntity medicalRecord = medicalRecordMapper.findById(recordId);
        if (medicalRecord == null) {
            return;
        }
        vo.setDescription(medicalRecord.getDescription());
        vo.setQuestion(medicalRecord.getQuestion());
        vo.setTags(medicalRecord.getTags());
        List<String> pictures = medicalPictureMapper.queryRecordPictures(recordId);
        vo.setPictures(pictures);
    }

    /**
     * Age is computed from the patient's ID card number by IDCardUtil. An unknown patient leaves
     * name and age unset.
     */
    private void setPatientInfo(AdvisoryDetailVo vo, String patientId) {
        PatientEntity patient = patientMapper.selectById(patientId);
        if (patient == null) {
            return;
        }
        vo.setPatientAge(IDCardUtil.getAgeByIdCard(patient.getIdcard()));
        vo.setPatientName(patient.getPatientName());
    }

    /**
     * Only personal doctors get portrait and title from the remote doctor service; other doctor
     * types and failed responses leave both unset. The remote title is stored as titleName.
     */
    private void setDoctorOrTeamInfo(PatAdvisoryDetailVo vo, OrderEntity order) {
        if (DoctorTypeEnum.PERSONAL.getValue().equals(order.getDoctorType())) {
            QueryPersonnelInfoReq queryPersonnelInfoReq = new QueryPersonnelInfoReq();
            queryPersonnelInfoReq.setDoctorId(order.getDoctorId());
            BaseResponse<PersonnelInfo> personnelInfoBaseResponse = doctorClient.queryPersonnelInfo(queryPersonnelInfoReq);
            log.info("req :{}", JSON.toJSONString(personnelInfoBaseResponse));
            if (personnelInfoBaseResponse.isSuccess()) {
                PersonnelInfo baseResponseData = personnelInfoBaseResponse.getData();
                vo.setPortrait(baseResponseData.getPortrait());
                vo.setTitleName(baseResponseData.getTitle());
            }
        }
    }

    /**
     * Refines the patient view by order status. Awaiting payment: expiry is creation time plus 30
     * minutes (created 10:00 expires 10:30), with server time in nowTime for a countdown.
     * Cancelled: only the status is set. Paid or refunded: pay method becomes its channel
     * description, and the linked admission's status picks voStatus; in consultation also exposes
     * start, end and message counters. Admission statuses not listed keep the voStatus set
     * earlier.
     */
    private void setPatAdvisoryDetailVoStatus(PatAdvisoryDetailVo vo, OrderEntity order) {
        if (StatusEnum.TOPAY.getValue().equals(order.getStatus())) {
            vo.setDealSeq(order.getDealSeq());
            vo.setOrderSeq(order.getOrderSeq());
            vo.setNowTime(new Date());
            vo.setExpiredTime(DateUtils.dateAddMinutes(order.getXCreateTime(), 30));
            vo.setVoStatus(StatusEnum.TOPAY.getValue());
        } else if (StatusEnum.CANCEL.getValue().equals(order.getStatus())) {
            vo.setVoStatus(StatusEnum.CANCEL.getValue());
        } else if (StatusEnum.PAID.getValue().equals(order.getStatus()) || StatusEnum.REFUNDED.getValue().equals(order.getStatus())) {
            vo.setPayTime(order.getPayTime());
            vo.setPayMethod(ChannelCodeEnum.getDesc(order.getPayMethod()));
            AdmissionEntity adm = admissionMapper.queryAdmByOrderId(order.getXId());
            vo.setAdmId(adm.getXId());
            if (StatusEnum.TO_BE_RECEIVED.getValue().equals(adm.getStatus())) {
                vo.setVoStatus(StatusEnum.TO_BE_RECEIVED.getValue());
            } else if (StatusEnum.IN_CONSULTATION.getValue().equals(adm.getStatus())) {
                vo.setVoStatus(StatusEnum.IN_CONSULTATION.getValue());
                vo.setNowTime(new Date());
                vo.setAdmStartTime(adm.getStartTime());
                vo.setAdmEndTime(adm.getEndTime());
                vo.setTotalNum(adm.getTotalNum());
                vo.setCurrentNum(adm.getCurrentNum());
            } else if (StatusEnum.REFUNDED_REFUSE.getValue().equals(adm.getStatus())) {
                vo.setVoStatus(StatusEnum.REFUNDED_REFUSE.getValue());
            } else if (StatusEnum.REFUNDED_APPLY.getValue().equals(adm.getStatus())) {
                vo.setVoStatus(StatusEnum.REFUNDED_APPLY.getValue());
            } else if (StatusEnum.FINISH_APPLY.getValue().equals(adm.getStatus())) {
                vo.setVoStatus(StatusEnum.FINISH_APPLY.getValue());
            } else if (StatusEnum.FINISH_TIME_OUT.getValue().equals(adm.getStatus())) {
                vo.setVoStatus(StatusEnum.FINISH_TIME_OUT.getValue());
            }
        }
    }


    /**
     * 医生就诊详情
     */
    @Override
    public BaseResponse<DocAdvisoryDetailVo> queryDocAdvisoryDetail(AdvisoryDetailDTO advisoryDetailDTO) {
        // Doctor-side visit detail, keyed by admission id only. Admission status, visit count,
        // patient and record data are filled first, then order payment and schedule fields, and
        // finally the message counters from the admission.
        AdmissionEntity admission = admissionMapper.findById(advisoryDetailDTO.getAdmissionId());
        if (admission == null) {
            return BaseResponse.error("未找到就诊记录");
        }

        DocAdvisoryDetailVo advisoryDetail = new DocAdvisoryDetailVo();

        setAdmissionInfo(advisoryDetail, admission);

        setAdvisoryTime(advisoryDetail, admission);

        setPatientInfo(advisoryDetail, admission.getPatientId());

        setRecordInfo(advisoryDetail, admission.getMedicalRecordId());

        OrderEntity orderEntity = orderMapper.findById(admission.getOrderId());
        advisoryDetail.setOrganId(orderEntity.getOrganId());
        advisoryDetail.setOrderSeq(orderEntity.getOrderSeq());
        advisoryDetail.setDealSeq(orderEntity.getDealSeq());
        advisoryDetail.setPayTime(orderEntity.getPayTime());
        advisoryDetail.setPayMethod(orderEntity.getPayMethod());
        advisoryDetail.setPayAmount(orderEntity.getPayAmount());
        advisoryDetail.setPayPrice(orderEntity.getPayPrice());
        advisoryDetail.setCreateOrderTime(orderEntity.getXCreateTime());
        advisoryDetail.setChannelCode(orderEntity.getChannelCode());
        advisoryDetail.setCardNo(orderEntity.getIdcard());
        advisoryDetail.setOrderId(orderEntity.getXId());
        advisoryDetail.setScheduleDate(orderEntity.getScheduleDate());
        advisoryDetail.setScheduleRange(orderEntity.getScheduleRange());
        advisoryDetail.setScheduleRecordDate(orderEntity.getScheduleRecordDate());

        advisoryDetail.setTotalNum(admission.getTotalNum());
        advisoryDetail.setCurrentNum(admission.getCurrentNum());
        return BaseResponse.success(advisoryDetail);
    }

    /**
     * Copies basic admission fields, then finds the most recent admission between this doctor and
     * patient under the same app code. The first element of the mapper's list is taken, and when
     * the list is empty the current admission's own id is used.
     */
    private void setAdmissionInfo(DocAdvisoryDetailVo advisoryDetail, AdmissionEntity admission) {
        advisoryDetail.setPatientId(admission.getPatientId());
        advisoryDetail.setStartTime(admission.getStartTime());
        advisoryDetail.setEndTime(admission.getEndTime());
        advisoryDetail.setDoctorType(admission.getDoctorType());
        setDocAdvisoryDetailVoStatus(advisoryDetail, admission);
        List<AdmissionEntity> entities = admissionMapper.findRecentById(admission.getDoctorId(), admission.getAppCode(), admission.getPatientId());
        if (entities.isEmpty()) {
            log.info("未查询到最新记录，doctor_id{}，organ_id{}，patient_id{}", admission.getDoctorId(), admission.getOrganId(), admission.getPatientId());
            advisoryDetail.setRecentAdmId(admission.getXId());
            return;
        }

        advisoryDetail.setRecentAdmId(entities.get(0).getXId());
    }


    /**
     * Maps admission status to the doctor-view status and description. A waiting visit expires one
     * day after the admission was created (created 09:00 expires 09:00 the next day) and gets the
     * patient IM account early. Statuses not listed leave status and description unset. The IM
     * lookup after the branches runs for every status with the EHOS_PATIENT code.
     */
    private void setDocAdvisoryDetailVoStatus(DocAdvisoryDetailVo vo, AdmissionEntity admission) {
        if (StatusEnum.TO_BE_RECEIVED.getValue().equals(admission.getStatus())) {
            vo.setStatus(StatusEnum.TO_BE_RECEIVED.getValue());
            vo.setStatusDesc(StatusEnum.TO_BE_RECEIVED.getDesc());
            vo.setNowTime(new Date());
            vo.setExpiredTime(DateUtils.dateAddDays(admission.getXCreateTime(), 1));
            ImAccountVo imAccountVo = getImAccounts(admission.getXId(),"EHOS_PATIENT");
            vo.setPatImAccount(imAccountVo.getPatImAccount());
        } else if (StatusEnum.IN_CONSULTATION.getValue().equals(admission.getStatus())) {
            vo.setStatus(StatusEnum.IN_CONSULTATION.getValue());
            vo.setStatusDesc(StatusEnum.IN_CONSULTATION.getDesc());
            vo.setStartTime(admission.getStartTime());
            vo.setEndTime(admission.getEndTime());
            vo.setNowTime(new Date());
        } else if (StatusEnum.REFUNDED_APPLY.getValue().equals(admission.getStatus())
        ) {
            vo.setStatus(StatusEnum.REFUNDED_APPLY.getValue());
            vo.setStatusDesc(StatusEnum.REFUNDED_APPLY.getDesc());
        } else if (StatusEnum.REFUNDED_REFUSE.getValue().equals(admission.getStatus()
        )) {
            vo.setStatus(StatusEnum.REFUNDED_REFUSE.getValue());
            vo.setStatusDesc(StatusEnum.REFUNDED_REFUSE.getDesc());
        } else if (StatusEnum.FINISH_APPLY.getValue().equals(admission.getStatus())) {
            vo.setStatus(StatusEnum.FINISH_APPLY.getValue());
            vo.setStatusDesc(StatusEnum.FINISH_APPLY.getDesc());
        } else if (StatusEnum.FINISH_TIME_OUT.getValue().equals(admission.getStatus())) {
            vo.setStatus(StatusEnum.FINISH_TIME_OUT.getValue());
            vo.setStatusDesc(StatusEnum.FINISH_TIME_OUT.getDesc());
        }

        ImAccountVo imAccountVo = getImAccounts(admission.getXId(),"EHOS_PATIENT");
        if (null == imAccountVo){
            return;
        }
        vo.setDocImAccount(imAccountVo.getDocImAccount());
        vo.setPatImAccount(imAccountVo.getPatImAccount());

    }

    /**
     * visitedTime is whatever the mapper returns for this doctor, patient, app code and service
     * type; no date range is applied here.
     */
    private void setAdvisoryTime(DocAdvisoryDetailVo vo, AdmissionEntity admission) {
        Integer visitedTime = admissionMapper.queryAdvisoryTime(admission.getDoctorId(), admission.getPatientId(), admission.getAppCode(), admission.getServType());
        vo.setVisitedTime(visitedTime);
    }

    /**
     * 调用IM服务,根据病人端appCode
     * 返回医生端appCode,病人端appCode
     * 医生端调用,imAppCode=ehos-doctor
     * 病人端调用,imAppCode=ehos-patient
     *
     * @param admId admId
     * @param imAppCode imAppCode
     * @return ImAccount
     */
    private ImAccountVo getImAccounts(String admId, String imAppCode) {
        // Never returns null: when no IM account is found, the view carries only the personal
        // doctor type. Otherwise the SDK account goes into the doctor or patient slot depending on
        // imAppCode. Any other code fills neither slot but still sets the room number.
        ImAccountVo imAccount = new ImAccountVo();
        imAccount.setDoctorType(DoctorTypeEnum.PERSONAL.getValue());

        IMQueryTargetSdkAccountRspVO imAccountRes = imAccountService.queryImAccount(admId, imAppCode);

        if (imAccountRes == null) {
            log.info("IM ERROR 没有查询到IM账户-admId:{}", admId);
            return imAccount;
        }

        if ("EHOS_DOCTOR".equals(imAppCode)) {
            imAccount.setDocImAccount(imAccountRes.getSdkAccount());
        } else if ("EHOS_PATIENT".equals(imAppCode)) {
            imAccount.setPatImAccount(imAccountRes.getSdkAccount());
        }

        imAccount.setRoomNum(imAccountRes.getRoomNum());

        return imAccount;


    }


    /**
     * 医生端问诊记录
     *
     * @param docAdvisoryRecordReq docAdvisoryRecordReq
     * @return BaseResponse
     */
    @Override
    public BaseResponse<PageUtil<DocAdvisoryRecordVo>> queryDocAdvisoryRecord(DocAdvisoryRecordReq docAdvisoryRecordReq) {
        //默认一页50条
        docAdvisoryRecordReq.setPageSize(50);
        // Doctor-side history page. The page size is forced to 50 whatever the request says, and
        // the service type and team name are overwritten with fixed values, so callers cannot
        // change them.
        boolean queryTypeResult = setStatusList(docAdvisoryRecordReq);
        if (!queryTypeResult) {
            BaseResponse.error("查询类型queryType参数错误");
        }
        log.info("docAdvisoryRecordReq入参=>{}", JSON.toJSONString(docAdvisoryRecordReq));
        // The doctor profile is fetched once and its portrait is applied to every row. A null or
        // failed response leaves the portrait null on all rows.
        QueryPersonnelInfoReq queryPersonnelInfoReq = new QueryPersonnelInfoReq();
        queryPersonnelInfoReq.setDoctorId(docAdvisoryRecordReq.getDoctorId());
        BaseResponse<PersonnelInfo> personnelInfoBaseResponse = doctorClient.queryPersonnelInfo(queryPersonnelInfoReq);
        log.info("req :{}", JSON.toJSONString(personnelInfoBaseResponse));
        //获取医生信息
        PersonnelInfo personnelInfo = null;
        if (personnelInfoBaseResponse != null && personnelInfoBaseResponse.isSuccess()) {

            //医生头像
            personnelInfo = personnelInfoBaseResponse.getData();
        }

        docAdvisoryRecordReq.setServType(ServiceTypeEnum.NOS.getValue());
        docAdvisoryRecordReq.setTeamName("护理指导");

        // Together the two tests accept any non-empty string, including one of only whitespace. A
        // selected day becomes a one-day window: the start is the selection itself and the end is
        // the next day's string from DateUtils.getNextDayToString.
        if (StringUtils.isNotBlank(docAdvisoryRecordReq.getDateSelection()) || !StringUtils.isEmpty(docAdvisoryRecordReq.getDateSelection())) {
            docAdvisoryRecordReq.setCreateTimeStart(docAdvisoryRecordReq.getDateSelection());

            docAdvisoryRecordReq.setCreateTimeEnd(DateUtils.getNextDayToString(docAdvisoryRecordReq.getDateSelection()));

        }

        // PageHelper.startPage binds paging to the next query on the current thread, so it must
        // stay directly before queryDoctorIms. Any query placed between them would be paged
        // instead.
        PageHelper.startPage(docAdvisoryRecordReq);
        Page<DocAdvisoryRecordVo> pages = admissionMapper.queryDoctorIms(docAdvisoryRecordReq);
        PageUtil<DocAdvisoryRecordVo> advisoryPages = new PageUtil<>(pages);

        List<DocAdvisoryRecordVo> imList = advisoryPages.getList();
        //返回医生信息portrait、servTypeDesc、age、statusDesc、
        for (DocAdvisoryRecordVo imItem : imList) {
            // Per-row enrichment: token doctor id from the request, age from birthDates parsed as
            // yyyy-MM-dd, and status and service descriptions from their enums.
            imItem.setTokenDoctorId(docAdvisoryRecordReq.getDoctorId());
            imItem.setPortrait(personnelInfo == null ? null : personnelInfo.getPortrait());
            imItem.setAge(IDCardUtil.getAgeByBirthDates(imItem.getBirthDates(), "yyyy-MM-dd"));
            imItem.setStatusDesc(StatusEnum.getDesc(imItem.getStatus()));
            imItem.setServTypeDesc(ServiceTypeEnum.getDesc(imItem.getServType()));
        }
        return BaseResponse.success(advisoryPages);
    }

    /**
     * Returns true whether or not a keyword is present and leaves the request unchanged.
     */
    private boolean setStatusList(DocAdvisoryRecordReq param) {
        if (param.getKeyWord() != null) {
            //关键字查询
            return true;
        }
        return true;
    }


    /**
     * Alternate row enrichment. The service-type description is set only for personal doctors,
     * while age and status description are set on every row.
     */
    private void perfectInfo(DocAdvisoryRecordVo imItem) {

        if (DoctorTypeEnum.PERSONAL.getValue().equals(imItem.getDoctorType())) {
            imItem.setServTypeDesc(ServiceTypeEnum.getDesc(imItem.getServType()));
        }
        imItem.setAge(IDCardUtil.getAgeByBirthDates(imItem.getBirthDates(), "yyyy-MM-dd"));

        imItem.setStatusDesc(StatusEnum.getDesc(imItem.getStatus()));
    }

    /**
     * 患者端问诊记录
     *
     * @param patAdvisoryRecordReq patAdvisoryRecordReq
     * @return list PatAdvisoryRecordVo
     */
    @Override
    public BaseResponse<PageUtil<PatAdvisoryRecordVo>> queryPatAdvisoryRecord(PatAdvisoryRecordReq patAdvisoryRecordReq) {

        // Patient-side history, not paged in the database. All admissions for the user and app
        // code with the fixed NOS service type are loaded, reduced to one per doctor, patient and
        // service type, then converted. An empty result returns success with no data.
        log.info("param:{}" + JSON.toJSONString(patAdvisoryRecordReq));
        List<AdmissionEntity> oldAdmissionEntityList = admissionMapper.getAdmissionInfoByUserId(patAdvisoryRecordReq.getUserId(), patAdvisoryRecordReq.getAppCode(), ServiceTypeEnum.NOS.getValue());
        if (CollectionUtils.isEmpty(oldAdmissionEntityList)) {
            return BaseResponse.success();
        }

        log.info("oldAdmissionEntityList:{}" + JSON.toJSONString(oldAdmissionEntityList));
        // Grouping by doctor, then patient, then service type uses Collectors.groupingBy, which
        // rejects null keys, so every admission needs non-null doctorId, patientId and servType.
        // The groups are HashMaps, so the result order follows map iteration, not time.
        Map<String, List<AdmissionEntity>> doctorIdAdmissionEntityMap = oldAdmissionEntityList.stream().collect(Collectors.groupingBy(AdmissionEntity::getDoctorId));
        // 结果数据 最新的
        List<AdmissionEntity> admissionEntityList = new ArrayList<>();
        // 筛选出来 最新的咨询 按servType分组
        //同医生
        doctorIdAdmissionEntityMap.keySet().forEach(doctorId -> {
            //同医生
            List<AdmissionEntity> admissionEntityListByDoctorGroup = doctorIdAdmissionEntityMap.get(doctorId);
            //分同病人,当前医生的id,病人id
            Map<String, List<AdmissionEntity>> patientIdAdmissionEntityMap = admissionEntityListByDoctorGroup.stream().collect(Collectors.groupingBy(AdmissionEntity::getPatientId));
            //同病人
            patientIdAdmissionEntityMap.keySet().forEach(patientId -> {
                // 分开电话，im
                List<AdmissionEntity> tempAdmissionEntityList = patientIdAdmissionEntityMap.get(patientId);
                // 分开 IM 电话
                Map<Integer, List<AdmissionEntity>> admissionEntityMap = tempAdmissionEntityList.stream().collect(Collectors.groupingBy(AdmissionEntity::getServType));
                //同医生,同病人,同服务 ,最新会诊.
                admissionEntityMap.keySet().forEach(servType -> {
                    // 拿最新的那条
                    List<AdmissionEntity> admissionEntities = admissionEntityMap.get(servType);
                    // 筛选出来 最新的咨询
                    AdmissionEntity admissionEntity = admissionEntities.stream().sorted(Comparator.comparing(BaseEntity::getXCreateTime).reversed()).collect(Collectors.toList()).get(0);
                    // Only the latest admission by creation time survives in each group. For
                    // example, two visits with the same doctor, patient and service type created
                    // an hour apart keep only the later one, while a visit of another service type
                    // forms its own row. A null creation time makes the comparator throw.
                    admissionEntityList.add(admissionEntity);
                });
            });
        });
        // Each kept admission costs one remote doctor call and one order lookup during conversion.
        List<PatAdvisoryRecordRes> imList = convertAdmissionEntityListToPatAdvisoryRecordRes(admissionEntityList);

        log.info("imList:{}" + JSON.toJSONString(imList));
        List<PatAdvisoryRecordVo> advisoryRecords = new ArrayList<>();
        advisoryRecords.addAll(imList);

        PageUtil<PatAdvisoryRecordVo> data = new PageUtil<>(advisoryRecords);
        return BaseResponse.success(data);
    }

    /**
     * Builds each row from the admission plus its order. Doctor name, hospital, department,
     * service type and doctor type come from the order found by admission id; id, status and
     * creation time come from the admission. The portrait is set only when the doctor call
     * succeeds and returns a non-null portrait.
     */
    private List<PatAdvisoryRecordRes> convertAdmissionEntityListToPatAdvisoryRecordRes(List<AdmissionEntity> admissionEntityList) {
        log.info("convertAdmissionEntityListToPatAdvisoryRecordRes入参{}" + admissionEntityList.toString());
        return admissionEntityList.stream().map(admissionEntity -> {
            PatAdvisoryRecordRes patAdvisoryRecordRes = new PatAdvisoryRecordRes();
            QueryPersonnelInfoReq queryPersonnelInfoReq = new QueryPersonnelInfoReq();
            queryPersonnelInfoReq.setDoctorId(admissionEntity.getDoctorId());
            BaseResponse<PersonnelInfo> personnelInfoBaseResponse = doctorClient.queryPersonnelInfo(queryPersonnelInfoReq);
            log.info("req :{}", JSON.toJSONString(personnelInfoBaseResponse));
            PersonnelInfo personnelInfo = null;
            if (null != personnelInfoBaseResponse && personnelInfoBaseResponse.isSuccess()) {
                personnelInfo = personnelInfoBaseResponse.getData();
                if (null != personnelInfo && null != personnelInfo.getPortrait()) {
                    log.info("req :{}", JSON.toJSONString(personnelInfo));
                    patAdvisoryRecordRes.setProtrait(personnelInfo.getPortrait());
                }
            }
            OrderEntity orderEntity = orderMapper.findByAdmId(admissionEntity.getXId());
            patAdvisoryRecordRes.setDoctorName(orderEntity.getDoctorName());
            patAdvisoryRecordRes.setAdmId(admissionEntity.getXId());
            patAdvisoryRecordRes.setDoctorId(admissionEntity.getDoctorId());
            patAdvisoryRecordRes.setOrganId(orderEntity.getHospitalId());
            patAdvisoryRecordRes.setCreateTime(admissionEntity.getXCreateTime());
            patAdvisoryRecordRes.setServType(orderEntity.getServType());
            patAdvisoryRecordRes.setStatus(admissionEntity.getStatus());
            patAdvisoryRecordRes.setDoctorType(orderEntity.getDoctorType());
            patAdvisoryRecordRes.setOrganName(orderEntity.getHospitalName());
            patAdvisoryRecordRes.setDepartment(orderEntity.getDeptName());
            patAdvisoryRecordRes.setStatusDesc(StatusEnum.getDesc(admissionEntity.getStatus()));
            if (null != orderEntity.getStdFirstDeptName()) {
                patAdvisoryRecordRes.setStdFirstDeptName(orderEntity.getStdFirstDeptName());
            }
            return patAdvisoryRecordRes;
        }).collect(Collectors.toList());
    }

    /**
     * Passes the IM login request through. A null reply yields a fixed error. A reply whose code
     * is the string "0" is returned as an error carrying the IM message, and any other code
     * returns its data as success.
     */
    @Override
    public BaseResponse<?> querySdkLogin(IMQueryUserLoginReqVO reqVO) {

        log.info("IM登录入参" + JSON.toJSONString(reqVO));

        BaseResponse<IMQueryUserLoginRspVO> imSysResult = imApiFeignClient.queryUserLogin(reqVO);

        log.info("IM登录出参" + JSON.toJSONString(imSysResult));

        if (imSysResult == null) {
            return BaseResponse.error("IM调度失败!");
        }

        if ("0".equals(imSysResult.getCode())) {
            return BaseResponse.error(imSysResult.getMsg());
        }

        return BaseResponse.success(imSysResult.getData());
    }

    /**
     * Fetches session messages from the IM sync service and copies each into IMMsgResultVO by
     * matching property names. A failed call becomes an error, and a successful call with null
     * data becomes an empty list rather than null.
     */
    @Override
    public BaseResponse<List<IMMsgResultVO>> getAllMsgContent(IMQueryMsgReqVO reqVO) {
        log.info("同步会话消息入参" + JSON.toJSONString(reqVO));
        BaseResponse<List<IMSingleMsgResultVO>> listBaseResponse = imSyncMsgClient.queryImMsg(reqVO);
        if (!listBaseResponse.isSuccess()) {
            // 查询失败
            log.info("imSyncMsgClient.queryImMsg: " + JSON.toJSONString(listBaseResponse));
            return BaseResponse.error("IM调度失败!");
        }
        if (listBaseResponse.getData() == null) {
            return BaseResponse.success(new ArrayList<>());
        }

        // List<IMSingleMsgResultVO> to List<IMMsgResultVO>
        List<IMMsgResultVO> imMsgResultVOList = listBaseResponse.getData().stream().map(imSingleMsgResultVO -> {
            IMMsgResultVO imMsgResultVO = new IMMsgResultVO();
            BeanUtils.copyProperties(imSingleMsgResultVO, imMsgResultVO);
            return imMsgResultVO;
        }).collect(Collectors.toList());

        return BaseResponse.success(imMsgResultVOList);
    }

    /**
     * Looks up the counterpart's IM account by swapping the caller's own code. A doctor sending
     * EHOS_DOCTOR gets the account stored under EHOS_PATIENT, returned in patImAccount, and the
     * reverse holds for patients. Other codes pass unchanged, and the swap changes the request
     * object itself.
     */
    @Override
    public BaseResponse<ImAccountVo> queryImAccount(ImAccountDTO param) throws AdmissionException {
        //医生端/病人端 互相调用
        if ("EHOS_DOCTOR".equals(param.getImAppCode())) {
            param.setImAppCode("EHOS_PATIENT");
        } else if ("EHOS_PATIENT".equals(param.getImAppCode())) {
            param.setImAppCode("EHOS_DOCTOR");
        }
        // At least one id is required. With only an order id, the admission is resolved through
        // queryAdmByOrderId; when both are given, the admission id is used as is.
        if (StringUtils.isEmpty(param.getOrderId()) && StringUtils.isEmpty(param.getAdmissionId())) {
            return BaseResponse.error("不能admssionId和orderId都为空");
        }
        String admissionId = param.getAdmissionId();
        if (!StringUtils.isEmpty(param.getOrderId()) && StringUtils.isEmpty(param.getAdmissionId())) {
            admissionId = admissionMapper.queryAdmByOrderId(param.getOrderId()).getXId();
        }

        //从IM获取医生/病人端IM账户
        return BaseResponse.success(queryImAccountByAdmId(admissionId, param.getImAppCode()));
    }

    /**
     * 调用IM服务,根据病人端appCode
     * 返回医生端appCode,病人端appCode
     * 医生端调用,imAppCode=ehos-doctor
     * 病人端调用,imAppCode=ehos-patient
     *
     * @param admId admId
     * @param imAppCode imAppCode
     * @return ImAccount
     */
    private ImAccountVo queryImAccountByAdmId(String admId, String imAppCode) throws AdmissionException {
        // Same shape as getImAccounts but backed by imAccountService.queryImAccountByAdmId. It
        // never returns null, fills the doctor or patient slot by code, and returns only the
        // personal doctor type when no account is found.
        ImAccountVo imAccount = new ImAccountVo();
        imAccount.setDoctorType(DoctorTypeEnum.PERSONAL.getValue());

        IMQueryTargetSdkAccountRspVO imAccountRes = imAccountService.queryImAccountByAdmId(admId, imAppCode);

        if (imAccountRes == null) {
            log.info("IM ERROR 没有查询到IM账户-admId:{}", admId);
            return imAccount;
        }

        if ("EHOS_DOCTOR".equals(imAppCode)) {
            imAccount.setDocImAccount(imAccountRes.getSdkAccount());
        } else if ("EHOS_PATIENT".equals(imAppCode)) {
            imAccount.setPatImAccount(imAccountRes.getSdkAccount());
        }

        imAccount.setRoomNum(imAccountRes.getRoomNum());

        return imAccount;
    }


    /**
     * 患者取消退号
     *
     * @param patientAdmissionVoReq patientAdmissionVoReq
     */
    @Override
    @Transactional(readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public BaseResponse<String> patientBackSource(PatientAdmissionVoReq patientAdmissionVoReq) {
        // Patient cancellation inside one transaction. Only orders of the NOS service type are
        // handled; any other type returns success with nothing changed. The admission moves to
        // refund-applied first, so every later failure must mark the transaction rollback-only to
        // undo that status.
        OrderEntity orderEntity = orderMapper.findByAdmId(patientAdmissionVoReq.getAdmId());

        // The schedule date is rendered as a yyyy-MM-dd string for the slot lookup, and the
        // department id is passed in its string form.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (ServiceTypeEnum.NOS.getValue().equals(orderEntity.getServType())) {
            admissionMapper.updateStatusByAdmId(patientAdmissionVoReq.getAdmId(), StatusEnum.REFUNDED_APPLY.getValue());
            PatientBookDTO patientBookDTO = new PatientBookDTO();
            patientBookDTO.setScheduleRange(orderEntity.getScheduleRange());
            patientBookDTO.setScheduleDate(simpleDateFormat.format(orderEntity.getScheduleDate()));
            patientBookDTO.setOrganId(orderEntity.getHospitalId());
            patientBookDTO.setDoctorId(orderEntity.getDoctorId());
            patientBookDTO.setDeptId(orderEntity.getDeptId().toString());

            log.info("patientSubscribe==>{}", JSON.toJSONString(patientBookDTO));

            // Finds the schedule slot matching range, day, hospital, doctor and department.
            // Without a match, the cancellation is rolled back and reported as failed.
            PaientBookVo paientBookVo = scheduleRecordMapper.patientSubscribe(patientBookDTO);

            // Returning the slot raises its available count before the refund, so a failed refund
            // must roll back both the count and the status.
            if (null != paientBookVo) {
                //执业号源变化

                scheduleRecordMapper.addAvailableCount(paientBookVo.getId());


                //去支付云退款
                if (0 != orderEntity.getPayAmount().compareTo(new BigDecimal(0))) {
                    // The refund is skipped for free orders. BigDecimal.compareTo ignores scale,
                    // so an amount of 0.00 counts as zero here where equals would not. The order
                    // id is sent as outTradeNo and the stored deal sequence as the trade number.
                    PayCreateOrderVo payCreateOrderVo = new PayCreateOrderVo();
                    payCreateOrderVo.setDealTradeNo(orderEntity.getDealSeq());
                    payCreateOrderVo.setOutTradeNo(orderEntity.getXId());
                    payCreateOrderVo.setPayChannel(orderEntity.getPayMethod());
                    payCreateOrderVo.setPayType("APP");
                    BaseResponse baseResponse = payCallBackService.refundCalls(payCreateOrderVo);
                    if (!baseResponse.isSuccess()) {
                        log.error("退款失败，就诊记录ID：{},订单Id：{}，原因：{}", orderEntity.getXId(), orderEntity.getDealSeq(), baseResponse.getMsg());
                        // setRollbackOnly undoes the status and slot updates while the method
                        // still returns an error response instead of throwing.
                        TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                        return BaseResponse.error("退款失败");
                    }
                }
                //小程序推送患者退款通知

                OrderEntity order = orderMapper.findById(orderEntity.getXId());
                // The order is reread by id for the doctor name and patient, while the app code
                // comes from the earlier row. Notices go out only after the refund has succeeded
                // or been skipped.
                smallProgramPushService.networkOutpatientProgramRefundPush(order.getDoctorName(), order.getPatientId(), orderEntity.getAppCode());

                //im系统内回执消息
                imInformService.patientBackSource(patientAdmissionVoReq.getAdmId(), orderEntity.getPayAmount());
                return BaseResponse.success("取消退号成功");
            } else {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return BaseResponse.error("取消退号失败");

            }
        }
        return BaseResponse.success();
    }

    /**
     * 患者候诊
     * 患者进入候诊页
     */
    @Override
    public void patientAdmission(PatientAdmissionVoReq patientAdmissionVoReq) throws AdmissionException {
        // Patient check-in from the waiting page. It is refused with AdmissionException until the
        // scheduled start has passed. Otherwise the admission becomes in consultation, with a
        // window starting now and lasting the order's service time in hours. IM, app push and SMS
        // notices then follow in that order.
        OrderEntity orderEntity = orderMapper.findByAdmId(patientAdmissionVoReq.getAdmId());

        if (!isCanAdmission(orderEntity)) {
            throw new AdmissionException("未到候诊时间，无法进行候诊报到");
        }
        //就诊状态改为接诊中
        AdmissionEntity admissionEntity = new AdmissionEntity();
        // Only the id and the changed fields are set on a new entity; how unset fields are treated
        // depends on the mapper's update.
        admissionEntity.setXId(patientAdmissionVoReq.getAdmId());
        admissionEntity.setStatus(StatusEnum.IN_CONSULTATION.getValue());
        Integer servTime = orderEntity.getServTime();
        admissionEntity.setStartTime(new Date());
        // For example, a servTime of 24 gives an end time exactly one day after the start.
        admissionEntity.setEndTime(DateUtils.dateAddHours(admissionEntity.getStartTime(), servTime));
        //设置接诊时间
        admissionEntity.setReceptionTime(new Date());
        admissionMapper.update(admissionEntity);
        imInformService.patientAdmissionSendImMessage(patientAdmissionVoReq.getAdmId());
        appPushService.patientAdmission(patientAdmissionVoReq.getAdmId());
        aliSmsPushService.patientAdmission(patientAdmissionVoReq.getAdmId());
    }

    /**
     * Builds the scheduled start from the order's schedule day (yyyy-MM-dd) plus characters 12 to
     * 16 of scheduleRecordDate as hours and minutes. If those characters read 09:30, the start
     * becomes that day at 09:30:00. Check-in is allowed only once that moment is strictly in the
     * past, and scheduleRecordDate must be at least 17 characters long or substring throws.
     */
    private boolean isCanAdmission(OrderEntity orderEntity) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String scheduleDate = simpleDateFormat.format(orderEntity.getScheduleDate());
        // 根据预约时间
        Date admissionStartTime = DateUtils.convertStrToDate(scheduleDate + " " + orderEntity.getScheduleRecordDate().substring(12, 17) + ":00");
        if (admissionStartTime.getTime() < System.currentTimeMillis()) {
            return true;
        }
        return false;
    }

    /**
     * 延时问诊查询接口
     *
     * @param patientAdmissionVoReq
     */
    @Override
    public BaseResponse<TimeDelayQueryRespVO> timeDelayQuery(PatientAdmissionVoReq patientAdmissionVoReq) {

        // Reports extension limits for a visit. The given admission only supplies a key: its
        // same-named fields are copied into the newest-admission query. The figures then come from
        // the newest admission for that key, which may be a different row from the one requested.
        AdmissionEntity admission = admissionMapper.findById(patientAdmissionVoReq.getAdmId());

        if (admission == null) {
            return BaseResponse.error("就诊记录不存在");
        }

        QueryNewestOrderorAdmDTO queryDto = new QueryNewestOrderorAdmDTO();
        BeanUtils.copyProperties(admission, queryDto);

        admission = admissionMapper.getNewestAdmission(queryDto);

        if (admission == null) {
            return BaseResponse.error("就诊记录不存在");
        }


        if (StatusEnum.IN_CONSULTATION.getValue().equals(admission.getStatus())) {

            TimeDelayQueryRespVO timeDelayQueryRespVO = new TimeDelayQueryRespVO();
            timeDelayQueryRespVO.setAdmId(admission.getXId());
            timeDelayQueryRespVO.setMsgCurrent(admission.getCurrentNum());
            timeDelayQueryRespVO.setTimeDelayCurrent(admission.getExtendTimes());
            timeDelayQueryRespVO.setMsgMax(admission.getTotalNum());
            if (StatusEnum.IN_CONSULTATION.getValue().equals(admission.getStatus())) {
                // Remaining time in milliseconds, negative once the end time has passed; an end
                // time 15 minutes away gives 900000.
                timeDelayQueryRespVO.setTimeCurrent(admission.getEndTime().getTime() - System.currentTimeMillis());
                timeDelayQueryRespVO.setStatusDesc("咨询中");
                // timeMax is left unset when exactly two extensions have been used, the same limit
                // of 2 that is reported as timeDelayMax and enforced by timeDelayUpdate.
                if (!Integer.valueOf(2).equals(admission.getExtendTimes())) {
                    timeDelayQueryRespVO.setTimeMax(CommonConstants.TIMEMAX);
                }

            }
            timeDelayQueryRespVO.setTimeDelayMax(2);
            return BaseResponse.success(timeDelayQueryRespVO);
        }
        return BaseResponse.error("不可延长的就诊状态");

    }


    /**
     * 患者端延时问诊
     *
     * @param timeDelayUpdateReqVO
     * @return
     */
    @Override
    public BaseResponse<String> timeDelayUpdate(TimeDelayUpdateReqVO timeDelayUpdateReqVO) {

        // Extends an in-consultation visit. The requested admission must also be the newest one
        // for its key, so an older visit cannot be extended once a newer one exists.
        AdmissionEntity admission = admissionMapper.findById(timeDelayUpdateReqVO.getAdmId());

        if (admission == null) {
            return BaseResponse.error("就诊记录不存在");
        }

        QueryNewestOrderorAdmDTO queryDto = new QueryNewestOrderorAdmDTO();
        BeanUtils.copyProperties(admission, queryDto);

        admission = admissionMapper.getNewestAdmission(queryDto);

        if (admission == null) {
            return BaseResponse.error("就诊记录不存在");
        }
        if (!admission.getXId().equals(timeDelayUpdateReqVO.getAdmId())) {
            return BaseResponse.error("就诊记录校验失败");
        }


        if (StatusEnum.IN_CONSULTATION.getValue().equals(admission.getStatus())) {

            // A null extension count counts as zero, so two extensions are allowed and a third
            // request is rejected.
            if (admission.getExtendTimes() != null && admission.getExtendTimes() >= 2) {
                return BaseResponse.error("延长次数已经达到上限，延时失败");
            }
            // The increase is in hours and is added to the current end time, not to now; a
            // timeIncrease of 1 adds 3,600,000 ms.
            admission.setEndTime(new Date(admission.getEndTime().getTime() + timeDelayUpdateReqVO.getTimeIncrease() * 60 * 60 * 1000));
            log.info("1延时时间EndTime: {}" + JSON.toJSONString(admission.getEndTime().getTime()));
            log.info("1延时时间EndTime: {}" + JSON.toJSONString(admission.getEndTime()));

            // The extension count goes from null to 1 or from n to n+1. The IM delay notice is
            // sent only when the update changes at least one row.
            admission.setExtendTimes((admission.getExtendTimes() == null ? 1 : admission.getExtendTimes() + 1));
            if (admissionMapper.update(admission) > 0) {
                imInformService.delay(admission.getXId());
                log.info("延时就诊记录,admId={}", admission.getXId());
                return BaseResponse.success("延时成功");
            }
            return BaseResponse.error("延长失败,请稍候重试");
        }
        return BaseResponse.error("不可延长的就诊状态");
    }

    /**
     * 医生开具医嘱
     *
     * @param medicalOpinionDto medicalOpinionDto
     * @return string
     */
    @Override
    public BaseResponse<String> medicalOpinion(MedicalOpinionDto medicalOpinionDto) {
        // Stores the doctor's opinion through the mapper and always reports success. The IM notice
        // is sent whenever the mapper returns a count, including a count of 0.
        Integer updateCount = admissionMapper.medicalOpinion(medicalOpinionDto);
        if (updateCount != null) {
            imInformService.medicalOpinion(medicalOpinionDto.getAdmId());
        }
        return BaseResponse.success();
    }

    /**
     * 医生端拒绝就诊
     *
     * @param updateRefuseAdmDTO updateRefuseAdmDTO
     * @return BaseResponse
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public BaseResponse<String> updateRefuseAdm(UpdateRefuseAdmDTO updateRefuseAdmDTO) {
        // Doctor refusal, allowed only for admissions still waiting to be received; others are
        // rejected before anything changes. When refuseAdmission reports failure, the transaction
        // is marked rollback-only so the status written there is undone.
        AdmissionEntity admission = admissionMapper.findById(updateRefuseAdmDTO.getAdmissionId());
        if (admission == null) {
            return BaseResponse.error("不存在的就诊记录");
        }

        if (!StatusEnum.TO_BE_RECEIVED.getValue().equals(admission.getStatus())) {
            return BaseResponse.error("非可拒绝的就诊记录");
        }

        if (!refuseAdmission(admission, updateRefuseAdmDTO)) {
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return BaseResponse.error("取消就诊失败");
        }

        return BaseResponse.success();
    }

    /**
     * Sets refund-applied status, the doctor's message and an end time of now, and writes them
     * before refunding; the order is loaded first for its amount, patient and app code. A non-zero
     * amount triggers a refund, and a refund failure returns false before any notice is sent. On
     * success the IM refusal notice, the IM login message and a mini-program notice with the
     * refusal template follow.
     */
    private boolean refuseAdmission(AdmissionEntity admission, UpdateRefuseAdmDTO updateRefuseAdmDTO) {

        admission.setStatus(StatusEnum.REFUNDED_APPLY.getValue());
        admission.setMessage(updateRefuseAdmDTO.getMessage());
        admission.setEndTime(new Date());
        OrderEntity orderEntity = orderMapper.findById(admission.getOrderId());
        admissionMapper.update(admission);
        if (0 != orderEntity.getPayAmount().compareTo(new BigDecimal(0))) {
            if (!refund(admission.getXId())) {
                return false;
            }
        }


        //im系统内回执消息,删除im账号
        imInformService.refuse(admission.getXId(), updateRefuseAdmDTO.getMessage(), orderEntity.getPayAmount());
        imMqSendService.sendLogin(admission.getXId());
        smallProgramPushService.onlineVisitsRefusePush(orderEntity.getPatientId(), orderEntity.getAppCode(),
                orderEntity.getDoctorName(), "refusal_treatment_notify");

        return true;
    }

    /**
     * Rereads admission and order by id, then asks the payment callback service for a refund with
     * the order id as outTradeNo and the deal sequence as trade number. A missing admission or a
     * refused refund is logged and returned as false. On refusal, the message is also set as the
     * remark on the reread admission object.
     */
    private boolean refund(String admId) {
        AdmissionEntity admission = admissionMapper.findById(admId);
        if (admission == null) {
            log.error("医生拒绝退款失败，就诊记录不存在，就诊记录ID：{}", admId);
            return false;
        }
        OrderEntity order = orderMapper.findById(admission.getOrderId());

        //去支付云退款
        PayCreateOrderVo payCreateOrderVo = new PayCreateOrderVo();
        payCreateOrderVo.setDealTradeNo(order.getDealSeq());
        payCreateOrderVo.setOutTradeNo(order.getXId());
        payCreateOrderVo.setPayChannel(order.getPayMethod());
        payCreateOrderVo.setPayType("APP");
        BaseResponse baseResponse = payCallBackService.refundCalls(payCreateOrderVo);

        if (!baseResponse.isSuccess()) {
            admission.setXRemark(baseResponse.getMsg());
            log.error("医生拒绝退款失败，就诊记录ID：{},订单Id：{}，原因：{}", admission.getXId(), order.getXId(), baseResponse.getMsg());
            return false;
        }
        return true;
    }

    /**
     * 医生端主动结束问诊
     */
    @Override
    public BaseResponse<String> updateFinishAdm(AdmReqVO admReqVO) {
        // Doctor ends a visit. Any status other than in consultation returns success with no
        // change, so repeated calls return success without side effects. The visit then ends now
        // with its message counter reset to zero and status finish-applied, and notices go out
        // only when exactly one row is updated.
        AdmissionEntity admission = admissionMapper.findById(admReqVO.getAdmId());
        if (!StatusEnum.IN_CONSULTATION.getValue().equals(admission.getStatus())) {
            return BaseResponse.success();
        }
        admission.setEndTime(new Date());
        admission.setCurrentNum(0);
        admission.setStatus(StatusEnum.FINISH_APPLY.getValue());
        if (updateAdmission(admission)) {


            //im系统推送消息
            imInformService.initiativeFinish(admReqVO.getAdmId());
            // 删除 IM 账户
            imMqSendService.sendLogin(admission.getXId());
            // 推送医生 患者端 关注事件 小程序
            OrderEntity orderEntity = orderMapper.findById(admission.getOrderId());
            smallProgramPushService.onlineVisitsProgramCompletionPush(orderEntity.getDoctorName(), orderEntity.getPatientId(), orderEntity.getAppCode());
            return BaseResponse.success();
        }

        return BaseResponse.error("操作失败!");
    }

    /**
     * True only when the update touches exactly one row; zero rows and several rows both count as
     * failure.
     */
    private Boolean updateAdmission(AdmissionEntity entity) {
        if (admissionMapper.update(entity) != 1) {
            return false;
        }
        return true;
    }

    /**
     * 患者端主动结束问诊
     */
    @Override
    public BaseResponse<String> patientEndAdm(AdmReqVO admReqVO) {
        // Patient ends a visit. Like the doctor path it ignores visits not in consultation. Unlike
        // it, it resets the message counter only for personal doctors, sets patientFinish to 1,
        // and accepts any positive update count. The returned data string is the finish-applied
        // status value.
        AdmissionEntity admission = admissionMapper.findById(admReqVO.getAdmId());
        if (!StatusEnum.IN_CONSULTATION.getValue().equals(admission.getStatus())) {
            return BaseResponse.success();
        }
        admission.setEndTime(new Date());
        // 设置为待评价状态
        admission.setStatus(StatusEnum.FINISH_APPLY.getValue());
        if (DoctorTypeEnum.PERSONAL.getValue().equals(admission.getDoctorType())) {
            admission.setCurrentNum(0);
        }
        admission.setPatientFinish(1);
        Integer count = admissionMapper.update(admission);

        if (count > 0) {
            OrderEntity orderEntity = orderMapper.findById(admission.getOrderId());
            // 推送医生患者已结束咨询小程序通知
            smallProgramPushService.onlineVisitsProgramCompletionPush(orderEntity.getDoctorName(), orderEntity.getPatientId(), orderEntity.getAppCode());
            return BaseResponse.success(StatusEnum.FINISH_APPLY.getValue().toString());
        }
        return BaseResponse.error("跟新就诊记录失败");
    }

    /**
     * Wraps the mapper lookup; a missing admission yields success with null data rather than an
     * error.
     */
    @Override
    public BaseResponse<AdmissionEntity> findById(String admId) {
        return BaseResponse.success(admissionMapper.findById(admId));
    }

}
