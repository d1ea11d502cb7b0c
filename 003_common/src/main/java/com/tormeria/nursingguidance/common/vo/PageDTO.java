package com.tormeria.nursingguidance.common.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * Paging request; PageHelper.startPage(Object) reads pageNum and pageSize by these names. The
 * defaults (page 1, CommonConstants.PAGE_SIZE rows) apply when a request leaves them out.
 */
@Data
public class PageDTO {

    @ApiModelProperty(value = "页码")
    private Integer pageNum = 1;

    @ApiModelProperty(value = "每页条数")
    private Integer pageSize = 20;
}
