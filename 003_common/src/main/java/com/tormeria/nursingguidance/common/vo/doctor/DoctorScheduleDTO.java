/*
 * Request for one doctor's schedule and reviews, filtered by organ, service type and date range,
 * with paging from PageDTO; Lombok's equals here ignores the inherited pageNum and pageSize.
 */
package com.tormeria.nursingguidance.common.vo.doctor;

import com.tormeria.nursingguidance.common.vo.PageDTO;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * 医生主页详情请求（分页用于评价列表）
 */
@Data
public class DoctorScheduleDTO extends PageDTO {

    @ApiModelProperty(value = "医生id")
    @NotBlank(message = "医生id不能为空")
    private String doctorId;

    @ApiModelProperty(value = "机构id")
    private String organId;

    @ApiModelProperty(value = "服务类型")
    private Integer type;

    /**
     * Both dates stay text; nothing here checks their format.
     */
    @ApiModelProperty(value = "排班开始日期 yyyy-MM-dd")
    private String startDate;

    @ApiModelProperty(value = "排班结束日期 yyyy-MM-dd")
    private String endDate;
}
