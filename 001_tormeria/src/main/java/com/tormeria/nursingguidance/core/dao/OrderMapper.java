package com.tormeria.nursingguidance.core.dao;

import com.tormeria.nursingguidance.common.model.OrderEntity;
import com.tormeria.nursingguidance.common.vo.order.AdmReqVO;
import com.tormeria.nursingguidance.common.vo.order.GetDoctorNetinquiryOrdersDTO;
import com.tormeria.nursingguidance.common.vo.order.QueryNewestOrderorAdmDTO;
import com.tormeria.nursingguidance.common.vo.order.QuiryDoctorNetinquiryOrderDTO;
import com.tormeria.nursingguidance.common.vo.order.QuiryPatientNetinquiryOrderDTO;
import com.tormeria.nursingguidance.common.vo.order.manager.GetMgrOrderDetailResVo;
import com.tormeria.nursingguidance.common.vo.order.manager.GetMgrOrderListReqVo;
import com.tormeria.nursingguidance.common.vo.order.manager.GetMgrOrderListResListVo;
import com.tormeria.nursingguidance.common.vo.order.manager.OrderInfoListDto;
import com.tormeria.nursingguidance.common.vo.order.manager.QueryOrderTotalVo;
import com.tormeria.nursingguidance.common.vo.order.manager.QueryRecordByOrderIdVo;
import com.github.pagehelper.Page;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Several methods bind their argument under a prefix that the SQL must use: insert as pojo,
 * updateOrderEntity as order, and the doctor order count and list as condition. getOrderTotal binds
 * its arguments as appCode, hospitalId, serviceType and statusFinish. getPatientNetinquiryOrders
 * pages by an explicit startRow and pageSize instead of PageHelper. countDoctorNetinquiryOrders and
 * getDoctorNetinquiryOrders take the same condition object. getMgrOrderList is paged only when
 * PageHelper.startPage is called just before it on the same thread. findById and findByAdmId return
 * null when no order matches.
 */
@Mapper
public interface OrderMapper {

    /**
     * 根据userId查询订单
     */
    OrderEntity selectByUserId(@Param("userId") String userId, @Param("organId") String organId, @Param("servType") Integer servType);

    /**
     * 查询该用户最新订单记录
     */
    OrderEntity getNewestOrder(QueryNewestOrderorAdmDTO reqDTO);

    /**
     * 查询订单详情
     *
     * @return
     */
    OrderEntity findById(String id);


    /**
     * 根据接诊单id查询订单信息
     *
     * @return
     */
    OrderEntity findByAdmId(String admId);


    /**
     * 插入订单记录
     */
    public Integer insert(@Param("pojo") OrderEntity pojo);


    /**
     * 查询患者图文问诊订单
     *
     * @param userId
     * @param patientId
     * @param orderStatus
     * @param admStatus
     * @param startRow
     * @param pageSize
     * @param servType
     * @param appCode
     * @return
     */
    List<QuiryPatientNetinquiryOrderDTO> getPatientNetinquiryOrders(@Param("userId") String userId, @Param("patientId") String patientId, @Param("orderStatus") String orderStatus, @Param("admStatus") String admStatus, @Param("startRow") Integer startRow, @Param("pageSize") Integer pageSize, @Param("servType") Integer servType, @Param("appCode") String appCode);

    /**
     * 查询医生图文问诊订单数量
     *
     * @param conditionDTO
     * @return
     */
    Integer countDoctorNetinquiryOrders(@Param("condition") GetDoctorNetinquiryOrdersDTO conditionDTO);

    /**
     * 查询医生图文问诊订单
     *
     * @param conditionDTO
     * @return
     */
    List<QuiryDoctorNetinquiryOrderDTO> getDoctorNetinquiryOrders(@Param("condition") GetDoctorNetinquiryOrdersDTO conditionDTO);


    /**
     * 更新订单状态
     *
     * @param orderId
     * @param status
     */
    void updateStatusByOrderId(@Param("orderId") String orderId, @Param("status") Integer status);


    /**
     * 更新订单信息
     *
     * @param orderEntity java model 层实体类
     * @return int
     */
    Integer updateOrderEntity(@Param("order") OrderEntity orderEntity);


    /**
     * 获取订单新列表
     *
     * @return
     */
    Page<GetMgrOrderListResListVo> getMgrOrderList(GetMgrOrderListReqVo reqVo);


    /**
     * 订单统计
     *
     * @param appCode
     * @param hospitalId
     * @param serviceType
     * @param statusFinish
     */
    public QueryOrderTotalVo getOrderTotal(@Param("appCode") String appCode, @Param("hospitalId") String hospitalId, @Param("serviceType") Integer serviceType, @Param("statusFinish") String statusFinish);

    /**
     * 更新订单信息
     *
     * @param orderInfoListDto
     * @return
     */
    public Integer updateQueryOrderInfo(OrderInfoListDto orderInfoListDto);

    /*
     * @Description 根据接诊单获取订单详情
     * @param admId 接诊单id
     */
    GetMgrOrderDetailResVo getMgrOrderDetailByAdmId(@Param("admId") String admId);


    /*
     * @Description 订单记录列表
     * @param {*}
     * @return {*}
     */
    QueryRecordByOrderIdVo queryRecordByOrderId(AdmReqVO admReqVO);

    /**
     * @Description: 健康检查查询
     * @Param: []
     * @return: java.lang.Integer
     */
    public Integer getByCheckHealth();
}
