/*
 * Response object holding one count, the number of services still remaining.
 */
package com.tormeria.nursingguidance.common.vo.admProcess;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class AdmNumberQueryVO {

    @ApiModelProperty(value = "当前剩余服务条数")
    private Integer currentNum;

}
