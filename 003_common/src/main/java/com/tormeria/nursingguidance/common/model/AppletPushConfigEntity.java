package com.tormeria.nursingguidance.common.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 小程序订阅消息模板配置. docterName, instructions and content hold the template's data field
 * names; hint and promptContent hold the texts pushed into them.
 */
@Data
public class AppletPushConfigEntity {

    @ApiModelProperty(value = "模板编码")
    private String templateCode;
    @ApiModelProperty(value = "小程序跳转页面")
    private String jumpUrl;
    @ApiModelProperty(value = "医生名称字段名")
    private String docterName;
    @ApiModelProperty(value = "说明字段名")
    private String instructions;
    @ApiModelProperty(value = "提示文字")
    private String hint;
    @ApiModelProperty(value = "内容字段名")
    private String content;
    @ApiModelProperty(value = "内容文字")
    private String promptContent;
}
