package com.tormeria.nursingguidance.core.service.manager;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.vo.order.AdmReqVO;
import com.tormeria.nursingguidance.common.vo.order.manager.GetMgrOrderDetailReqVo;
import com.tormeria.nursingguidance.common.vo.order.manager.GetMgrOrderDetailResVo;
import com.tormeria.nursingguidance.common.vo.order.manager.GetMgrOrderListReqVo;
import com.tormeria.nursingguidance.common.vo.order.manager.GetMgrOrderListResVo;
import com.tormeria.nursingguidance.common.vo.order.manager.QueryRecordByOrderIdVo;
import com.tormeria.nursingguidance.common.vo.order.manager.ReqMgrWebScheduleAdmissionVo;
import com.tormeria.nursingguidance.common.vo.order.manager.ResMgrWebAllScheduleAdmissionVo;
import com.tormeria.nursingguidance.core.utils.PageUtil;

/**
 * 订单
 */
public interface ManagerOrderService {


    /**
     * 获取总的平台总的预约数据
     * @param request
     * @return
     */
    BaseResponse<PageUtil<ResMgrWebAllScheduleAdmissionVo>> getMgrWebScheduleAdmission(ReqMgrWebScheduleAdmissionVo request);

    /**
     * 获取管理端订单列表
     * @param getMgrOrderListReqVo
     * @return
     */
    GetMgrOrderListResVo getMgrOrderList(GetMgrOrderListReqVo getMgrOrderListReqVo);

    /**
     * 获取管理端订单详情
     * @param getMgrOrderDetailReqVo
     * @return
     */
    GetMgrOrderDetailResVo getMgrOrderDetail(GetMgrOrderDetailReqVo getMgrOrderDetailReqVo);

    /**
     *查询该订单的病历信息
     * @param admReqVO request
     * @return RecordVo
     */
    BaseResponse<QueryRecordByOrderIdVo> queryRecordByOrderId(AdmReqVO admReqVO);

}
