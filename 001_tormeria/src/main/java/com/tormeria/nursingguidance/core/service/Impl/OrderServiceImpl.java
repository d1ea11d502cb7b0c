/*
 * Creates, lists and cancels online consultation orders against a doctor's schedule slots, and
 * reads finished consultation records. Both create paths take a lock from RedisUtil keyed on
 * hospital, patient, doctor and department. They then price the order from the matching schedule
 * record through calculateOrderPrice, check the client's price and the slot's remaining count,
 * build the row with orderInfo, decrement the slot, insert it and bump the doctor's service
 * counter through addServiceCount. The free path also marks the order paid, writes an admission
 * record and hands it to PayAsyncService. Listing methods turn client status filters into order
 * and admission filters, page through OrderMapper and add doctor details fetched per row from
 * DoctorInfoClient.
 */
package com.tormeria.nursingguidance.core.service.Impl;

import com.alibaba.fastjson.JSON;
import com.doctoruser.api.common.enums.DoctorTypeEnum;
import com.doctoruser.api.pojo.base.dto.doctor.QueryPersonnelInfoReq;
import com.doctoruser.api.pojo.base.vo.doctor.PersonnelInfo;
import com.tormeria.forward.client.feignclient.DoctorInfoClient;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.AdmissionEntity;
import com.tormeria.nursingguidance.common.model.OrderEntity;
import com.tormeria.nursingguidance.common.model.PatientEntity;
import com.tormeria.nursingguidance.common.model.StatisticsEntity;
import com.tormeria.nursingguidance.common.vo.order.AdvisoryDetailDTO;
import com.tormeria.nursingguidance.common.vo.order.CancelOrderReqVO;
import com.tormeria.nursingguidance.common.vo.order.DocPatientIdHistoryDetail;
import com.tormeria.nursingguidance.common.vo.order.DocPatientIdHistoryDto;
import com.tormeria.nursingguidance.common.vo.order.DocPatientIdHistoryVo;
import com.tormeria.nursingguidance.common.vo.order.DoctorNetinquiryOrderListVo;
import com.tormeria.nursingguidance.common.vo.order.GetDoctorNetinquiryOrdersDTO;
import com.tormeria.nursingguidance.common.vo.order.ImmediateConsultationDTO;
import com.tormeria.nursingguidance.common.vo.order.OrderCreateResponseDTO;
import com.tormeria.nursingguidance.common.vo.order.PatientNetinquiryOrderListVo;
import com.tormeria.nursingguidance.common.vo.order.QueryDoctorNetinquiryOrdersDTO;
import com.tormeria.nursingguidance.common.vo.order.QueryPatientNetinquiryOrdersDTO;
import com.tormeria.nursingguidance.common.vo.order.QuiryDoctorNetinquiryOrderDTO;
import com.tormeria.nursingguidance.common.vo.order.QuiryPatientNetinquiryOrderDTO;
import com.tormeria.nursingguidance.common.vo.order.ServiceConfigVo;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.PaientBookVo;
import com.tormeria.nursingguidance.common.vo.scheduleRecord.PatientBookDTO;
import com.tormeria.nursingguidance.core.common.constants.CommonConstants;
import com.tormeria.nursingguidance.core.common.constants.SystemConstants;
import com.tormeria.nursingguidance.core.common.enums.ChannelCodeEnum;
import com.tormeria.nursingguidance.core.common.enums.ScheduleRecordEnum;
import com.tormeria.nursingguidance.core.common.enums.ServiceTypeEnum;
import com.tormeria.nursingguidance.core.common.enums.StatusEnum;
import com.tormeria.nursingguidance.core.common.properties.ProjProperties;
import com.tormeria.nursingguidance.core.dao.AdmissionMapper;
import com.tormeria.nursingguidance.core.dao.OrderMapper;
import com.tormeria.nursingguidance.core.dao.PatientMapper;
import com.tormeria.nursingguidance.core.dao.PatientMedicalPictureMapper;
import com.tormeria.nursingguidance.core.dao.ScheduleRecordMapper;
import com.tormeria.nursingguidance.core.dao.StatisticsMapper;
import com.tormeria.nursingguidance.core.exception.AdmissionException;
import com.tormeria.nursingguidance.core.service.OrderService;
import com.tormeria.nursingguidance.core.service.PayAsyncService;
import com.tormeria.nursingguidance.core.utils.DateUtils;
import com.tormeria.nursingguidance.core.utils.InternetHospitalDetailInfoUtil;
import com.tormeria.nursingguidance.core.utils.MD5Util;
import com.tormeria.nursingguidance.core.utils.PageUtil;
import com.tormeria.nursingguidance.core.utils.RedisUtil;
import com.tormeria.nursingguidance.core.utils.UUIDUtil;
import com.tormeria.nursingguidance.core.vo.InternetHospitalEntity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class OrderServiceImpl implements OrderService {

    private final static Logger log = LoggerFactory.getLogger(OrderServiceImpl.class);

    @Autowired
    private PatientMapper patientMapper;
    @Autowired
    private OrderMapper orderMapper;
    @Autowired
    private ScheduleRecordMapper scheduleRecordMapper;
    @Autowired
    private StatisticsMapper statisticsMapper;
    @Autowired
    private AdmissionMapper admissionMapper;
    @Autowired
    private PayAsyncService payAsyncService;
    /**
     * Remote doctor directory used by both list methods. It is called once per returned row, so a
     * page of 10 orders makes 10 remote calls.
     */
    @Autowired
    private DoctorInfoClient doctorClient;
    /**
     * Supplies the internet hospital service URL that handleInquireCondition uses to resolve an
     * organ id into an app code.
     */
    @Autowired
    private ProjProperties projProperties;
    /**
     * Reads the picture list attached to a medical record for the consultation detail view.
     */
    @Autowired
    private PatientMedicalPictureMapper medicalPictureMapper;

    /**
     * 立即咨询-创建订单
     *
     * @param immediateConsultationDTO
     * @return
     */
    @Override
    public BaseResponse<OrderCreateResponseDTO> createOrderForSinoJapaneseFriendship(ImmediateConsultationDTO immediateConsultationDTO) {

        // 加入分布式锁，防止业务重复提交
        String lockKey = "inquiry_create_order_" + MD5Util.md5((immediateConsultationDTO.getHospitalId()
            + "_" + immediateConsultationDTO.getPatientId()
            + "_" + immediateConsultationDTO.getDoctorId()
            +"_" + immediateConsultationDTO.getDeptId()));
        log.info("====lockKey====>{}", JSON.toJSONString(lockKey));
        // The key combines hospital, patient, doctor and department ids, hashed through MD5Util. A
        // false result refuses the request with a "too frequent" message, so a repeated submit for
        // the same combination is turned away instead of creating a second order. The same key
        // prefix is used by the free create path, so the two paths also block each other for the
        // same combination.
        Boolean lockFlag = RedisUtil.getLock(lockKey, 2L);
        if (!lockFlag) {
            return BaseResponse.error("操作太频繁，请稍后再试");
        }
        //第二步--计算订单价格
        ServiceConfigVo serviceConfig = calculateOrderPrice(
                immediateConsultationDTO.getAppCode(),
                immediateConsultationDTO.getDoctorId(),
                immediateConsultationDTO.getServType(),
                immediateConsultationDTO.getScheduleDate(),
                immediateConsultationDTO.getScheduleRange(),
                immediateConsultationDTO.getDeptId());
        // calculateOrderPrice returns null both for service types other than NOS and for NOS when
        // no schedule record matches. Both cases surface here as a price lookup failure.
        if (null == serviceConfig) {
            return BaseResponse.error("获取订单价格失败");
        }
        // 判断订单价格是否正确
        if (serviceConfig.getPrice().compareTo(immediateConsultationDTO.getOrderPrice()) != 0) {
            // The price the client sends must equal the schedule record's registration fee under
            // BigDecimal.compareTo, which ignores scale. A client price of 10.0 against a fee of
            // 10.00 passes, while 9.99 against 10.00 is rejected.
            return BaseResponse.error("订单价格不正确");
        }
        // 预约号源判断限额
        if (immediateConsultationDTO.getServType().equals(ServiceTypeEnum.NOS.getValue())) {
            // For NOS orders dailyLimit holds the schedule record's available count, so a slot
            // with 0 or fewer places left is refused here, before any row is written. With 1 place
            // left the check passes and the later decrement uses it up.
            if (0 >= serviceConfig.getDailyLimit()) {
                return BaseResponse.error("预约号源已达上限");
            }
        }
        //第三步--查询患者信息
        PatientEntity patientEntity = patientMapper.findOneByPatientId(immediateConsultationDTO.getPatientId());
        // The patient row is only checked for existence. None of its fields flow into the order,
        // which takes patient data from the request.
        if (null == patientEntity) {
            return BaseResponse.error("未查询到患者信息");
        }
        //第四步--创建订单
        // 预约号源需扣减可预约数
        String serviceName = ServiceTypeEnum.getDesc(immediateConsultationDTO.getServType());
        // orderInfo leaves the order in TOPAY status with both pay amounts equal to the schedule
        // fee; this path keeps that status until payment.
        OrderEntity orderEntity = orderInfo(immediateConsultationDTO, serviceConfig);
        // The schedule record is looked up again here to get its id, and its available count is
        // reduced before the order row is inserted. If the lookup finds nothing the order is still
        // inserted without a decrement.
        if (ServiceTypeEnum.NOS.getValue().equals(orderEntity.getServType())) {
            PatientBookDTO patientBookDTO = new PatientBookDTO();
            patientBookDTO.setScheduleRange(immediateConsultationDTO.getScheduleRange());
            patientBookDTO.setScheduleDate(immediateConsultationDTO.getScheduleDate());
            patientBookDTO.setAppCode(orderEntity.getAppCode());
            patientBookDTO.setDoctorId(orderEntity.getDoctorId());
            // orderInfo parsed the department id into a Long; it is turned back into a String
            // because the booking query takes text.
            patientBookDTO.setDeptId(orderEntity.getDeptId().toString());
            PaientBookVo patientBookVo = scheduleRecordMapper.patientSubscribe(patientBookDTO);
            if (patientBookVo != null) {
                scheduleRecordMapper.reduceAvailableCount(patientBookVo.getId());
            }
        }
        // The order's own ids, sequence numbers and timestamps are already set by orderInfo, so
        // the response below is filled from the entity rather than from anything the insert
        // returns.
        orderMapper.insert(orderEntity);
        log.info("创建订单成功==>{}", JSON.toJSONString(orderEntity));
        OrderCreateResponseDTO responseDTO = new OrderCreateResponseDTO();
        responseDTO.setOrderId(orderEntity.getXId());
        responseDTO.setDealSeq(orderEntity.getDealSeq());
        responseDTO.setOrderSeq(orderEntity.getOrderSeq());
        responseDTO.setXCreateTime(orderEntity.getXCreateTime());
        responseDTO.setServiceName(serviceName);
        responseDTO.setPayAmount(orderEntity.getPayAmount());
        responseDTO.setPayPrice(orderEntity.getPayPrice());

        responseDTO.setScheduleDate(orderEntity.getScheduleDate());
        responseDTO.setScheduleRange(orderEntity.getScheduleRange());
        responseDTO.setScheduleRecordDate(orderEntity.getScheduleRecordDate());
        //插入或累加咨询次数统计信息
        addServiceCount(orderEntity.getDoctorId(), orderEntity.getAppCode(), orderEntity.getServType());
        return BaseResponse.success(responseDTO);
    }

    /**
     * 无需支付创建订单
     *
     * @param immediateConsultationDTO
     * @return
     */
    @Override
    public BaseResponse<OrderCreateResponseDTO> createOrderForNoPayForSinoJapaneseFriendship(ImmediateConsultationDTO immediateConsultationDTO) throws AdmissionException {

        // 加入分布式锁，防止业务重复提交
        String lockKey = "inquiry_create_order_" + MD5Util.md5((immediateConsultationDTO.getHospitalId()
                + "_" + immediateConsultationDTO.getPatientId()
                + "_" + immediateConsultationDTO.getDoctorId()
                +"_" + immediateConsultationDTO.getDeptId()));
        log.info("====lockKey====>{}", JSON.toJSONString(lockKey));
        // Shares the key format and prefix with the paid create path, so a paid and a free request
        // for the same hospital, patient, doctor and department block each other while the lock is
        // held.
        Boolean lockFlag = RedisUtil.getLock(lockKey, 2L);
        if (!lockFlag) {
            return BaseResponse.error("操作太频繁，请稍后再试");
        }
        //第二步--计算订单价格
        ServiceConfigVo serviceConfig = calculateOrderPrice(
                immediateConsultationDTO.getAppCode(),
                immediateConsultationDTO.getDoctorId(),
                immediateConsultationDTO.getServType(),
                immediateConsultationDTO.getScheduleDate(),
                immediateConsultationDTO.getScheduleRange(),
                immediateConsultationDTO.getDeptId());
        if (null == serviceConfig) {
            return BaseResponse.error("获取订单价格失败");
        }
        // 判断订单价格是否正确
        BigDecimal orderPrice = serviceConfig.getPrice();
        // Same exact price match as the paid path, compared with compareTo so scale differences
        // such as 0 and 0.00 do not matter.
        if (orderPrice.compareTo(immediateConsultationDTO.getOrderPrice()) != 0) {
            return BaseResponse.error("订单价格不正确");
        }
        // 仅免费服务可无需支付创建订单
        if (orderPrice.compareTo(BigDecimal.ZERO) != 0) {
            // Only a zero fee may skip payment. A fee of 0.00 passes because compareTo with
            // BigDecimal.ZERO returns 0, while any fee above zero is sent back to the paid flow.
            return BaseResponse.error("该服务需支付，请通过支付流程创建订单");
        }
       // 可预约号源判断限额
        if (immediateConsultationDTO.getServType().equals(ServiceTypeEnum.NOS.getValue())) {
            // Same slot check as the paid path: an available count of 0 or less refuses the order.
            if (0 >= serviceConfig.getDailyLimit()) {
                return BaseResponse.error("预约号源已达上限");
            }
        }
        //第三步--查询患者信息
        PatientEntity patientEntity = patientMapper.findOneByPatientId(immediateConsultationDTO.getPatientId());
        if (patientEntity == null) {
            return BaseResponse.error("未查询到患者信息");
        }
        // 创建订单
        String serviceName = ServiceTypeEnum.getDesc(immediateConsultationDTO.getServType());
        OrderEntity orderEntity = orderInfo(immediateConsultationDTO, serviceConfig);
        // Overrides the TOPAY status set by orderInfo, because no payment step follows for a free
        // order.
        orderEntity.setStatus(StatusEnum.PAID.getValue());
        if (ServiceTypeEnum.NOS.getValue().equals(orderEntity.getServType())) {
            PatientBookDTO patientBookDTO = new PatientBookDTO();
            patientBookDTO.setScheduleRange(immediateConsultationDTO.getScheduleRange());
            patientBookDTO.setScheduleDate(immediateConsultationDTO.getScheduleDate());
            // Besides the fields the paid path sends, the organ id is also passed to the schedule
            // lookup here.
            patientBookDTO.setOrganId(orderEntity.getOrganId());
            patientBookDTO.setAppCode(orderEntity.getAppCode());
            patientBookDTO.setDoctorId(orderEntity.getDoctorId());
            patientBookDTO.setDeptId(orderEntity.getDeptId().toString());
            PaientBookVo patientBookVo = scheduleRecordMapper.patientSubscribe(patientBookDTO);
            if (patientBookVo != null) {
                scheduleRecordMapper.reduceAvailableCount(patientBookVo.getId());
            }
        }
        orderMapper.insert(orderEntity);
        log.info("创建订单成功==>{}", JSON.toJSONString(orderEntity));
        // 创建就诊记录
        AdmissionEntity admissionEntity = createAdmissionEntityForSinoJapaneseFriendship(orderEntity);
        Integer insertAdmissionRes = admissionMapper.insertAdvisoryRecord(admissionEntity);
        log.info("doWhilePayCallBack insertAdmissionRes ===>{}", insertAdmissionRes);
        // The follow-up task runs only when the insert reports at least one row. A null or 0
        // result skips it, but the order stays inserted and the method still returns success.
        if (insertAdmissionRes != null && insertAdmissionRes >= 1) {
            // 后续业务处理
            payAsyncService.asyncTask(admissionEntity.getXId());
        }
        OrderCreateResponseDTO responseDTO = new OrderCreateResponseDTO();
        responseDTO.setOrderId(orderEntity.getXId());
        responseDTO.setDealSeq(orderEntity.getDealSeq());
        responseDTO.setOrderSeq(orderEntity.getOrderSeq());
        responseDTO.setXCreateTime(orderEntity.getXCreateTime());
        responseDTO.setServiceName(serviceName);
        responseDTO.setPayAmount(orderEntity.getPayAmount());
        responseDTO.setPayPrice(orderEntity.getPayPrice());
        responseDTO.setScheduleDate(orderEntity.getScheduleDate());
        responseDTO.setScheduleRange(orderEntity.getScheduleRange());
        responseDTO.setScheduleRecordDate(orderEntity.getScheduleRecordDate());
        //插入或累加咨询次数统计信息
        addServiceCount(orderEntity.getDoctorId(), orderEntity.getAppCode(), orderEntity.getServType());
        return BaseResponse.success(responseDTO);
    }

    /**
     * 计算订单价格
     *
     * @param appCode 互联网医院编号
     * @param doctorId 医生id
     * @param servType 服务类型
     * @param  scheduleDate 医生排班日期
     * @param scheduleRange 排班范围
     * @param deptId 科室id
     * @return ServiceConfigVo
     */
    private ServiceConfigVo calculateOrderPrice(String appCode, String doctorId, Integer servType, String scheduleDate, Integer scheduleRange, String deptId) {
        // Only NOS orders can be priced. Every other service type is logged and returns null,
        // which both create methods turn into a price failure.
        if (ServiceTypeEnum.NOS.getValue().equals(servType)) {
            //预约号源订单价格取自排班记录
            PatientBookDTO patientBookDTO = new PatientBookDTO();
            patientBookDTO.setDoctorId(doctorId);
            patientBookDTO.setAppCode(appCode);
            patientBookDTO.setScheduleDate(scheduleDate);
            patientBookDTO.setScheduleRange(scheduleRange);
            // Restricts the lookup to schedule records in NORMAL status, so a slot in any other
            // status gives no price and the order is refused.
            patientBookDTO.setStatus(ScheduleRecordEnum.NORMAL.getValue());
            patientBookDTO.setDeptId(deptId);
            PaientBookVo patientBookVo = scheduleRecordMapper.patientSubscribe(patientBookDTO);
            if (null == patientBookVo) {
                log.warn("订单价格计算 - 获取医生价格配置失败");
                return null;
            }
            ServiceConfigVo serviceConfigVo = new ServiceConfigVo();
            serviceConfigVo.setPrice(patientBookVo.getRegFee());
            // The record's available count is carried as dailyLimit; the create methods read it as
            // the number of places left.
            serviceConfigVo.setDailyLimit(patientBookVo.getAvailableCount());
            serviceConfigVo.setScheduleRange(patientBookVo.getScheduleRange());
            // The schedule date comes back as a string and is converted to a Date here, because
            // OrderEntity stores it as a Date. cancelOrder formats it back to yyyy-MM-dd text for
            // the schedule lookup.
            serviceConfigVo.setScheduleDate(DateUtils.stringToSimpleDate(patientBookVo.getScheduleDate()));
            serviceConfigVo.setNumLimit(patientBookVo.getNumLimit());
            serviceConfigVo.setScheduleRecordDate(patientBookVo.getScheduleRecordDate());
            serviceConfigVo.setServTime(patientBookVo.getServTime());
            return serviceConfigVo;

        } else {
            log.warn("订单价格计算 - 未知的业务类型:{}", servType);
            return null;
        }
    }

    /**
     * 订单信息实体
     *
     * @param immediateConsultationDTO
     * @param serviceConfig
     * @return
     */
    private OrderEntity orderInfo(ImmediateConsultationDTO immediateConsultationDTO, ServiceConfigVo serviceConfig) {
        // Builds a new, unpersisted order from the request plus the priced schedule data. Callers
        // may change its status before inserting it.
        OrderEntity orderEntity = new OrderEntity();
        orderEntity.setHospitalId(immediateConsultationDTO.getHospitalId());
        // The request's hospital id is stored as both hospital id and organ id; later schedule
        // lookups and the admission record read the organ id.
        orderEntity.setOrganId(immediateConsultationDTO.getHospitalId());
        orderEntity.setHospitalName(immediateConsultationDTO.getHospitalName());
        orderEntity.setAppCode(immediateConsultationDTO.getAppCode());
        orderEntity.setDoctorId(immediateConsultationDTO.getDoctorId());
        orderEntity.setPatientId(immediateConsultationDTO.getPatientId());
        orderEntity.setDoctorType(immediateConsultationDTO.getDoctorType());
        orderEntity.setMedicalRecordId(immediateConsultationDTO.getMedicalRecordId());
        orderEntity.setServType(immediateConsultationDTO.getServType());
        orderEntity.setDeptName(immediateConsultationDTO.getDeptName());
        orderEntity.setDoctorName(immediateConsultationDTO.getDoctorName());
        //排班范围
        orderEntity.setScheduleRange(immediateConsultationDTO.getScheduleRange());
        orderEntity.setIdcard(immediateConsultationDTO.getIdcard());
        orderEntity.setUserId(immediateConsultationDTO.getUserId());
        // Pay amount and pay price are both the schedule fee, so no discount or adjustment is
        // applied anywhere in this class.
        orderEntity.setPayAmount(serviceConfig.getPrice());
        orderEntity.setPayPrice(serviceConfig.getPrice());
        //生成订单流水号
        orderEntity.setOrderSeq(UUIDUtil.generateViewId());
        //渠道号码：微信
        orderEntity.setPayMethod(ChannelCodeEnum.WECHAT.getValue());
        // Long.valueOf throws NumberFormatException for a department id that is not a whole
        // number. That happens after the price and patient checks have already passed, and before
        // anything is written.
        orderEntity.setDeptId(Long.valueOf(immediateConsultationDTO.getDeptId()));
        //生成交易流水号
        orderEntity.setDealSeq(UUIDUtil.generateViewId());
        orderEntity.setStatus(StatusEnum.TOPAY.getValue());
        //出诊日期
        orderEntity.setScheduleDate(serviceConfig.getScheduleDate());
        //服务期限
        orderEntity.setServTime(serviceConfig.getServTime());
        //次数
        orderEntity.setTotalNum(serviceConfig.getNumLimit());
        //服务开通时间
        orderEntity.setScheduleRecordDate(serviceConfig.getScheduleRecordDate());
        orderEntity.setXCreateTime(new Date());
        orderEntity.setXUpdateTime(new Date());
        orderEntity.setXVersion(0L);
        // The order's primary key comes from generateViewId, while the admission and statistics
        // rows use getUUID. The admission links back through this value as its order id.
        orderEntity.setXId(UUIDUtil.generateViewId());
        return orderEntity;
    }

    /**
     * 就诊记录实体信息
     *
     * @param orderInfo
     * @return
     */
    private AdmissionEntity createAdmissionEntityForSinoJapaneseFriendship(OrderEntity orderInfo) {
        // Maps a paid order to its admission row. The order must already carry its generated id,
        // because that id becomes the admission's order id.
        AdmissionEntity entity = new AdmissionEntity();
        entity.setAppCode(orderInfo.getAppCode());
        entity.setOrganId(orderInfo.getOrganId());
        entity.setOrderId(orderInfo.getXId());
        entity.setPatientId(orderInfo.getPatientId());
        entity.setDoctorId(orderInfo.getDoctorId());
        entity.setDoctorType(orderInfo.getDoctorType());
        entity.setServType(orderInfo.getServType());
        entity.setStatus(StatusEnum.TO_BE_RECEIVED.getValue());
        //就诊登记id
        entity.setMedicalRecordId(orderInfo.getMedicalRecordId());
        entity.setXCreateTime(new Date());
        entity.setXUpdateTime(new Date());
        //服务期限
        entity.setServTime(orderInfo.getServTime());
        //暂停次数
        entity.setPauseTime(0L);
        entity.setXId(UUIDUtil.getUUID());
        // Version starts at 1 here, while orders start at 0.
        entity.setXVersion(1L);
        //可接诊次数
        entity.setTotalNum(orderInfo.getTotalNum());
        //当前可接诊次数
        entity.setCurrentNum(orderInfo.getTotalNum());

        return entity;
    }

    /**
     * 无统计记录时先插入，再累加咨询次数
     */
    private void addServiceCount(String doctorId, String appCode, Integer servType) {
        // Reads first and inserts a fresh row only when none exists for this doctor, app code and
        // service type. The addServTimes call below then runs in both cases, so a new row and an
        // existing row are updated the same way.
        StatisticsEntity statistics = statisticsMapper.getStatisticsInfo(doctorId, appCode, servType);

        if (null == statistics) {
            StatisticsEntity statisticsEntity = new StatisticsEntity();
            statisticsEntity.setDoctorId(doctorId);
            statisticsEntity.setAppCode(appCode);
            // The doctor type is fixed at 1 here and not taken from the order.
            statisticsEntity.setDoctorType(1);
            // The new row starts at 0 so that the addServTimes call below also counts the order
            // that caused the row to be created.
            statisticsEntity.setServTimes(0);
            //初始化总评分为5分
            statisticsEntity.setTotalScore(new BigDecimal("5.00"));
            statisticsEntity.setXId(UUIDUtil.getUUID());
            statisticsEntity.setXUpdateTime(new Date());
            statisticsEntity.setXCreateTime(new Date());
            statisticsEntity.setServType(servType);
            statisticsMapper.insert(statisticsEntity);
        }
        //增加咨询服务的次数
        statisticsMapper.addServTimes(doctorId, appCode, servType);

    }

    /**
     * 分页查询-根据用户id和就诊人id，条件筛选后查询订单列表信息
     *
     * @param queryPatientNetinquiryOrdersDTO
     * @return
     */
    @Override
    public BaseResponse<List<PatientNetinquiryOrderListVo>> getPatientNetinquiryOrders(QueryPatientNetinquiryOrdersDTO queryPatientNetinquiryOrdersDTO) {
        //订单状态筛选
        if (!queryPatientNetinquiryOrdersDTO.getStatusNum().equals("")){
            // expandStatusNum turns one client status code into a comma-joined list. CANCEL and
            // TOPAY are returned as single codes and describe the order itself; the others
            // describe the admission, and FINISH_APPLY widens to FINISH_APPLY and FINISH_TIME_OUT.
            String statusNum = expandStatusNum(queryPatientNetinquiryOrdersDTO.getStatusNum());
            if (statusNum.equals(StatusEnum.TOPAY.getValue().toString())) {
                queryPatientNetinquiryOrdersDTO.setOrderStatus(StatusEnum.TOPAY.getValue().toString());
            }
            if (statusNum.equals(StatusEnum.CANCEL.getValue().toString())) {
                queryPatientNetinquiryOrdersDTO.setOrderStatus(StatusEnum.CANCEL.getValue().toString());
            }
            // Once an order status is set, either just above or already on the request, the
            // admission filter is cleared, so the two filters are never both taken from statusNum.
            if(queryPatientNetinquiryOrdersDTO.getOrderStatus() != null){
                statusNum = null;
            }
            queryPatientNetinquiryOrdersDTO.setAdmStatus(statusNum);
        }

        // Any admission status filter implies the order was paid, so the order filter is forced to
        // PAID. For example, a FINISH_APPLY request ends up as admStatus
        // "FINISH_APPLY,FINISH_TIME_OUT" with orderStatus PAID.
        if (queryPatientNetinquiryOrdersDTO.getAdmStatus() != null) {
            queryPatientNetinquiryOrdersDTO.setOrderStatus(StatusEnum.PAID.getValue().toString());
        }
        // Zero-based offset for the mapper: pageNum 3 with pageSize 10 gives startRow 20. pageNum
        // is expected to start at 1.
        Integer startRow = (queryPatientNetinquiryOrdersDTO.getPageNum() - 1) * queryPatientNetinquiryOrdersDTO.getPageSize();
        log.info("dtoListr入参 :{}", JSON.toJSONString(queryPatientNetinquiryOrdersDTO));
        //获取问诊订单列表信息
        List<QuiryPatientNetinquiryOrderDTO> dtoList = orderMapper.getPatientNetinquiryOrders(
                queryPatientNetinquiryOrdersDTO.getUserId(),
                queryPatientNetinquiryOrdersDTO.getPatientId(),
                queryPatientNetinquiryOrdersDTO.getOrderStatus(),
                queryPatientNetinquiryOrdersDTO.getAdmStatus(),
                startRow,
                queryPatientNetinquiryOrdersDTO.getPageSize(),
                queryPatientNetinquiryOrdersDTO.getServType(),
                queryPatientNetinquiryOrdersDTO.getAppCode());
        log.info("dtoList :{}", JSON.toJSONString(dtoList));

        // An empty result returns success with no data at all, not an empty list.
        if (null == dtoList || dtoList.isEmpty()) {
            return BaseResponse.success();
        }
        List<PatientNetinquiryOrderListVo> voList = new ArrayList<>();
        for(QuiryPatientNetinquiryOrderDTO quiryPatientNetinquiryOrderDTO : dtoList){
            QueryPersonnelInfoReq queryPersonnelInfoReq = new QueryPersonnelInfoReq();
            queryPersonnelInfoReq.setDoctorId(quiryPatientNetinquiryOrderDTO.getDoctorId());
            BaseResponse<PersonnelInfo> personnelInfoBaseResponse = doctorClient.queryPersonnelInfo(queryPersonnelInfoReq);
            log.info("req :{}", JSON.toJSONString(personnelInfoBaseResponse));
            PersonnelInfo personnelInfo = null;
            // A failed or null doctor lookup is tolerated: the row is still returned, just without
            // portrait and title.
            if (personnelInfoBaseResponse != null && personnelInfoBaseResponse.isSuccess()) {
                personnelInfo = personnelInfoBaseResponse.getData();
            }
            voList.add(buildPatientNetinquiryOrderListVo(quiryPatientNetinquiryOrderDTO,personnelInfo));
        }
        return BaseResponse.success(voList);
    }

    /**
     * 订单状态
     * @param statusNum
     * @return
     */
    private String expandStatusNum(String statusNum) {
        List<String> list = new ArrayList<>();
        // Integer.valueOf throws NumberFormatException for a non-numeric code. CANCEL and TOPAY
        // return early as single values, while the admission statuses below are gathered into a
        // list.
        if (Integer.valueOf(statusNum).equals(StatusEnum.CANCEL.getValue())) {
            return StatusEnum.CANCEL.getValue().toString();
        }
        if(Integer.valueOf(statusNum).equals(StatusEnum.TOPAY.getValue())) {
            return StatusEnum.TOPAY.getValue().toString();
        }
        if (Integer.valueOf(statusNum).equals(StatusEnum.TO_BE_RECEIVED.getValue())) {
            list.add(StatusEnum.TO_BE_RECEIVED.getValue().toString());
        }
        if (Integer.valueOf(statusNum).equals(StatusEnum.IN_CONSULTATION.getValue())) {
            list.add(StatusEnum.IN_CONSULTATION.getValue().toString());
        }
        if (Integer.valueOf(statusNum).equals(StatusEnum.REFUNDED_REFUSE.getValue())) {
            list.add(StatusEnum.REFUNDED_REFUSE.getValue().toString());
        }
        if (Integer.valueOf(statusNum).equals(StatusEnum.REFUNDED_APPLY.getValue())) {
            list.add(StatusEnum.REFUNDED_APPLY.getValue().toString());
        }
        // This is the one code that expands to two statuses, so finished and timed-out
        // consultations are listed together.
        if (Integer.valueOf(statusNum).equals(StatusEnum.FINISH_APPLY.getValue())) {
            list.add(StatusEnum.FINISH_APPLY.getValue().toString());
            list.add(StatusEnum.FINISH_TIME_OUT.getValue().toString());
        }
        // The joined text, for example "a,b" for two codes, is passed on unchanged as the
        // admission filter string.
        return String.join(",", list);
    }

    /**
     * 封装vo
     *
     * @param quiryPatientNetinquiryOrderDTO
     * @return
     */
    private PatientNetinquiryOrderListVo buildPatientNetinquiryOrderListVo(QuiryPatientNetinquiryOrderDTO quiryPatientNetinquiryOrderDTO, PersonnelInfo personnelInfo) {
        PatientNetinquiryOrderListVo patientNetinquiryOrderListVo = new PatientNetinquiryOrderListVo();
        // Copies every same-named property from the query row. The fields set below then add
        // doctor details and the derived status and times.
        BeanUtils.copyProperties(quiryPatientNetinquiryOrderDTO, patientNetinquiryOrderListVo);
        // Each list row stands for one order, so the count is always 1.
        patientNetinquiryOrderListVo.setCount(1);
        //个人医生填充头像和职称
        if (personnelInfo != null && DoctorTypeEnum.PERSONAL.getValue().equals(quiryPatientNetinquiryOrderDTO.getDoctorType()) && quiryPatientNetinquiryOrderDTO.getDoctorId().equals(personnelInfo.getDoctorId())) {
            patientNetinquiryOrderListVo.setPortrait(personnelInfo.getPortrait());
            patientNetinquiryOrderListVo.setTitleName(personnelInfo.getTitle());
        }
        // Combines order status and admission status into one display status. A null result leaves
        // the expiry and consultation times unset and sets the display status to null.
        Integer status =  StatusEnum.getPatientVoStatus(quiryPatientNetinquiryOrderDTO.getOrderStatus(),quiryPatientNetinquiryOrderDTO.getAdmStatus());
        log.info("患者订单状态==>{}", JSON.toJSONString(status));
        if (null != status) {
            //待支付: 订单过期时间 = 订单创建时间 + 31分钟
            if (StatusEnum.TOPAY.getValue().equals(status)) {
                //订单过期时间
                patientNetinquiryOrderListVo.setExpiredTime(DateUtils.dateAddMinutes(quiryPatientNetinquiryOrderDTO.getOrderCreateTime(), 31));
                patientNetinquiryOrderListVo.setNowTime(new Date());
            }else if (StatusEnum.IN_CONSULTATION.getValue().equals(status)) {
                //问诊中：咨询开始和结束时间
                patientNetinquiryOrderListVo.setNowTime(new Date());
                // Consultation start and end times are only exposed while the consultation is
                // running, together with the server's current time.
                patientNetinquiryOrderListVo.setAdmStartTime(quiryPatientNetinquiryOrderDTO.getAdmStartTime());
                patientNetinquiryOrderListVo.setAdmEndTime(quiryPatientNetinquiryOrderDTO.getAdmEndTime());
            }
        }
        patientNetinquiryOrderListVo.setVoStatus(status);
        return patientNetinquiryOrderListVo;
    }

    /**
     * 分页查询-医生获取网络问诊订单信息
     *
     * @param queryDoctorNetinquiryOrdersDTO
     * @return
     */

    @Override
    public BaseResponse<PageUtil<DoctorNetinquiryOrderListVo>> getDoctorNetinquiryOrders(QueryDoctorNetinquiryOrdersDTO queryDoctorNetinquiryOrdersDTO) {
        GetDoctorNetinquiryOrdersDTO inquireCondition = handleInquireCondition(queryDoctorNetinquiryOrdersDTO);
        if (inquireCondition == null) {
            return BaseResponse.error("获取医生信息失败");
        }
        log.info("inquireCondition:{}", JSON.toJSONString(inquireCondition));
        PageUtil<DoctorNetinquiryOrderListVo> orderListVoPageResult = new PageUtil<>();
        // The total is counted first. A zero total skips the list query, and the total is set on
        // the page even when the list query later returns nothing.
        Integer count = orderMapper.countDoctorNetinquiryOrders(inquireCondition);
        orderListVoPageResult.setTotal(count);
        log.info("count:{}", JSON.toJSONString(count));
        if (count == 0) {
            return BaseResponse.success(orderListVoPageResult);
        }
        // Uses the same condition object as the count, so the total and the page share the same
        // filters.
        List<QuiryDoctorNetinquiryOrderDTO> orders = orderMapper.getDoctorNetinquiryOrders(inquireCondition);
        log.info("orders:{}", JSON.toJSONString(orders));
        if (orders == null || orders.isEmpty()) {
            return BaseResponse.success(orderListVoPageResult);
        }
        List<DoctorNetinquiryOrderListVo> doctorNetinquiryOrderListVos = new ArrayList<>();
        for (QuiryDoctorNetinquiryOrderDTO quiryDoctorNetinquiryOrderDTO : orders) {
            QueryPersonnelInfoReq queryPersonnelInfoReq = new QueryPersonnelInfoReq();
            queryPersonnelInfoReq.setDoctorId(quiryDoctorNetinquiryOrderDTO.getDoctorId());
            BaseResponse<PersonnelInfo> personnelInfoBaseResponse = doctorClient.queryPersonnelInfo(queryPersonnelInfoReq);
            log.info("req :{}", JSON.toJSONString(personnelInfoBaseResponse));
            PersonnelInfo personnelInfo = null;
            if (personnelInfoBaseResponse != null && personnelInfoBaseResponse.isSuccess()) {
                personnelInfo = personnelInfoBaseResponse.getData();
            }
            // Doctor details are fetched per row and may be missing;
            // buildDoctorNetinquiryOrderListVo copes with a null record.
            doctorNetinquiryOrderListVos.add(buildDoctorNetinquiryOrderListVo(quiryDoctorNetinquiryOrderDTO, personnelInfo));
        }
        orderListVoPageResult.setList(doctorNetinquiryOrderListVos);
        log.info("orderListVoPageResult==>{}",JSON.toJSONString(orderListVoPageResult));
        return BaseResponse.success(orderListVoPageResult);
    }

    /**
     * 处理查询条件
     *
     * @return
     */
    private GetDoctorNetinquiryOrdersDTO handleInquireCondition(QueryDoctorNetinquiryOrdersDTO queryDoctorNetinquiryOrdersDTO) {
        log.info("dto==>{}", JSON.toJSONString(queryDoctorNetinquiryOrdersDTO));
        GetDoctorNetinquiryOrdersDTO inquireCondition = new GetDoctorNetinquiryOrdersDTO();
        inquireCondition.setDoctorId(queryDoctorNetinquiryOrdersDTO.getDoctorId());
        // The page size is always CommonConstants.PAGE_SIZE, whatever size the client asks for;
        // the offset below uses the same constant.
        inquireCondition.setPageSize(CommonConstants.PAGE_SIZE);
        Integer startRow = (queryDoctorNetinquiryOrdersDTO.getPageNum() - 1) * CommonConstants.PAGE_SIZE;
        inquireCondition.setStartRow(startRow);
        // Set here, then overwritten by the service-type branch further down.
        inquireCondition.setServType(queryDoctorNetinquiryOrdersDTO.getServType());
        //查询所有app
        if ("all".equals(queryDoctorNetinquiryOrdersDTO.getAppCode())) {
            inquireCondition.setAppCode(null);
        } else {
            InternetHospitalEntity internetHospitalEntity = InternetHospitalDetailInfoUtil.getInternetHospitalInfo(queryDoctorNetinquiryOrdersDTO.getOrganId(), projProperties.getInternetHospitalUrl());
            inquireCondition.setAppCode(internetHospitalEntity.getAppCode());
        }
        //查询所有就诊状态
        if (SystemConstants.SELECT_ALL_OPTION_INTEGER_VALUE.equals(queryDoctorNetinquiryOrdersDTO.getAdmStatus())) {
            inquireCondition.setAdmStatus(null);
        } else {
            ArrayList<Integer> admStatus = new ArrayList<>();
            switch (queryDoctorNetinquiryOrdersDTO.getAdmStatus()) {
                // A status of 13 widens to both FINISH_APPLY and FINISH_TIME_OUT, matching what
                // the patient-side expansion does for FINISH_APPLY. Every other value is passed
                // through as a single-element list.
                case 13:
                    admStatus.add(StatusEnum.FINISH_APPLY.getValue());
                    admStatus.add(StatusEnum.FINISH_TIME_OUT.getValue());
                    inquireCondition.setAdmStatus(admStatus);
                    break;
                default:
                    admStatus.add(queryDoctorNetinquiryOrdersDTO.getAdmStatus());
                    inquireCondition.setAdmStatus(admStatus);
            }
        }
        //查询所有服务类型
        if (SystemConstants.SELECT_ALL_OPTION_INTEGER_VALUE.equals(queryDoctorNetinquiryOrdersDTO.getServType())) {
            inquireCondition.setServType(null);
        } else {
            inquireCondition.setServType(queryDoctorNetinquiryOrdersDTO.getServType());
        }
        //查询时间
        if (StringUtils.isNotBlank(queryDoctorNetinquiryOrdersDTO.getDateSelection()) || !StringUtils.isEmpty(queryDoctorNetinquiryOrdersDTO.getDateSelection())) {
            inquireCondition.setCreateTimeStart(queryDoctorNetinquiryOrdersDTO.getDateSelection());
            inquireCondition.setCreateTimeEnd(DateUtils.getNextDayToString(queryDoctorNetinquiryOrdersDTO.getDateSelection()));
        }
        log.info("inquireCondition:{}", JSON.toJSONString(inquireCondition));
        return inquireCondition;
    }

    /**
     * 封装vo
     *
     * @param doctorNetinquiryOrderDTO
     * @return
     */
    private DoctorNetinquiryOrderListVo buildDoctorNetinquiryOrderListVo(QuiryDoctorNetinquiryOrderDTO doctorNetinquiryOrderDTO, PersonnelInfo personnelInfo) {
        DoctorNetinquiryOrderListVo doctorNetinquiryOrderListVo = new DoctorNetinquiryOrderListVo();
        BeanUtils.copyProperties(doctorNetinquiryOrderDTO, doctorNetinquiryOrderListVo);
        doctorNetinquiryOrderListVo.setCount(1);
        // The doctor's view shows the raw admission status, unlike the patient view, which
        // combines order and admission status.
        doctorNetinquiryOrderListVo.setVoStatus(doctorNetinquiryOrderDTO.getAdmStatus());
        doctorNetinquiryOrderListVo.setVoDesc(StatusEnum.getDesc(doctorNetinquiryOrderDTO.getAdmStatus()));
        doctorNetinquiryOrderListVo.setNowTime(new Date());
        // Only the portrait is filled in, and only when the returned doctor id matches the row's;
        // no doctor-type check applies here.
        if (personnelInfo != null && doctorNetinquiryOrderDTO.getDoctorId().equals(personnelInfo.getDoctorId())) {
            doctorNetinquiryOrderListVo.setPortrait(personnelInfo.getPortrait());
        }
        return doctorNetinquiryOrderListVo;
    }

    /**
     * 取消订单信息
     *
     * @param param
     * @return
     */
    @Override
    @Transactional(readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public BaseResponse<Object> cancelOrder(CancelOrderReqVO param) {
        // Runs in one transaction that rolls back on any exception, so the status change and the
        // slot restore succeed or fail together.
        OrderEntity order = orderMapper.findById(param.getOrderId());
        if (order == null) {
            return BaseResponse.error("未查询到相关订单");
        }
        // Only unpaid orders can be cancelled; paid, cancelled or other statuses are refused
        // before anything changes.
        if (!StatusEnum.TOPAY.getValue().equals(order.getStatus())) {
            return BaseResponse.error("非待支付状态的订单，取消订单失败");
        }
        // Cancelling goes ahead only when the request names the NOS service type and it matches
        // the order's own type. Any other combination falls through to the final validation error
        // without changes.
        if (StatusEnum.TOPAY.getValue().equals(order.getStatus()) && null != param.getServType() && ServiceTypeEnum.NOS.getValue().equals(param.getServType()) && order.getServType().equals(param.getServType())) {
            // The status is changed before the slot lookup; if the lookup fails, the rollback
            // below undoes this update.
            orderMapper.updateStatusByOrderId(order.getXId(), StatusEnum.CANCEL.getValue());
            PatientBookDTO patientBookDTO = new PatientBookDTO();
            patientBookDTO.setScheduleRange(order.getScheduleRange());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // The order stores the schedule date as a Date, while the schedule lookup takes
            // yyyy-MM-dd text, so it is formatted back with a formatter created per call.
            patientBookDTO.setScheduleDate(simpleDateFormat.format(order.getScheduleDate()));
            patientBookDTO.setOrganId(order.getOrganId());
            patientBookDTO.setDoctorId(order.getDoctorId());
            patientBookDTO.setDeptId(order.getDeptId().toString());
            patientBookDTO.setAppCode(order.getAppCode());
            PaientBookVo patientBookVo = scheduleRecordMapper.patientSubscribe(patientBookDTO);
            if (patientBookVo != null) {
                // Gives the slot place back, reversing the decrement made when the order was
                // created.
                scheduleRecordMapper.addAvailableCount(patientBookVo.getId());
                return BaseResponse.success("取消订单成功");
            } else {
                // With no matching schedule record there is no place to give back, so the whole
                // transaction, including the status update, is marked for rollback. The order
                // stays TOPAY and an error is returned without throwing.
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return BaseResponse.error("取消订单失败");
            }
        }
        return BaseResponse.error("订单信息校验不通过，取消订单失败");
    }

    /**
     * 问诊记录列表信息 - 已结束就诊记录
     *
     * @param docPatientIdHistoryDto
     * @return
     */
    @Override
    public BaseResponse<List<DocPatientIdHistoryVo>> queryDocPatientIdHistoryList(DocPatientIdHistoryDto docPatientIdHistoryDto) {
        // Zero-based offset: pageNum 2 with pageSize 20 gives startRow 20.
        Integer startRow = (docPatientIdHistoryDto.getPageNum() - 1) * docPatientIdHistoryDto.getPageSize();
        //问诊结束和超时问诊已结束状态查询
        docPatientIdHistoryDto.setStatus(StatusEnum.FINISH_APPLY.getValue() + "," + StatusEnum.FINISH_TIME_OUT.getValue());
        docPatientIdHistoryDto.setStartRow(startRow);
        log.info("==docPatientIdHistoryDto入参==>{}", JSON.toJSONString(docPatientIdHistoryDto));
        List<DocPatientIdHistoryVo> docPatientIdHistoryVos = admissionMapper.queryDocPatientIdHistoryList(docPatientIdHistoryDto);
        log.info("==docPatientIdHistoryDto出参==>{}", JSON.toJSONString(docPatientIdHistoryVos));

        return BaseResponse.success(docPatientIdHistoryVos);
    }

    /**
     * 问诊记录详情
     *
     * @param advisoryDetailDTO
     * @return
     */
    @Override
    public BaseResponse<DocPatientIdHistoryDetail> queryDocPatientIdHistoryDetail(AdvisoryDetailDTO advisoryDetailDTO) {
        log.info("==advisoryDetailDTO入参==>{}", JSON.toJSONString(advisoryDetailDTO));
        // A null result gives an error; otherwise the detail's medical record id drives the
        // picture lookup below.
        DocPatientIdHistoryDetail docPatientIdHistoryDetail = admissionMapper.queryDocPatientIdHistoryDetail(advisoryDetailDTO);
        log.info("==docPatientIdHistoryDto出参==>{}", JSON.toJSONString(docPatientIdHistoryDetail));
        if (docPatientIdHistoryDetail == null) {
            return BaseResponse.error("未查询到就诊记录");
        }
        List<String> pictures = medicalPictureMapper.queryRecordPictures(docPatientIdHistoryDetail.getMedicalRecordId());
        // Picture paths for the record are attached to the detail as returned by the mapper.
        docPatientIdHistoryDetail.setPictures(pictures);
        return BaseResponse.success(docPatientIdHistoryDetail);
    }

      @Override
    public BaseResponse<Object> getByCheckHealth() {
        // A count above 0 reports healthy; a count of 0 reports a monitoring failure.
        Integer byCheckHealth = orderMapper.getByCheckHealth();
        if (byCheckHealth>0){
            return BaseResponse.success();
        }else {
            return BaseResponse.error("监控失败!");
        }

    }
}
