/*
 * Connects orders to the payment platform in both directions. payCalls and refundCalls build a
 * request from the stored order and configured merchant values, then POST it as JSON to configured
 * URLs. doWhilePayCallBack and callbackRefundPaySuccess take the platform's notifications, check
 * them against the stored order, and move the order to paid or refunded. A paid notification that
 * passes its checks also inserts an admission record built from the order, then hands the new
 * record's id to PayAsyncService. Every method looks up the order by outTradeNo, the key the two
 * systems share.
 */
package com.tormeria.nursingguidance.core.service.Impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.AdmissionEntity;
import com.tormeria.nursingguidance.common.model.OrderEntity;
import com.tormeria.nursingguidance.common.vo.pay.PayCreateOrderVo;
import com.tormeria.nursingguidance.common.vo.pay.RequestCreateOrderVo;
import com.tormeria.nursingguidance.common.vo.pay.RequestRefundOrderVo;
import com.tormeria.nursingguidance.common.vo.pay.ResponseNotifyRestVo;
import com.tormeria.nursingguidance.core.common.enums.StatusEnum;
import com.tormeria.nursingguidance.core.common.properties.ProjProperties;
import com.tormeria.nursingguidance.core.dao.AdmissionMapper;
import com.tormeria.nursingguidance.core.dao.OrderMapper;
import com.tormeria.nursingguidance.core.exception.AdmissionException;
import com.tormeria.nursingguidance.core.service.PayAsyncService;
import com.tormeria.nursingguidance.core.service.PayCallBackService;
import com.tormeria.nursingguidance.core.utils.UUIDUtil;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.client.RestTemplate;

@Service
public class PayCallBackServiceImpl implements PayCallBackService {

    private static final Logger log = LoggerFactory.getLogger(PayCallBackServiceImpl.class);

    /**
     * Supplies the merchant code, service code, product info and the pay and refund endpoint URLs
     * used by payCalls and refundCalls.
     */
    @Autowired
    private ProjProperties projProperties;
    @Autowired
    private OrderMapper orderMapper;
    @Autowired
    private AdmissionMapper admissionMapper;


    /**
     * Receives the id of each newly inserted admission record so follow-up work can run after the
     * paid callback.
     */
    @Autowired
    private PayAsyncService payAsyncService;


    /**
     * The platform is answered with a successful BaseResponse in every outcome; only its data
     * string, "fail" or "success", tells whether the notification was applied.
     */
    @Override
    public BaseResponse<String> doWhilePayCallBack(ResponseNotifyRestVo responseNotifyRestVo) throws AdmissionException {
        log.info("支付回调doWhilePayCallBack dto ===>{}", JSON.toJSONString(responseNotifyRestVo));
        //查询订单信息
        OrderEntity orderInfo = orderMapper.findById(responseNotifyRestVo.getOutTradeNo());

        // Returns before invalidPayParams runs, so a notification for an unknown order is rejected
        // without the order being logged.
        if (orderInfo == null) {
            // 告诉支付平台回调成功
            return BaseResponse.success("fail");
        }

        log.info("========支付回调查询订单信息=======>{}", JSON.toJSONString(orderInfo));

        //校验参数
        if (invalidPayParams(responseNotifyRestVo, orderInfo)) {
            // invalidPayParams rejects an order that is not in TOPAY status, so a repeated
            // notification for an order already marked paid gets "fail" and does not insert a
            // second admission record.
            return BaseResponse.success("fail");
        }

        //服务时长
        Integer servTime = orderInfo.getServTime();
        // servTime and totalNum are read from the order here and copied onto the new admission
        // record below.
        Integer numLimit = orderInfo.getTotalNum();
        log.info("========服务总条数=======>{}", JSON.toJSONString(numLimit));


        //更改订单状态
        orderInfo.setStatus(StatusEnum.PAID.getValue());
        // The notified amount replaces the stored one; invalidPayParams has already required the
        // two to be equal by compareTo, so only the scale can change, e.g. 50.0 becoming 50.00.
        orderInfo.setPayAmount(responseNotifyRestVo.getTotalAmount());
        // The same notified pay time fills both payTime and paymentTime.
        orderInfo.setPayTime(responseNotifyRestVo.getPayTime());
        // dealSeq keeps the platform's deal number; PaymentServiceImpl later sends it back as
        // dealTradeNo when it asks for a refund.
        orderInfo.setDealSeq(responseNotifyRestVo.getDealTradeNo());
        orderInfo.setBankTradeNo(responseNotifyRestVo.getTradeNo());
        orderInfo.setPaymentTime(responseNotifyRestVo.getPayTime());

        log.info("========支付回调更新订单信息=======>{}", JSON.toJSONString(orderInfo));
        //更改订单信息入库
        orderMapper.updateOrderEntity(orderInfo);

        //保存就诊记录
        AdmissionEntity admissionEntity = createAdmissionEntity(orderInfo);
        // The time and count limits come from the order, not from createAdmissionEntity, which
        // leaves them unset.
        admissionEntity.setServTime(servTime);
        admissionEntity.setTotalNum(numLimit);
        //记录一共可以咨询numLimit次
        admissionEntity.setCurrentNum(numLimit);
        // currentNum starts equal to totalNum, so an order with totalNum 5 yields a record with 5
        // consultations remaining.
        log.info("========支付回调添加就诊记录=======>{}", JSON.toJSONString(admissionEntity));
        Integer insertAdmissionRes = admissionMapper.insertAdvisoryRecord(admissionEntity);
        log.info("========支付回调添加就诊记录=======>{}", JSON.toJSONString(insertAdmissionRes));
        log.info("支付回调doWhilePayCallBack insertAdmissionRes ===>{}", JSON.toJSONString(insertAdmissionRes));
        // A null or zero insert result skips the async task, but the order has already been
        // updated, and the method still answers "success".
        if (insertAdmissionRes != null && insertAdmissionRes >= 1) {
            payAsyncService.asyncTask(admissionEntity.getXId());
        }
        log.info("========支付回调成功=======");
        return BaseResponse.success("success");
    }

    /**
     * 退款回调
     *
     * @param responseNotifyRestVo
     * @return
     */


    @Override
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public BaseResponse<String> callbackRefundPaySuccess(ResponseNotifyRestVo responseNotifyRestVo) {
        // Runs in one transaction that rolls back on any exception. Unlike the paid callback, a
        // missing order goes straight to invalidRefundParams, which rejects it with "fail".
        log.info("退款回调doWhilePayCallBack dto ===>{}", JSON.toJSONString(responseNotifyRestVo));
        //查询订单信息
        OrderEntity orderInfo = orderMapper.findById(responseNotifyRestVo.getOutTradeNo());

        log.info("========退款回调更新订单信息=======>{}", JSON.toJSONString(orderInfo));
        //校验参数
        if (invalidRefundParams(responseNotifyRestVo, orderInfo)) {
            return BaseResponse.success("fail");
        }

        log.info("============退款时间==========>{}", JSON.toJSONString(responseNotifyRestVo));
        // Because invalidRefundParams also accepts REFUNDED, a repeated refund notification passes
        // again, rewrites the status and overwrites refundTime with the newer value.
        orderInfo.setStatus(StatusEnum.REFUNDED.getValue());
        orderInfo.setRefundTime(responseNotifyRestVo.getRefundTime());
        orderMapper.updateOrderEntity(orderInfo);
        log.info("========退款回调成功=======");
        return BaseResponse.success("success");
    }

    /**
     * Runs the checks in order and returns true at the first failure: the order is missing, its id
     * differs from outTradeNo, its amount differs from the notified amount, or it is not in TOPAY
     * status.
     */
    private boolean invalidPayParams(ResponseNotifyRestVo dto, OrderEntity orderInfo) {
        // fail 该订单不存在
        if (orderInfo == null) {
            log.error("未查询到该订单,支付系统交易编号={},业务系统交易编号={}", JSON.toJSONString(dto.getOutTradeNo()));
            return true;
        }
        if (!orderInfo.getXId().equals(dto.getOutTradeNo())) {
            //fail 找不到该订单
            log.error("订单信息与回调参数不匹配,订单={},回调参数={}", orderInfo.toString(), dto.toString());
            return true;
        }
        //校验支付金额是否一致
        if (0 != orderInfo.getPayAmount().compareTo(dto.getTotalAmount())) {
            // Amounts are compared with BigDecimal.compareTo, so 88.0 and 88.00 match; a null
            // amount on either side throws instead of returning true.
            log.error("订单金额与支付金额不匹配,订单={},回调参数={}", orderInfo.toString(), dto.toString());
            return true;
        }
        //非待支付状态
        if (StatusEnum.TOPAY.getValue().intValue() != orderInfo.getStatus().intValue()) {
            // Reached for any status other than TOPAY, which includes an order that was already
            // paid by an earlier notification.
            log.error("----------doWhilePayCallBack 订单状态异常,订单非待支付状态!-------------:{}", orderInfo);
            return true;
        }
        log.error("--------支付回调----------");
        return false;
    }

    /**
     * Uses the same checks as invalidPayParams, except that the status may be either PAID or
     * REFUNDED.
     */
    private boolean invalidRefundParams(ResponseNotifyRestVo dto, OrderEntity orderInfo) {
        // fail 该订单不存在
        if (orderInfo == null) {
            log.error("未查询到该订单,支付系统交易编号={},业务系统交易编号={}", dto.getOutTradeNo());
            return true;
        }
        if (!orderInfo.getXId().equals(dto.getOutTradeNo())) {
            //fail 找不到该订单
            log.error("订单信息与回调参数不匹配,订单={},回调参数={}", orderInfo.toString(), dto.toString());
            return true;
        }
        //校验退款金额是否一致
        if (0 != orderInfo.getPayAmount().compareTo(dto.getTotalAmount())) {
            log.error("订单金额与退款金额不匹配,订单={},回调参数={}", orderInfo.toString(), dto.toString());
            return true;
        }
        //既非已支付也非已退款状态
        if (!StatusEnum.PAID.getValue().equals(orderInfo.getStatus())&& !StatusEnum.REFUNDED.getValue().equals(orderInfo.getStatus())) {
            // Status is compared with equals on the boxed values, so a null order status fails
            // both tests and the notification is rejected.
            log.error("----------doWhilePayCallBack 订单状态异常,订单非已支付或者退款中状态!-------------:{}", orderInfo);
            return true;
        }
        log.error("--------退款回调----------");
        return false;
    }


    /**
     * @param orderInfo
     * @return com.tormeria.nursingguidance.common.model.AdmissionEntity
     * @describe 创建就诊记录实例
     */

    private AdmissionEntity createAdmissionEntity(OrderEntity orderInfo) {
        // Builds the admission record in its initial TO_BE_RECEIVED state. It copies the organ,
        // patient, doctor, service, medical record and app fields from the order and sets orderId
        // to the order's id. pauseTime starts at 0 and version at 1.
        AdmissionEntity admissionEntity = new AdmissionEntity();
        admissionEntity.setOrganId(orderInfo.getOrganId());
        admissionEntity.setOrderId(orderInfo.getXId());
        admissionEntity.setPatientId(orderInfo.getPatientId());
        admissionEntity.setDoctorId(orderInfo.getDoctorId());
        admissionEntity.setDoctorType(orderInfo.getDoctorType());
        admissionEntity.setServType(orderInfo.getServType());
        //待接诊状态 --初始状态
        admissionEntity.setStatus(StatusEnum.TO_BE_RECEIVED.getValue());
        admissionEntity.setMedicalRecordId(orderInfo.getMedicalRecordId());
        admissionEntity.setServCode(orderInfo.getServCode());
        admissionEntity.setPauseTime(0L);
        admissionEntity.setXVersion(1L);
        admissionEntity.setXCreateTime(new Date());
        admissionEntity.setXUpdateTime(new Date());
        // A fresh UUID becomes the record id; doWhilePayCallBack passes this same id to asyncTask
        // once the insert succeeds.
        admissionEntity.setXId(UUIDUtil.getUUID());
        admissionEntity.setAppCode(orderInfo.getAppCode());
        return admissionEntity;
    }

    /**
     * Both totalAmount and actuallyAmount take the stored order's payAmount; the caller's dto only
     * supplies the channel, type, trade number and user sign. A missing order throws when its
     * amount is read.
     */
    @Override
    public BaseResponse payCalls(PayCreateOrderVo dto) {
        OrderEntity orderInfo = orderMapper.findById(dto.getOutTradeNo());
        RequestCreateOrderVo requestCreateOrderVo = new RequestCreateOrderVo();
        requestCreateOrderVo.setPayChannel(dto.getPayChannel());
        requestCreateOrderVo.setPayType(dto.getPayType());
        requestCreateOrderVo.setMchCode(projProperties.getMchCode());
        requestCreateOrderVo.setServiceCode(projProperties.getServiceCode());
        requestCreateOrderVo.setOutTradeNo(dto.getOutTradeNo());
        requestCreateOrderVo.setTotalAmount(orderInfo.getPayAmount());
        requestCreateOrderVo.setActuallyAmount(orderInfo.getPayAmount());
        requestCreateOrderVo.setProductInfo(projProperties.getProductInfo());
        requestCreateOrderVo.setUserSign(dto.getUserSign());

        //请求地址
        String url = projProperties.getPayCalls();

        log.info("支付地址url===========>{}", JSON.toJSONString(url));
        log.info("支付参数===========>{}", JSON.toJSONString(requestCreateOrderVo));
        // 设置header
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        HttpEntity<RequestCreateOrderVo> request = new HttpEntity<>(requestCreateOrderVo, headers);
        // A new RestTemplate is built on each call; with its default error handler an HTTP error
        // status throws rather than returning a response.
        RestTemplate restTemplate = new RestTemplate();
        BaseResponse response = restTemplate.postForObject(url, request, BaseResponse.class);
        log.info("调用支付baseResponse: {}", JSON.toJSONString(response));
        // The platform's response is returned as parsed, without checking whether it reports
        // success.
        return response;
    }

    /**
     * Asks for a full refund: refundAmount and totalAmount are both the stored payAmount.
     * dealTradeNo comes from the dto, which PaymentServiceImpl fills from the order's dealSeq. The
     * dto's payType is not forwarded.
     */
    @Override
    public BaseResponse refundCalls(PayCreateOrderVo dto) {
        OrderEntity orderInfo = orderMapper.findById(dto.getOutTradeNo());
        RequestRefundOrderVo requestRefundOrderVo = new RequestRefundOrderVo();
        requestRefundOrderVo.setPayChannel(dto.getPayChannel());
        requestRefundOrderVo.setMchCode(projProperties.getMchCode());
        requestRefundOrderVo.setOutTradeNo(dto.getOutTradeNo());
        requestRefundOrderVo.setDealTradeNo(dto.getDealTradeNo());
        requestRefundOrderVo.setTotalAmount(orderInfo.getPayAmount());
        requestRefundOrderVo.setRefundAmount(orderInfo.getPayAmount());

        //请求地址
        String url = projProperties.getRefundCalls();

        log.info("退款地址url==========>{}", JSON.toJSONString(url));
        log.info("退款参数===========>{}", JSON.toJSONString(requestRefundOrderVo));
        // 设置header
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        HttpEntity<RequestRefundOrderVo> request = new HttpEntity<>(requestRefundOrderVo, headers);
        RestTemplate restTemplate = new RestTemplate();
        BaseResponse response = restTemplate.postForObject(url, request, BaseResponse.class);
        log.info("调用退款baseResponse: {}", JSON.toJSONString(response));
        return response;
    }


}
