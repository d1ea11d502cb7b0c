/*
 * Serves the management order screens from OrderMapper queries. getMgrOrderList runs a paged list
 * query through PageHelper, masks each row's patient phone and formats its creation time, then
 * attaches totals from a separate query over finished orders. getMgrOrderDetail loads one
 * admission's detail and masks its phone and ID card. queryRecordByOrderId fetches an order's
 * medical record and attaches its picture URLs from PatientMedicalPictureMapper.
 */
package com.tormeria.nursingguidance.core.service.manager.lmpl;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.page.PageResult;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.vo.order.AdmReqVO;
import com.tormeria.nursingguidance.common.vo.order.manager.GetMgrOrderDetailReqVo;
import com.tormeria.nursingguidance.common.vo.order.manager.GetMgrOrderDetailResVo;
import com.tormeria.nursingguidance.common.vo.order.manager.GetMgrOrderListReqVo;
import com.tormeria.nursingguidance.common.vo.order.manager.GetMgrOrderListResListVo;
import com.tormeria.nursingguidance.common.vo.order.manager.GetMgrOrderListResVo;
import com.tormeria.nursingguidance.common.vo.order.manager.QueryOrderTotalVo;
import com.tormeria.nursingguidance.common.vo.order.manager.QueryRecordByOrderIdVo;
import com.tormeria.nursingguidance.common.vo.order.manager.ReqMgrWebScheduleAdmissionVo;
import com.tormeria.nursingguidance.common.vo.order.manager.ResMgrWebAllScheduleAdmissionVo;
import com.tormeria.nursingguidance.core.common.enums.StatusEnum;
import com.tormeria.nursingguidance.core.dao.OrderMapper;
import com.tormeria.nursingguidance.core.dao.PatientMedicalPictureMapper;
import com.tormeria.nursingguidance.core.service.manager.ManagerOrderService;
import com.tormeria.nursingguidance.core.utils.MaskUtil;
import com.tormeria.nursingguidance.core.utils.PageUtil;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 订单
 */
@Service
public class ManagerOrderServiceImpl implements ManagerOrderService {

    private static final Logger log = LoggerFactory.getLogger(ManagerOrderServiceImpl.class);

    @Autowired
    private OrderMapper orderMapper;

    @Autowired
    private PatientMedicalPictureMapper patientMedicalPictureMapper;

    /**
     * The dateType value that makes getMgrOrderList restrict the list to finished consultations.
     */
    private static final Integer DATE_TYPE_FINISH = 2;


    /**
     * 获取总的平台总的预约数据
     * @param request
     * @return
     */
    @Override
    public BaseResponse<PageUtil<ResMgrWebAllScheduleAdmissionVo>> getMgrWebScheduleAdmission(ReqMgrWebScheduleAdmissionVo request) {
        return null;
    }

    /**
     * 获取管理端订单列表
     * @param getMgrOrderListReqVo
     * @return
     */
    @Override
    public GetMgrOrderListResVo getMgrOrderList(GetMgrOrderListReqVo getMgrOrderListReqVo) {

        //分页条件
        PageHelper.startPage(getMgrOrderListReqVo.getPageNum(), getMgrOrderListReqVo.getPageSize());

        //完成会诊修改admStatus
        if (DATE_TYPE_FINISH.equals(getMgrOrderListReqVo.getDateType())){
            // The status filter becomes the two finished statuses joined by a comma, replacing any
            // admStatus the caller sent. This step runs no query, so the pending PageHelper paging
            // still applies to the list query below.
            getMgrOrderListReqVo.setAdmStatus(StatusEnum.FINISH_APPLY.getValue()+","+StatusEnum.FINISH_TIME_OUT.getValue());
        }

        // PageHelper paginates the next query on this thread, so this must be the first mapper
        // call after startPage. The returned Page carries both the page rows and the unpaged
        // total.
        Page<GetMgrOrderListResListVo> getMgrOrderListResListVoPage = orderMapper.getMgrOrderList(getMgrOrderListReqVo);
        List<GetMgrOrderListResListVo> getMgrOrderListResListVos = getMgrOrderListResListVoPage.getResult();
        if (CollectionUtils.isEmpty(getMgrOrderListResListVos)) {
            // No rows gives an empty response with neither a page result nor totals.
            return new GetMgrOrderListResVo();
        }

        //手机脱敏  java8
        List<GetMgrOrderListResListVo> getMgrOrderListResVoList = getMgrOrderListResListVos.stream().map(getMgrOrderListRes -> {
            GetMgrOrderListResListVo getMgrOrderListResListVo = new GetMgrOrderListResListVo();
            // Each row is copied into a new object, and the masked phone and formatted time are
            // set on the copy.
            BeanUtils.copyProperties(getMgrOrderListRes, getMgrOrderListResListVo);
            getMgrOrderListResListVo.setPatientPhone(MaskUtil.idMask(getMgrOrderListRes.getPatientPhone(), 3, 4));

            //日期格式化
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
            // A formatter is built for each row because SimpleDateFormat is not thread-safe. A
            // null creation time leaves createTimeStr unset.
            if (null != getMgrOrderListRes.getCreateTime()) {
                getMgrOrderListResListVo.setCreateTimeStr(df.format(getMgrOrderListRes.getCreateTime()));
            }

            return getMgrOrderListResListVo;
        }).collect(Collectors.toList());

        GetMgrOrderListResVo getMgrOrderListResVo = new GetMgrOrderListResVo();
        PageResult<GetMgrOrderListResListVo> pageResult = new PageResult<>();
        pageResult.setContent(getMgrOrderListResVoList);
        // The total counts all matching rows, not only this page, and is narrowed from long to
        // int.
        pageResult.setTotal((int) getMgrOrderListResListVoPage.getTotal());

        getMgrOrderListResVo.setPageResult(pageResult);

        //添加总计信息
        String appCode = getMgrOrderListReqVo.getAppCode();
        String hospitalId = getMgrOrderListReqVo.getHospitalId();
        Integer serviceType = getMgrOrderListReqVo.getServiceType();
        String statusFinish = StatusEnum.FINISH_APPLY.getValue()+","+ StatusEnum.FINISH_TIME_OUT.getValue();
        // Totals use only the app code, hospital id, service type and the finished-status list, so
        // paging, dateType and other list filters do not affect them. A null result leaves
        // orderTotalVo unset.
        QueryOrderTotalVo orderTotalVo = orderMapper.getOrderTotal(appCode,hospitalId,serviceType,statusFinish);
        if (null != orderTotalVo){
            getMgrOrderListResVo.setOrderTotalVo(orderTotalVo);
        }
        return getMgrOrderListResVo;
    }

    /**
     * 获取管理端订单详情
     * @param getMgrOrderDetailReqVo
     * @return
     */
    @Override
    public GetMgrOrderDetailResVo getMgrOrderDetail(GetMgrOrderDetailReqVo getMgrOrderDetailReqVo) {

        String admId = getMgrOrderDetailReqVo.getAdmId();
        log.info("入参admId==>{}", JSON.toJSONString(admId));

        // Looks up the detail by admission id; an unknown id returns an empty object rather than
        // null.
        GetMgrOrderDetailResVo getMgrOrderDetailResVo = orderMapper.getMgrOrderDetailByAdmId(admId);

        if (null == getMgrOrderDetailResVo) {
            return new GetMgrOrderDetailResVo();
        }

        //手机号、身份证脱敏
        getMgrOrderDetailResVo.setPatientPhone(MaskUtil.idMask(getMgrOrderDetailResVo.getPatientPhone(), 3, 4));
        // Phone and ID card are masked with the arguments 3, 4 and 6, 3 before the result is
        // logged and returned, so the log holds only the masked values.
        getMgrOrderDetailResVo.setIdCard(MaskUtil.idMask(getMgrOrderDetailResVo.getIdCard(), 6, 3));

        log.info("获取的管理端详情getMgrOrderDetailResVo==>{}", JSON.toJSONString(getMgrOrderDetailResVo));

        return getMgrOrderDetailResVo;
    }


    /**
     *查询该订单的病历信息
     * @param admReqVO request
     * @return RecordVo
     */
    @Override
    public BaseResponse<QueryRecordByOrderIdVo> queryRecordByOrderId(AdmReqVO admReqVO) {
        // StringUtils.isEmpty is true for null or an empty string, so for this request object only
        // null is rejected.
        if (!StringUtils.isEmpty(admReqVO)){
            QueryRecordByOrderIdVo recordVo =orderMapper.queryRecordByOrderId(admReqVO);
            if (null != recordVo){
                // Picture URLs are looked up by the record's id; an empty list leaves picUrls as
                // the record query returned it.
                List<String> list = patientMedicalPictureMapper.queryRecordPictures(recordVo.getRecordId());
                if (!list.isEmpty()) {
                    recordVo.setPicUrls(list);
                }
            return BaseResponse.success(recordVo);
            }else{
              return BaseResponse.error("查询病历信息失败,没有该订单的病历");
            }
        }else{
            return BaseResponse.error("请求参数为空");

        }
    }
}
