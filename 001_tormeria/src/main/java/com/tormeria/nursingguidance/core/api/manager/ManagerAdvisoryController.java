/*
 * Exposes the admin refund endpoint. The request body is validated, and any binding error becomes
 * an error response carrying the first field error's message. Otherwise the request goes to the
 * advisory service, whose response is returned unchanged.
 */
package com.tormeria.nursingguidance.core.api.manager;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.vo.order.manager.MangerRefundReq;
import com.tormeria.nursingguidance.core.service.manager.ManagerAdvisoryService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/manager/advisory/")
@Api(tags = " 咨询管理接口")
public class ManagerAdvisoryController {
    @Resource
    private ManagerAdvisoryService managerAdvisoryService;

    @PostMapping("/mangerRefund")
    @ApiOperation(value = "管理端退款", notes = "这个退款接口是什么状态都能退款，只限制在支付后的40天内就行")
    public BaseResponse<String> managerRefund(@RequestBody @Validated MangerRefundReq mangerRefundReq, BindingResult bindingResult) {
        if (bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return managerAdvisoryService.managerRefund(mangerRefundReq);
    }

}
