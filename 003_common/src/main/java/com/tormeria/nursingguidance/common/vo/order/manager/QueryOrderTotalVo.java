/*
 * Carries order totals for a manager query: a BigDecimal sum of receivable amounts plus two
 * Integer counts, for completed consultations and for applications.
 */
package com.tormeria.nursingguidance.common.vo.order.manager;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

import java.math.BigDecimal;

@Data
@ToString
public class QueryOrderTotalVo {
    @ApiModelProperty(value = "应收金额")
    private BigDecimal sumPayAmount;
    @ApiModelProperty(value ="完成咨询数")
    private Integer countPayAmount;
    @ApiModelProperty(value ="申请数")
    private Integer  counts;
}
