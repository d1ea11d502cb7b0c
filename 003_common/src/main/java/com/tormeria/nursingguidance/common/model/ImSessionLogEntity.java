package com.tormeria.nursingguidance.common.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * IM会话创建日志; content is the JSON of the session request, replayed while status is 0.
 */
@Data
public class ImSessionLogEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "就诊记录id")
    private String admId;
    @ApiModelProperty(value = "医生类型")
    private Integer doctorType;
    @ApiModelProperty(value = "会话请求内容")
    private String content;
    @ApiModelProperty(value = "状态 0未成功 1成功")
    private Integer status;
    @ApiModelProperty(value = "服务类型")
    private Integer servType;
}
