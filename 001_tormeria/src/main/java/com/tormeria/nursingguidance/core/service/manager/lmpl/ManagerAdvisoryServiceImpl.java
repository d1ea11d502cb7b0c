/*
 * Refunds a consultation admission from the management side. It loads the admission and its order
 * through the mappers and rejects requests made more than 40 calendar days after creation. When
 * something was paid, it asks PayCallBackService to refund the payment, and only after that marks
 * the admission refunded with the given reason. differentDays supplies the day count, and the
 * whole method runs in one transaction that rolls back on any exception.
 */
package com.tormeria.nursingguidance.core.service.manager.lmpl;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.model.AdmissionEntity;
import com.tormeria.nursingguidance.common.model.OrderEntity;
import com.tormeria.nursingguidance.common.vo.order.manager.MangerRefundReq;
import com.tormeria.nursingguidance.common.vo.pay.PayCreateOrderVo;
import com.tormeria.nursingguidance.core.common.enums.StatusEnum;
import com.tormeria.nursingguidance.core.dao.AdmissionMapper;
import com.tormeria.nursingguidance.core.dao.OrderMapper;
import com.tormeria.nursingguidance.core.service.PayCallBackService;
import com.tormeria.nursingguidance.core.service.manager.ManagerAdvisoryService;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 问诊
 */
@Service
public class ManagerAdvisoryServiceImpl implements ManagerAdvisoryService {

    private static final Logger log = LoggerFactory.getLogger(ManagerAdvisoryServiceImpl.class);

    @Autowired
    private AdmissionMapper admissionMapper;
    @Autowired
    private OrderMapper orderMapper;
    @Autowired
    private PayCallBackService payCallBackService;


    /**
     * 管理端退款
     */
    @Override
    @Transactional(readOnly = false, propagation = Propagation.REQUIRED, rollbackFor = Exception.class)
    public BaseResponse<String> managerRefund(MangerRefundReq mangerRefundReq) {
        // An unknown admission id is answered with success, and nothing is changed.
        AdmissionEntity admissionEntity = admissionMapper.findById(mangerRefundReq.getAdmId());
        if (admissionEntity == null){
            return BaseResponse.success();
        }
        int differentDays = differentDays(admissionEntity.getXCreateTime(),new Date());//今天-创建日期
        // Exactly 40 days still passes; 41 days is rejected.
        if (differentDays > 40){
            return BaseResponse.error("不在有效退款日期内（40天）");
        }
        OrderEntity orderEntity = orderMapper.findById(admissionEntity.getOrderId());
        //支付金额为0时不发起退款
        if (0 != orderEntity.getPayAmount().compareTo(new BigDecimal(0))){
            // The refund request uses the order's deal sequence as trade number, the order id as
            // out trade number and its pay method as channel. A failed refund returns the payment
            // side's message before the admission is touched.
            PayCreateOrderVo vo = new PayCreateOrderVo();
            vo.setDealTradeNo(orderEntity.getDealSeq());
            vo.setOutTradeNo(orderEntity.getXId());
            vo.setPayChannel(orderEntity.getPayMethod());
            vo.setPayType("APP");
            BaseResponse baseResponse = payCallBackService.refundCalls(vo);
            if (!baseResponse.isSuccess()) {
                return BaseResponse.error(baseResponse.getMsg());
            }
        }

        // Status and remark are written only after the refund call succeeded, or was skipped
        // because the amount paid was zero.
        admissionEntity.setStatus(StatusEnum.REFUNDED_APPLY.getValue());
        admissionEntity.setXRemark(mangerRefundReq.getReason());
        admissionMapper.update(admissionEntity);
        return BaseResponse.success("退款成功");
    }

    /**
     * Counts calendar days from date1 to date2 and ignores the time of day. It adds 366 or 365 for
     * each whole year from year1 up to year2, using the Gregorian leap rule, then adds the
     * difference of the two day-of-year values. Example: 30 Dec 2023 is day 364 and 2 Jan 2024 is
     * day 2, so 365 + (2 - 364) = 3.
     */
    private int differentDays(Date date1, Date date2)
    {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        int day1= cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if(year1 != year2)   //不同年
        {
            int timeDistance = 0 ;
            for(int i = year1 ; i < year2 ; i ++)
            {
                if(i%4==0 && i%100!=0 || i%400==0)    //闰年
                {
                    timeDistance += 366;
                }
                else    //不是闰年
                {
                    timeDistance += 365;
                }
            }

            return timeDistance + (day2-day1) ;
        }
        else    //同一年
        {
            return day2-day1;
        }
    }

}
