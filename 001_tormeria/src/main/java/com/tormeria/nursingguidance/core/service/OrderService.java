package com.tormeria.nursingguidance.core.service;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.vo.order.AdvisoryDetailDTO;
import com.tormeria.nursingguidance.common.vo.order.CancelOrderReqVO;
import com.tormeria.nursingguidance.common.vo.order.DocPatientIdHistoryDetail;
import com.tormeria.nursingguidance.common.vo.order.DocPatientIdHistoryDto;
import com.tormeria.nursingguidance.common.vo.order.DocPatientIdHistoryVo;
import com.tormeria.nursingguidance.common.vo.order.DoctorNetinquiryOrderListVo;
import com.tormeria.nursingguidance.common.vo.order.ImmediateConsultationDTO;
import com.tormeria.nursingguidance.common.vo.order.OrderCreateResponseDTO;
import com.tormeria.nursingguidance.common.vo.order.PatientNetinquiryOrderListVo;
import com.tormeria.nursingguidance.common.vo.order.QueryDoctorNetinquiryOrdersDTO;
import com.tormeria.nursingguidance.common.vo.order.QueryPatientNetinquiryOrdersDTO;
import com.tormeria.nursingguidance.core.exception.AdmissionException;
import com.tormeria.nursingguidance.core.utils.PageUtil;

import java.util.List;

/**
 * 订单相关
 */
public interface OrderService {

    /**
     * 互联网诊疗立即就诊创建订单
     *
     * @param dto
     */
    BaseResponse<OrderCreateResponseDTO> createOrderForSinoJapaneseFriendship(ImmediateConsultationDTO dto) throws AdmissionException;

    /**
     * 互联网诊疗免费就诊创建订单
     *
     * @param dto
     */
    BaseResponse<OrderCreateResponseDTO> createOrderForNoPayForSinoJapaneseFriendship(ImmediateConsultationDTO dto) throws AdmissionException;

    /**
     * 获取用户订单列表
     */
    BaseResponse<List<PatientNetinquiryOrderListVo>> getPatientNetinquiryOrders(QueryPatientNetinquiryOrdersDTO dto);

    /**
     * 获取医生订单列表
     */
    BaseResponse<PageUtil<DoctorNetinquiryOrderListVo>> getDoctorNetinquiryOrders(QueryDoctorNetinquiryOrdersDTO dto);

    /**
     * 取消订单
     */
    BaseResponse<Object> cancelOrder(CancelOrderReqVO vo);

    /**
     * 历史就诊人查询
     */
    BaseResponse<List<DocPatientIdHistoryVo>> queryDocPatientIdHistoryList(DocPatientIdHistoryDto docPatientIdHistoryDto);

    /**
     * 历史就诊人详情
     */
    BaseResponse<DocPatientIdHistoryDetail> queryDocPatientIdHistoryDetail(AdvisoryDetailDTO advisoryDetailDTO);

    /**
     * 健康检查
     */
    BaseResponse<Object> getByCheckHealth();

}
