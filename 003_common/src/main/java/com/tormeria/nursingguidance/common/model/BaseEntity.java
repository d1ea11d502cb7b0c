package com.tormeria.nursingguidance.common.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * Columns shared by the x_-prefixed tables. Lombok names the accessors getXId, getXCreateTime and
 * so on.
 */
@Data
public class BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "主键")
    private String xId;

    @ApiModelProperty(value = "版本号")
    private Long xVersion;

    @ApiModelProperty(value = "创建时间")
    private Date xCreateTime;

    @ApiModelProperty(value = "更新时间")
    private Date xUpdateTime;
}
