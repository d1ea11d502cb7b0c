package com.tormeria.nursingguidance.core.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.vo.pay.PayCreateOrderVo;
import com.tormeria.nursingguidance.common.vo.pay.ResponseNotifyRestVo;
import com.tormeria.nursingguidance.core.exception.AdmissionException;

/**
 * 支付回调service
 */
public interface PayCallBackService {
    /*
     *  @desc 微信回调函数
     */
    BaseResponse<String> doWhilePayCallBack(ResponseNotifyRestVo model) throws AdmissionException;
    /**
     *  @desc 退款回调
     */
    BaseResponse<String> callbackRefundPaySuccess(ResponseNotifyRestVo model);
    /**
     *  @desc 支付宝回调
     */
    BaseResponse payCalls(PayCreateOrderVo model);

    /**
     *  @desc 支付宝退款回调
     */
    BaseResponse refundCalls(PayCreateOrderVo model);
}
