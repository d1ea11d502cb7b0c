/*
 * Lets a doctor refuse an admission with a full refund. The doctor's credentials are first checked
 * against an external account service. The admission is then marked REFUNDED_APPLY with the
 * doctor's reason and, for a non-zero order amount, a refund is requested through
 * PayCallBackService. The patient is then told through an IM message and a mini-program push. The
 * order's own status is not changed here; the refund notification handled by
 * PayCallBackServiceImpl moves it to refunded.
 */
package com.tormeria.nursingguidance.core.service.Impl;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.AdmissionEntity;
import com.tormeria.nursingguidance.common.model.OrderEntity;
import com.tormeria.nursingguidance.common.vo.pay.DoctorRequestRefundDTO;
import com.tormeria.nursingguidance.common.vo.pay.PasswordVo;
import com.tormeria.nursingguidance.common.vo.pay.PayCreateOrderVo;
import com.tormeria.nursingguidance.core.common.enums.StatusEnum;
import com.tormeria.nursingguidance.core.common.properties.ProjProperties;
import com.tormeria.nursingguidance.core.dao.AdmissionMapper;
import com.tormeria.nursingguidance.core.dao.OrderMapper;
import com.tormeria.nursingguidance.core.service.AppPushService;
import com.tormeria.nursingguidance.core.service.IMInformService;
import com.tormeria.nursingguidance.core.service.PayCallBackService;
import com.tormeria.nursingguidance.core.service.PaymentService;
import com.tormeria.nursingguidance.core.service.SmallProgramPushService;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.web.client.RestTemplate;

@Service
public class PaymentServiceImpl implements PaymentService {

    private static final Logger log = LoggerFactory.getLogger(PaymentServiceImpl.class);

    @Autowired
    private ProjProperties projProperties;

    @Autowired
    private OrderMapper orderMapper;

    @Autowired
    private AdmissionMapper admissionMapper;

    @Autowired
    private IMInformService imInformService;

    @Autowired
    private IMInformService iMInformService;

    @Autowired
    private PayCallBackService payCallBackService;

    @Autowired
    private SmallProgramPushService smallProgramPushService;

    @Autowired
    private AppPushService appPushService;

    /**
     * Runs in one transaction that rolls back on any exception. Failed account checks and missing
     * records return an error before anything is written.
     */
    @Override
    @Transactional(readOnly = false,propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public BaseResponse<String> doctorAllRefund(DoctorRequestRefundDTO doctorRequestRefundDTO) {
        //1.鉴权 身份校验
        String msg = checkDoctorAccount(doctorRequestRefundDTO);
        if (msg != null) {
            return BaseResponse.error(msg);
        }
        //2.查询就诊记录
        // 校验就诊记录信息
        AdmissionEntity admission = admissionMapper.findById(doctorRequestRefundDTO.getAdmissionId());
        if (admission == null) {
            return BaseResponse.error("就诊记录不存在");
        }
        // 校验订单信息
        OrderEntity order = orderMapper.findById(admission.getOrderId());
        if (order == null) {
            return BaseResponse.error("订单不存在");
        }

        log.info("退款===", JSON.toJSONString(order));

        //3.更改就诊记录状态为：退款申请中
        admission.setStatus(StatusEnum.REFUNDED_APPLY.getValue());
        admission.setXRemark(doctorRequestRefundDTO.getReason());
        // This update is written before the refund call, so it belongs to the same transaction and
        // is undone when the refund is rejected.
        admissionMapper.update(admission);

        //4.判断是否需要进行退款
        if (0 != order.getPayAmount().compareTo(new BigDecimal(0.00))) {

            //5.调用支付系统进行退款
            PayCreateOrderVo payCreateOrderVo = new PayCreateOrderVo();
            // The order's payMethod is passed as the channel. The "APP" pay type is set but
            // refundCalls does not copy it into the refund request.
            payCreateOrderVo.setPayChannel(order.getPayMethod());
            payCreateOrderVo.setOutTradeNo(order.getXId());
            payCreateOrderVo.setPayType("APP");
            // dealSeq is the platform's deal number that the paid callback stored on the order.
            payCreateOrderVo.setDealTradeNo(order.getDealSeq());
            BaseResponse baseResponse = payCallBackService.refundCalls(payCreateOrderVo);
            // A rejected refund does not throw, so rollbackFor never applies. Marking the
            // transaction rollback-only is what reverts the admission status written above.
            if (!baseResponse.isSuccess()) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return BaseResponse.error(baseResponse.getMsg());
            }
        }
        //6.重新查询订单信息
        OrderEntity orderEntity = orderMapper.findById(admission.getOrderId());
        //7. 发送im 通知
        imInformService.refuse(admission.getXId(),
                doctorRequestRefundDTO.getReason(),
                orderEntity.getPayAmount());

        //小程序发送拒绝服务消息通知订阅
        smallProgramPushService.onlineVisitsRefusePush(orderEntity.getPatientId(), orderEntity.getAppCode(), orderEntity.getDoctorName(),"refusal_treatment_notify");

        // Reached both after an accepted refund request and when the order amount is zero, e.g. a
        // 0.00 order skips the payment call but still sends both notifications.
        return BaseResponse.success("申请退款成功");

    }

    /**
     * Returns null when the account service accepts the credentials and an error message
     * otherwise. PasswordVo is filled by copying the DTO's properties that match by name and type.
     */
    private String checkDoctorAccount(DoctorRequestRefundDTO param) {
        PasswordVo passwordVo = new PasswordVo();
        BeanUtils.copyProperties(param, passwordVo);

        //请求地址
        String url = projProperties.getVerifyAccount();
        // 设置header
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        HttpEntity<PasswordVo> request = new HttpEntity<>(passwordVo, headers);
        RestTemplate restTemplate = new RestTemplate();
        log.info("==url==>{}",JSON.toJSONString(url));
        BaseResponse response = restTemplate.postForObject(url, request, BaseResponse.class);
        log.info("==response==>{}",JSON.toJSONString(response));
        // Any non-null data in the response counts as a successful check; a null response body
        // throws here.
        if (response.getData() != null) {
            return null;
        }
        return "登录密码输入错误";
    }
}
