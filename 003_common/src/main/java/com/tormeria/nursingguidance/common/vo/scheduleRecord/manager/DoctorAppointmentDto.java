package com.tormeria.nursingguidance.common.vo.scheduleRecord.manager;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * Request for one department's appointment slots. deptId and organId must be non-blank and week
 * non-null when validated. The backend-set scheduleRange and status still count in equals and hashCode.
 */
@Data
@ToString
@EqualsAndHashCode
public class DoctorAppointmentDto {

    @ApiModelProperty(value = "二级科室编码")
    @NotBlank(message = "二级科室编码")
    private String deptId;

    @ApiModelProperty(value = "号源日期")
    private String scheduleDate;

    @ApiModelProperty(value = "医院id")
    @NotBlank(message = "医院id")
    private String organId;


    @ApiModelProperty(value = "appCode")
    private String appCode;

    @ApiModelProperty(value = "代表是那周")
    @NotNull(message = "代表是那周不为空")
    private Integer week;

    @ApiModelProperty(value = "排班类型,后端应用,前端不传")
    private Integer scheduleRange;

    @ApiModelProperty(value = "排班状态,后端应用,前端不传")
    private Integer status;
}
