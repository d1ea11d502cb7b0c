/*
 * Carries query filters by hospital, department, doctor and year-month, plus a status; no field is
 * validated, and Lombok generates accessors, equals, hashCode and toString.
 */
package com.tormeria.nursingguidance.common.vo.scheduleRecord.manager;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode
public class DoctorSchedulingDto {

    @ApiModelProperty(value = "医院id")
    private String organId;

    @ApiModelProperty(value = "二级科室编码")
    private String deptId;

    /**
     * timeStart and timeEnd are set by the backend, not taken from the request.
     */
    @ApiModelProperty(value = "开始日期,后端应用")
    private String timeStart;

    @ApiModelProperty(value = "结束日期,后端应用")
    private String timeEnd;

    @ApiModelProperty(value = "医生ID")
    private String doctorId;

    /**
     * Expected in year-month form such as 2020-04, though nothing here checks the format.
     */
    @ApiModelProperty(value = "选择的年-月 ,例2020-04")
    private String selectionDate;

    private Integer status;

}
