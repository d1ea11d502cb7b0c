/*
 * Answers GET /check_health by delegating to OrderService.getByCheckHealth and returning its
 * response as is. The health result therefore reflects whatever that service call does, not a
 * fixed reply built here.
 */
package com.tormeria.nursingguidance.core.api;

import com.tormeria.framework.response.BaseResponse;
import com.tormeria.nursingguidance.core.service.OrderService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/")
@Api(tags = "监控API")
public class CheckHealthController {

    @Autowired
    private OrderService orderService;

    @ApiOperation("监控")
    @RequestMapping(value = "/check_health",method = RequestMethod.GET)
    public BaseResponse<Object> checkHealth(){
        return orderService.getByCheckHealth();
    }
}
