/*
 * Names the visit whose order detail is requested; a blank admId fails validation.
 */
package com.tormeria.nursingguidance.common.vo.order.manager;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

@Data
public class GetMgrOrderDetailReqVo {

    @NotBlank(message = "就诊Id")
    @ApiModelProperty("就诊Id")
    private String admId;

}
