/*
 * Exposes two POST endpoints for a visit's service count: one deducts from it and the other reads
 * what remains. Each one validates its body and, on failure, returns a field error's message.
 * Otherwise it hands the request to AdmProcessService and returns that response unchanged.
 */
package com.tormeria.nursingguidance.core.api;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.common.vo.admProcess.AdmNumberQueryVO;
import com.tormeria.nursingguidance.common.vo.admProcess.AdmProcessAddDTO;
import com.tormeria.nursingguidance.common.vo.order.AdmReqVO;
import com.tormeria.nursingguidance.core.service.AdmProcessService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.BindingResult;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 服务条数
 */
@RestController
@RequestMapping("/admprocess")
@Api(tags = "服务条数控制API")
public class AdmProcessController {

    @Autowired
    private AdmProcessService admProcessService;

    @ApiOperation(value = "消费条数", notes = "医生就诊服务条数消费，医生端调用")
    @PostMapping("/consume")
    public BaseResponse<AdmNumberQueryVO> consume(@RequestBody @Validated AdmProcessAddDTO admProcessAddDTO,
        BindingResult bindingResult) {
        // ① 校验DTO入参
        if (bindingResult.hasErrors()) {
            // Only one field error's default message is returned, even when several fields fail.
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // 消费条数为-1
        admProcessAddDTO.setProcessNum(-1);
        return admProcessService.addAdmProcess(admProcessAddDTO);
    }

    @ApiOperation(value = "当前服务条数查询", notes = "当前就诊剩余服务条数查询，医生端/大众端调用")
    @PostMapping("/query")
    public BaseResponse<AdmNumberQueryVO> query(@RequestBody @Validated AdmReqVO admReqVO, BindingResult bindingResult) {
        // ① 校验DTO入参
        if (bindingResult.hasErrors()) {
            return BaseResponse.error(bindingResult.getFieldError().getDefaultMessage());
        }
        // This is a read-only lookup; no count change is made on this path.
        return admProcessService.queryAdmNumber(admReqVO);

    }
}
