package com.tormeria.nursingguidance.core.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * An organisation's internet-hospital details, bound from the data of the lookup's reply.
 */
@Data
public class InternetHospitalEntity {
    @ApiModelProperty(value = "机构id")
    private String organId;

    @ApiModelProperty(value = "机构名称")
    private String organName;

    @ApiModelProperty(value = "互联网医院标识")
    private String appCode;
}
