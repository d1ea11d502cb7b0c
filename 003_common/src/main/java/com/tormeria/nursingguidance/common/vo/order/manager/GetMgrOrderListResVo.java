/*
 * Returns one page of order rows together with a totals object.
 */
package com.tormeria.nursingguidance.common.vo.order.manager;

import com.tormeria.framework.page.PageResult;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class GetMgrOrderListResVo {

    @ApiModelProperty(value = "返回符合查询条件的所有记录")
    PageResult<GetMgrOrderListResListVo> pageResult = new PageResult<GetMgrOrderListResListVo>();

    @ApiModelProperty(value = "返回完成就诊的总记录条数")
    QueryOrderTotalVo orderTotalVo;

}
