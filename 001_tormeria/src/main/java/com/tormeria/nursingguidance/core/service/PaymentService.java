package com.tormeria.nursingguidance.core.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.vo.pay.DoctorRequestRefundDTO;

/**
 * 支付
 */
public interface PaymentService {
    /**
     * 全额退款申请
     */
    BaseResponse<String> doctorAllRefund(DoctorRequestRefundDTO dto);
}
