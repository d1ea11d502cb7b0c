/*
 * Exposes order operations as POST endpoints under /order: listing a patient's or a doctor's
 * online-inquiry orders, cancelling an unpaid order, and listing or viewing a patient's past
 * orders from the doctor side. Each handler binds the JSON body and lets Spring validate it into
 * the BindingResult that follows it. It then either answers with the first field error's message
 * or passes the body unchanged to OrderService, returning that service's BaseResponse as is. The
 * controller holds no state beyond the injected service, so the endpoints need no call order among
 * themselves.
 */
package com.tormeria.nursingguidance.core.api;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.vo.order.AdvisoryDetailDTO;
import com.tormeria.nursingguidance.common.vo.order.CancelOrderReqVO;
import com.tormeria.nursingguidance.common.vo.order.DocPatientIdHistoryDetail;
import com.tormeria.nursingguidance.common.vo.order.DocPatientIdHistoryDto;
import com.tormeria.nursingguidance.common.vo.order.DocPatientIdHistoryVo;
import com.tormeria.nursingguidance.common.vo.order.DoctorNetinquiryOrderListVo;
import com.tormeria.nursingguidance.common.vo.order.PatientNetinquiryOrderListVo;
import com.tormeria.nursingguidance.common.vo.order.QueryDoctorNetinquiryOrdersDTO;
import com.tormeria.nursingguidance.common.vo.order.QueryPatientNetinquiryOrdersDTO;
import com.tormeria.nursingguidance.core.service.OrderService;
import com.tormeria.nursingguidance.core.utils.PageUtil;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/order")
@Api(tags = "订单相关API")
public class OrderController {

    @Resource
    private OrderService orderService;


    @ApiOperation(value = "获取患者订单列表信息",
            notes = "获取患者订单列表信息")
    @RequestMapping(value = "/patientNetinquiryList",method = RequestMethod.POST)
    public BaseResponse<List<PatientNetinquiryOrderListVo>> getPatientNetinquiryOrders(@RequestBody @Validated QueryPatientNetinquiryOrdersDTO queryPatientNetinquiryOrdersDTO, BindingResult bindingResult){
        // BindingResult must stay directly after the validated parameter. With it there, Spring
        // collects constraint violations here instead of throwing, and a bad body becomes an error
        // response carrying the first field error's default message.
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return orderService.getPatientNetinquiryOrders(queryPatientNetinquiryOrdersDTO);
    }


    @ApiOperation(value = "获取医生订单列表信息",
            notes = "获取医生订单列表信息")
    @RequestMapping(value = "/doctorNetinquiryList",method = RequestMethod.POST)
    public BaseResponse<PageUtil<DoctorNetinquiryOrderListVo>> getDoctorNetinquiryOrders(@RequestBody @Validated QueryDoctorNetinquiryOrdersDTO queryDoctorNetinquiryOrdersDTO, BindingResult bindingResult){
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Unlike the patient list, which is a bare List, the doctor list comes back wrapped in
        // PageUtil, so callers of this endpoint receive a page object.
        return orderService.getDoctorNetinquiryOrders(queryDoctorNetinquiryOrdersDTO);
    }

    @ApiOperation(value = "取消待支付订单",
            notes = "取消待支付订单")
    @RequestMapping(value = "/cancelOrder",method = RequestMethod.POST)
    public BaseResponse<Object> cancelOrder(@RequestBody @Validated CancelOrderReqVO param, BindingResult bindingResult) {
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // The cancel result is typed Object, so the shape of the payload is left entirely to
        // OrderService.
        return orderService.cancelOrder(param);
    }

    @ApiOperation(value = "医生端患者历史订单列表查询",
            notes = "医生端患者历史订单列表查询")
    @RequestMapping(value = "/queryDocPatientIdHistoryList",method = RequestMethod.POST)
    public BaseResponse<List<DocPatientIdHistoryVo>> queryDocPatientIdHistoryList(@RequestBody @Validated DocPatientIdHistoryDto docPatientIdHistoryDto,BindingResult bindingResult) {
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return orderService.queryDocPatientIdHistoryList(docPatientIdHistoryDto);
    }
    /**
     * The detail endpoint validates an AdvisoryDetailDTO rather than the DocPatientIdHistoryDto
     * used by the list endpoint above, so the two requests carry different fields.
     */
    @ApiOperation(value = "医生端患者历史订单详情查询",
            notes = "医生端患者历史订单详情查询")
    @RequestMapping(value = "/queryDocPatientIdHistoryDetail",method = RequestMethod.POST)
    public BaseResponse<DocPatientIdHistoryDetail> queryDocPatientIdHistoryDetail(@RequestBody @Validated AdvisoryDetailDTO advisoryDetailDTO, BindingResult bindingResult) {
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return orderService.queryDocPatientIdHistoryDetail(advisoryDetailDTO);
    }
}
