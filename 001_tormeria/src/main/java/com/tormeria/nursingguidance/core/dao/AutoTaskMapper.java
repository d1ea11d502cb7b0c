/*
 * Declares the date-window queries and batch updates on orders and admissions. expiredUnpaidOrder
 * and queryAdmOfTimeOut both bind nowTime and afterCreateTime. queryAdmOfTimeOut returns string
 * ids in the form that finishTimeOutAdmission accepts. finishTimeOutAdmission binds that list as
 * list, next to the status value to write.
 */
package com.tormeria.nursingguidance.core.dao;

import com.tormeria.nursingguidance.common.model.ServiceNursingConfigEntity;
import com.tormeria.nursingguidance.common.vo.order.manager.RefundDataDTO;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * expiredUnpaidOrder is void, so the number of orders it changes never reaches the caller.
 * finishTimeOutAdmission returns an Integer count.
 */
@Mapper
public interface AutoTaskMapper {

    /**
     * 定时器自动过期
     *
     * @param nowTime
     * @param afterCreateTime
     */
    void expiredUnpaidOrder(@Param("nowTime") Date nowTime, @Param("afterCreateTime") Date afterCreateTime);

    /**
     * 查询待接诊的接诊单
     */
    List<RefundDataDTO> getToReceivedAdmission();

    /**
     * 查询超过时间的
     *
     * @param nowTime
     * @param afterCreateTime
     * @return
     */
    List<String> queryAdmOfTimeOut(@Param("nowTime") Date nowTime, @Param("afterCreateTime") Date afterCreateTime);


    /**
     * 结束超时的接诊单
     *
     * @param admIdList
     * @param statusTimeOut
     * @return
     */
    Integer finishTimeOutAdmission(@Param("list") List<String> admIdList, @Param("status") Integer statusTimeOut);

    /**
     * 定时器扫描超时的问诊订单
     */
    List<String> timeDelay();

    /**
     * 查询即将就诊的预约
     *
     * @return
     */
    List<String> appointmentBefore();

    /**
     * 查询需定时更新处理人名称的配置
     *
     * @return
     */
    List<ServiceNursingConfigEntity> timingHandleName();
}
