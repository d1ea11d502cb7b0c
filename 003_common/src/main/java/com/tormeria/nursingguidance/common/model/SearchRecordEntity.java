/*
 * Holds one search-history entry of a user. fuzzyName is used only as the name condition when
 * entries are deleted.
 */
package com.tormeria.nursingguidance.common.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * 患者搜索记录
 */
@Data
public class SearchRecordEntity {

    /**
     * Blank user ids are rejected only where the object is validated.
     */
    @ApiModelProperty(value = "用户id")
    @NotBlank(message = "用户id不能为空")
    private String userId;
    @ApiModelProperty(value = "搜索记录名称")
    private String searchRecordName;
    @ApiModelProperty(value = "状态 1有效 0无效 前端不传")
    private Integer status;
    @ApiModelProperty(value = "删除时的搜索名称条件")
    private String fuzzyName;
}
