/*
 * Groups order filter values, such as doctor, organ, schedule date and range, and payment and
 * visit statuses, with accessors generated by @Data.
 */
package com.tormeria.nursingguidance.common.vo.order.manager;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
public class OrderInfoListDto {

    @ApiModelProperty(value = "医生id")
    private String doctorId;

    @ApiModelProperty(value = "业务类型")
    private Integer servType;

    @ApiModelProperty(value = "支付状态")
    private Integer status;

    /**
     * Per its description, 0 is all day, 1 morning, 2 afternoon and 3 evening clinic.
     */
    @ApiModelProperty(value = "排班类型 0 全天 1 上午 2下午 3夜间门诊")
    private Integer scheduleRange;

    @ApiModelProperty(value = "排班时间")
    private Date scheduleDate;

    @ApiModelProperty(value = "支付状态")
    private Integer orderStatus;

    @ApiModelProperty(value = "医院id")
    private String organId;

    /**
     * A single string that is described as holding a set of adm-table statuses.
     */
    @ApiModelProperty(value = "adm表状态集合")
    private String admStatus;

    private String appCode;
}
