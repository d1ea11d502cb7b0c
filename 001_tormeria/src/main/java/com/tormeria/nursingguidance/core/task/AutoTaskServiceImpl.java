/*
 * Runs the scheduled maintenance passes over nursing-guidance orders, admissions, IM session logs
 * and nursing configs. Each pass asks AutoTaskMapper for the rows due now, then works row by row
 * through the entity mappers and the push, payment, IM or doctor-info services. Every public
 * method runs in its own read-write transaction that rolls back on any exception leaving it;
 * toReceivedAdmission catches every exception per row and reTryImSession catches
 * AdmissionException per row, while elsewhere one failing row ends the pass and undoes its
 * database writes. Remote calls already made, such as pushes and refunds, are not undone by a
 * rollback.
 */
package com.tormeria.nursingguidance.core.task;

import com.alibaba.fastjson.JSON;
import com.doctoruser.api.pojo.base.dto.doctor.QueryPersonnelInfoReq;
import com.doctoruser.api.pojo.base.query.ZxmzDoctorPageQuery;
import com.doctoruser.api.pojo.base.vo.doctor.DoctorBasicInfoVo;
import com.doctoruser.api.pojo.base.vo.doctor.PersonnelInfo;
import com.tormeria.forward.client.feignclient.DoctorInfoClient;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.core.utils.JsonUtil;
import com.tormeria.imforward.client.feignClient.IMClient;
import com.tormeria.imforward.client.vo.IMQueryTargetSdkAccountRspVO;
import com.tormeria.imforward.client.vo.IMSaveSessionReqVO;
import com.tormeria.nursingguidance.common.model.AdmissionEntity;
import com.tormeria.nursingguidance.common.model.ImSessionLogEntity;
import com.tormeria.nursingguidance.common.model.OrderEntity;
import com.tormeria.nursingguidance.common.model.ServiceNursingConfigEntity;
import com.tormeria.nursingguidance.common.vo.order.manager.RefundDataDTO;
import com.tormeria.nursingguidance.common.vo.pay.PayCreateOrderVo;
import com.tormeria.nursingguidance.core.common.constants.CommonConstants;
import com.tormeria.nursingguidance.core.common.enums.ServiceTypeEnum;
import com.tormeria.nursingguidance.core.common.enums.StatusEnum;
import com.tormeria.nursingguidance.core.dao.AdmissionMapper;
import com.tormeria.nursingguidance.core.dao.AutoTaskMapper;
import com.tormeria.nursingguidance.core.dao.ImSessionLogMapper;
import com.tormeria.nursingguidance.core.dao.OrderMapper;
import com.tormeria.nursingguidance.core.dao.ServiceNursingConfigMapper;
import com.tormeria.nursingguidance.core.exception.AdmissionException;
import com.tormeria.nursingguidance.core.service.AppPushService;
import com.tormeria.nursingguidance.core.service.IMInformService;
import com.tormeria.nursingguidance.core.service.ImAccountService;
import com.tormeria.nursingguidance.core.service.PayAsyncService;
import com.tormeria.nursingguidance.core.service.PayCallBackService;
import com.tormeria.nursingguidance.core.service.SmallProgramPushService;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

/**
 * 定时任务  处理过期未支付的订单和待接受的订单
 */
@Service
public class AutoTaskServiceImpl implements AutoTaskService {

    private final static Logger log = LoggerFactory.getLogger(AutoTaskServiceImpl.class);

    /**
     * Supplies the due rows for every pass and performs the bulk expiry and finish updates.
     */
    @Resource
    private AutoTaskMapper autoTaskMapper;

    @Autowired
    private AdmissionMapper admissionMapper;

    @Resource
    private IMInformService iMInformService;

    @Autowired
    private PayCallBackService payCallBackService;

    @Autowired
    private ImSessionLogMapper imSessionLogMapper;

    @Autowired
    private IMClient imApiFeignClient;

    @Autowired
    private PayAsyncService payAsyncService;

    @Autowired
    private OrderMapper orderMapper;

    @Autowired
    private AppPushService appPushService;

    @Autowired
    private SmallProgramPushService smallProgramPushService;

    @Autowired
    private ImAccountService imAccountService;

    /**
     * Queried twice per nursing config in timingHandleName: once for a department name, once for
     * organ and doctor names.
     */
    @Autowired
    private DoctorInfoClient doctorClient;

    @Autowired
    private ServiceNursingConfigMapper serviceNursingConfigMapper;


    /**
     * Expires unpaid orders in one mapper call; which rows qualify is decided by the mapper's
     * query from the two times passed.
     */
    @Override
    @Transactional(readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void expiredUnpaidOrder() {
        //设置为一个星期过期
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        // A lenient Calendar rolls the negative second back across minutes, hours and days: 604800
        // is 7 × 24 × 3600, so at 10:00:30 the second becomes 30 − 604800 and normalises to
        // 10:00:30 seven days earlier, with milliseconds cleared.
        calendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND) - 604800);
        Date nowTime = new Date();
        Date afterCreateTime = calendar.getTime();
        log.info("定时处理待支付订单的过期处理任务++++++");
        autoTaskMapper.expiredUnpaidOrder(nowTime, afterCreateTime);
    }

    /**
     * Cancels admissions still waiting to be received: each listed row is set to the
     * refund-applied status, refunded when its amount is non-zero, and its patient gets a timeout
     * notice.
     */
    @Override
    @Transactional(readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void toReceivedAdmission() {
        List<RefundDataDTO> refundAdmissions = autoTaskMapper.getToReceivedAdmission();
        log.info("定时处理定时处理长时间未点击候诊报到的过期处理任务++++++");
        if (refundAdmissions != null && refundAdmissions.size() > 0) {
            for (RefundDataDTO refundDataDTO : refundAdmissions) {
                log.info("定时处理长时间未点击候诊报到的过期" + refundDataDTO.toString());
                // An exception ends only this admission's handling: the status updates of the
                // others stay with the refunds already made for them, and are not refunded again
                // by the next run.
                try {
                    //更新就诊状态
                    AdmissionEntity admission = admissionMapper.findById(refundDataDTO.getAdmissionId());
                    // The status is changed before the refund call.
                    admissionMapper.updateStatusByAdmId(admission.getXId(), StatusEnum.REFUNDED_APPLY.getValue());
                    //退款
                    if (0 != refundDataDTO.getPayAmout().compareTo(new BigDecimal(0.0))) {
                        // compareTo ignores scale, so an amount of 0.00 counts as zero and skips
                        // the refund, going straight to the notice; an amount such as 12.50 builds
                        // this request, with the pay type fixed to APP and the channel, trade
                        // number and deal sequence taken from the row.
                        PayCreateOrderVo payCreateOrderVo = new PayCreateOrderVo();
                        payCreateOrderVo.setPayChannel(refundDataDTO.getPayMethod());
                        payCreateOrderVo.setOutTradeNo(refundDataDTO.getOrderId());
                        payCreateOrderVo.setPayType("APP");
                        payCreateOrderVo.setDealTradeNo(refundDataDTO.getDealSeq());
                        // Because the catch below swallows exceptions, a refund call that throws
                        // leaves the status change above in place rather than rolling it back.
                        BaseResponse baseResponse = payCallBackService.refundCalls(payCreateOrderVo);
                        // A refused refund is noted on the admission, which is written back as read
                        // (still waiting), so the next run tries the refund again; the patient is
                        // not notified.
                        if (!baseResponse.isSuccess()) {
                            admission.setXRemark(baseResponse.getMsg());
                            admissionMapper.update(admission);
                            continue;
                        }
                    }
                    // 推送消息
                    OrderEntity orderEntity = orderMapper.findById(admission.getOrderId());
                    // The notice is addressed by the order's patient id and app code, with the
                    // doctor name filled into the named message template.
                    smallProgramPushService.onlineVisitsRefusePush(orderEntity.getPatientId(), orderEntity.getAppCode(),
                            orderEntity.getDoctorName(), "nurse_instruct_timeout_processing_notification");
                } catch (Exception e) {
                    log.error("定时处理长时间未点击候诊报到的过期失败, admissionId:{}", refundDataDTO.getAdmissionId(), e);
                }
            }

        }
    }


    /**
     * Finishes admissions whose consultation time has run out: the mapper picks ids from now and a
     * cutoff fifteen days back, one bulk update sets them all to FINISH_APPLY, and each patient is
     * sent a completion notice.
     */
    @Override
    @Transactional(readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void finishTimeOutAdmission() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Adding a negative day count carries into earlier months, so on 5 May the cutoff is 20
        // April at the same time of day.
        calendar.add(Calendar.DAY_OF_MONTH, -15);
        log.info("定时处理咨询中就诊记录咨询时间到期的过期处理任务++++++" + calendar.getTime());
        List<String> admIdList = autoTaskMapper.queryAdmOfTimeOut(new Date(), calendar.getTime());
        if (null != admIdList && !admIdList.isEmpty()) {

            Integer count = autoTaskMapper.finishTimeOutAdmission(admIdList, StatusEnum.FINISH_APPLY.getValue());
            // When any row is updated, a notice goes to every id in the list, not only to as many
            // rows as the count reports; a zero count sends none.
            if (count > 0) {
                for (String admId : admIdList) {
                    // An exception from this lookup or the push leaves the loop and rolls back the
                    // bulk update, though notices already sent stay sent.
                    OrderEntity order = orderMapper.findByAdmId(admId);
                    smallProgramPushService.onlineVisitsProgramCompletionPush(order.getDoctorName(),
                            order.getPatientId(),order.getAppCode());
                }

            }
        }

    }

    /**
     * Works through the IM session logs the mapper returns for the NOS service type: a log is
     * marked done with status 1 when the doctor-side IM account already exists; otherwise its
     * stored request is replayed.
     */
    @Override
    @Transactional(readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void reTryImSession() {
        List<ImSessionLogEntity> imSessionList = imSessionLogMapper.queryImSessionLog(ServiceTypeEnum.NOS.getValue());
        if (null != imSessionList && !imSessionList.isEmpty()) {
            for (ImSessionLogEntity imSession : imSessionList) {
                try {
                    //重试之前查询下 如果IM账号已存在则只把会话记录标记为成功
                    IMQueryTargetSdkAccountRspVO imQueryTargetSdkAccountRspVO = imAccountService.queryImAccountByAdmId(imSession.getAdmId(), "EHOS_DOCTOR");
                    log.info("定时imQueryTargetSdkAccountRspVO==>{}", JSON.toJSONString(imQueryTargetSdkAccountRspVO));
                    if (null != imQueryTargetSdkAccountRspVO) {
                        imSession.setStatus(1);
                        imSessionLogMapper.update(imSession);
                    }
                    if (null == imQueryTargetSdkAccountRspVO) {
                        //不存在则进入重试创建IM会话
                        log.info("重试IM创建会话 ===imSession :{}", JSON.toJSONString(imSession));
                        // content holds the original session request as JSON, which is turned back
                        // into the request object and sent as it was stored.
                        IMSaveSessionReqVO imSaveSessionReqVO = JsonUtil.convertObject(imSession.getContent(), IMSaveSessionReqVO.class);
                        BaseResponse<?> imResponse = imApiFeignClient.saveIMSession(imSaveSessionReqVO);
                        log.info("重试IM创建会话 ===imResponse :{}", JSON.toJSONString(imResponse));
                        // On a failed response the log keeps its status and update time and no
                        // push is sent for it in this run.
                        if (imResponse.isSuccess()) {
                            imSession.setXUpdateTime(new Date());
                            imSession.setStatus(1);
                            imSessionLogMapper.update(imSession);
                            //登录合并 推送患者
                            AdmissionEntity admission = admissionMapper.findById(imSession.getAdmId());
                            payAsyncService.sendLoginAndPush(admission.getXId());
                        }
                    }
                } catch (AdmissionException e) {
                    // Only AdmissionException is caught per log; any other exception ends the pass
                    // and rolls back the status updates already made in it.
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Sends the delay reminder for each admission id the mapper returns, first as an IM notice and
     * then as an app push; an exception from either call stops the remaining ids.
     */
    @Override
    @Transactional(readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void timeDelay() {
        List<String> admIdList = autoTaskMapper.timeDelay();
        log.info("延时剩余3分钟,医生未延时过,推送消息===>{}", JSON.toJSONString(admIdList));
        for (String admissionId : admIdList) {
            iMInformService.timeDelay(admissionId);
            appPushService.timeDelay(admissionId);
        }

    }

    /**
     * Hands each due order id to the small-program push service, which builds the notice itself;
     * this method writes nothing.
     */
    @Override
    @Transactional(readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void appointmentBefore() {
        // 预约之前1小时护理指导推送一次
        List<String> orderIdList = autoTaskMapper.appointmentBefore();
        log.info("预约之前1小时护理指导推送一次===>{}", JSON.toJSONString(orderIdList));
        for (String orderId : orderIdList) {
            smallProgramPushService.appointmentBefore(orderId);
        }
    }

    /**
     * Refreshes the organ, doctor and department names saved on each nursing config the mapper
     * returns, using two doctor-info lookups per config.
     */
    @Override
    @Transactional(readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public void timingHandleName() {
        List<ServiceNursingConfigEntity> serviceNursingConfigEntityList = autoTaskMapper.timingHandleName();
        for (ServiceNursingConfigEntity serviceNursingConfigEntity : serviceNursingConfigEntityList) {
            //查询医生信息
            ZxmzDoctorPageQuery businessDoctorPageQuery = new ZxmzDoctorPageQuery();
            businessDoctorPageQuery.setOrganId(Long.valueOf(serviceNursingConfigEntity.getOrganId()));
            businessDoctorPageQuery.setOrganDeptId(serviceNursingConfigEntity.getDeptId());
            // A page of size 1 keeps only the first doctor matching the config's organ,
            // department, app code and NOS service code; the config's doctor id is not in this
            // query, so the department name comes from that first doctor.
            businessDoctorPageQuery.setPageNum(1);
            businessDoctorPageQuery.setPageSize(1);
            businessDoctorPageQuery.setSeq(CommonConstants.STATUS_VALID);
            businessDoctorPageQuery.setAppCode(serviceNursingConfigEntity.getAppCode());
            businessDoctorPageQuery.setServiceCodes(ServiceTypeEnum.NOS.getCode());
            log.info("得到医生数据入参==>{}", JSON.toJSONString(businessDoctorPageQuery));
            BaseResponse<PageResult<DoctorBasicInfoVo>> businessDoctorPage = doctorClient.queryDoctorZxmz(businessDoctorPageQuery);
            log.info("得到医生数据出参==>{}", JSON.toJSONString(businessDoctorPage.getData()));
            // Configs with no doctor on the page are skipped and keep their old names.
            if (null == businessDoctorPage.getData() || CollectionUtils.isEmpty(businessDoctorPage.getData().getContent())) {
                continue;
            }
            DoctorBasicInfoVo doctorBasicInfoVo = businessDoctorPage.getData().getContent().get(0);
             /*
             初始化获取姓名
            */
            QueryPersonnelInfoReq queryPersonnelInfoReq = new QueryPersonnelInfoReq();
            // The organ and doctor names, by contrast, come from the personnel record of the
            // config's own doctor.
            queryPersonnelInfoReq.setDoctorId(serviceNursingConfigEntity.getDoctorId());
            BaseResponse<PersonnelInfo> personnelInfoBaseResponse = doctorClient.queryPersonnelInfo(queryPersonnelInfoReq);
            log.info("baseResponseData==>{}", JSON.toJSONString(personnelInfoBaseResponse.getData()));
            // Configs whose doctor has no personnel record are skipped as well.
            if (null == personnelInfoBaseResponse.getData()) {
                continue;
            }
            //更改护理指导表
            serviceNursingConfigMapper.updateHandleName(serviceNursingConfigEntity.getId(),
                    personnelInfoBaseResponse.getData().getOrganName(),
                    personnelInfoBaseResponse.getData().getDoctorName(),doctorBasicInfoVo.getDeptName() );
        }

    }
}
