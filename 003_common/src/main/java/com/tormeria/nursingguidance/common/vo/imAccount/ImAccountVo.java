/*
 * Reply with the doctor's and patient's IM accounts, the room number and the doctor type for one
 * IM session.
 */
package com.tormeria.nursingguidance.common.vo.imAccount;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class ImAccountVo {

    @ApiModelProperty(value = "医生类型")
    private Integer doctorType;

    @ApiModelProperty(value = "医生IM账号")
    private String docImAccount;

    @ApiModelProperty(value = "患者IM账号")
    private String patImAccount;

    @ApiModelProperty(value = "房间号")
    private String roomNum;
}
