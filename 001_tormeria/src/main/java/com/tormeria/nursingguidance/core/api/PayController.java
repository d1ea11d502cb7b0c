/*
 * Fronts payment under /pay: it receives the payment-success and refund-success callbacks, starts
 * pay and refund calls, and takes a doctor's full-refund request. Every handler delegates to
 * PayCallBackService, or to PaymentService for the doctor refund, and returns their BaseResponse.
 * The two callback handlers answer differently from the rest: a body that fails validation yields
 * a response built with BaseResponse.success whose payload is "fail", instead of an error
 * response.
 */
package com.tormeria.nursingguidance.core.api;

import com.alibaba.fastjson.JSON;
import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.vo.pay.DoctorRequestRefundDTO;
import com.tormeria.nursingguidance.common.vo.pay.PayCreateOrderVo;
import com.tormeria.nursingguidance.common.vo.pay.ResponseNotifyRestVo;
import com.tormeria.nursingguidance.core.exception.AdmissionException;
import com.tormeria.nursingguidance.core.service.PayCallBackService;
import com.tormeria.nursingguidance.core.service.PaymentService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/pay")
@Api(tags = "支付相关API")
public class PayController {

    private static final Logger log = LoggerFactory.getLogger(PayController.class);

    @Autowired
    private PayCallBackService payCallBackService;

    @Autowired
    private PaymentService paymentService;

    @ApiOperation(value = "支付成功后回调",
            notes = "支付成功后回调")
    @RequestMapping(value = "/callbackWhilePaySuccess",method = RequestMethod.POST)
    public BaseResponse<String> callbackWhilePaySuccess(@RequestBody @Validated ResponseNotifyRestVo param, BindingResult bindingResult){
        // The callback body is logged before validation, so even rejected notifications leave a
        // log entry.
        log.info("支付回调,请求参数={}", JSON.toJSONString(param));
        //数据校验不通过
        if(bindingResult.hasErrors()){
            // Built with BaseResponse.success rather than error, so the rejection is signalled
            // only by the "fail" string in the data.
            return BaseResponse.success("fail");
        }
        BaseResponse<String> stringBaseResponse = null;
        // Only AdmissionException is caught and turned into an error response with its message;
        // any other exception from the service propagates out of this method.
        try {
            stringBaseResponse = payCallBackService.doWhilePayCallBack(param);
        } catch (AdmissionException e) {
            e.printStackTrace();
            return BaseResponse.error(e.getMessage());
        }
        return stringBaseResponse;
    }

    @ApiOperation(value = "退款成功后回调",
            notes = "退款成功后回调")
    @RequestMapping(value = "/callbackRefundPaySuccess",method = RequestMethod.POST)
    public BaseResponse<String> callbackRefundPaySuccess(@RequestBody @Validated ResponseNotifyRestVo param, BindingResult bindingResult){
        log.info("退款成功后回调,请求参数={}", JSON.toJSONString(param));
        //数据校验不通过
        if(bindingResult.hasErrors()){
            return BaseResponse.success("fail");
        }
        // Unlike the pay callback, no exception is caught here, so anything the service throws
        // propagates out of the handler.
        return payCallBackService.callbackRefundPaySuccess(param);
    }

    @ApiOperation(value = "医生申请退款",
            notes = "医生申请退款")
    @RequestMapping(value = "/doctor/allRefund",method = RequestMethod.POST)
    public BaseResponse<String> doctorAllRefund(@RequestBody @Validated DoctorRequestRefundDTO doctorRequestRefundDTO){
        return paymentService.doctorAllRefund(doctorRequestRefundDTO);
    }

    @ApiOperation(value = "支付调用",
            notes = "支付调用")
    @RequestMapping(value = "/paycalls",method = RequestMethod.POST)
    public BaseResponse payCalls(@RequestBody @Validated PayCreateOrderVo param, BindingResult bindingResult){
        log.info("支付调用,请求参数={}", JSON.toJSONString(param));
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return payCallBackService.payCalls(param);
    }
    @ApiOperation(value = "退款调用",
            notes = "退款调用")
    @RequestMapping(value = "/refundcalls",method = RequestMethod.POST)
    public BaseResponse refundCalls(@RequestBody @Validated PayCreateOrderVo param, BindingResult bindingResult){
        log.info("支付调用,请求参数={}", JSON.toJSONString(param));
        if(bindingResult.hasErrors()){
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        return payCallBackService.refundCalls(param);
    }
}
