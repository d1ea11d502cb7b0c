package com.tormeria.nursingguidance.core.service.manager;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.vo.order.manager.MangerRefundReq;

/**
 * 问诊
 */
public interface ManagerAdvisoryService {


    /**
     * 管理端退款
     * @param mangerRefundReq
     * @return
     */
    BaseResponse<String> managerRefund(MangerRefundReq mangerRefundReq);
}
