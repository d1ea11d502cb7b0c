/*
 * Serves three admin POST endpoints under /manager/order/: an order list, an order detail and a
 * medical record lookup. Each validates its body and returns an error response with the first
 * field error's message when binding fails; otherwise it calls the order service. The list and
 * detail results are wrapped here in a success response, while the record lookup passes the
 * service's own BaseResponse straight through.
 */
package com.tormeria.nursingguidance.core.api.manager;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.vo.order.AdmReqVO;
import com.tormeria.nursingguidance.common.vo.order.manager.GetMgrOrderDetailReqVo;
import com.tormeria.nursingguidance.common.vo.order.manager.GetMgrOrderDetailResVo;
import com.tormeria.nursingguidance.common.vo.order.manager.GetMgrOrderListReqVo;
import com.tormeria.nursingguidance.common.vo.order.manager.GetMgrOrderListResVo;
import com.tormeria.nursingguidance.common.vo.order.manager.QueryRecordByOrderIdVo;
import com.tormeria.nursingguidance.core.service.manager.ManagerOrderService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/manager/order/")
@Api(tags = "订单后台管理")
public class ManagerOrderController {

    private static final Logger log = LoggerFactory.getLogger(ManagerOrderController.class);

    @Autowired
    private ManagerOrderService managerOrderService;

    @ApiOperation(value = "管理端订单管理列表", notes = "后台管理")
    @PostMapping("/getMgrOrderList")
    public BaseResponse<GetMgrOrderListResVo> getMgrOrderList(@RequestBody @Valid GetMgrOrderListReqVo getMgrOrderListReqVo,
                                                              BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            // getFieldError returns only the first field error, so one message reaches the caller
            // even when several fields fail.
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return BaseResponse.success(managerOrderService.getMgrOrderList(getMgrOrderListReqVo));
    }


    @ApiOperation(value = "管理端订单详情", notes = "后台管理")
    @PostMapping("/getMgrOrderDetail")
    public BaseResponse<GetMgrOrderDetailResVo> getMgrOrderDetail(@RequestBody @Valid GetMgrOrderDetailReqVo getMgrOrderDetailReqVo,
                                                                  BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return BaseResponse.success(managerOrderService.getMgrOrderDetail(getMgrOrderDetailReqVo));
    }

    @ApiOperation(value = "通过就诊记录ID查询病历信息", notes = "后台管理")
    @PostMapping("queryRecordByOrderId")
    public BaseResponse<QueryRecordByOrderIdVo> queryRecordByOrderId(@RequestBody @Validated AdmReqVO admReqVO, BindingResult bindingResult) {
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // Returned without wrapping, so success or failure is decided entirely by the service.
        return managerOrderService.queryRecordByOrderId(admReqVO);
    }


}
