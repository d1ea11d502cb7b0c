package com.tormeria.nursingguidance.common.vo.scheduleRecord;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * @Description 预约
 */

@Data
public class PatientBookDTO {

    /**
     * 医生Id
     */
    @NotBlank(message = "医生Id不能为空")
    @ApiModelProperty(value = "医生id")
    private String doctorId;




    /**
     * 机构Id
     */
    @NotBlank(message = "机构Id不能为空")
    @ApiModelProperty(value = "机构id")
    private String organId;

    /**
     * 科室Id
     */
    @NotBlank(message = "科室Id不能为空")
    @ApiModelProperty(value = "科室id")
    private String deptId;

    /**
     * 号源日期 yyyy-MM-dd
     */
    @NotBlank(message = "号源日期不能为空")
    @ApiModelProperty(value = "号源日期 yyyy-MM-dd")
    private String scheduleDate;

    /**
     * 排班类型 0全天 1下午  2 下午 3夜间门诊
     */
    @NotNull(message = "排班类型不能为空")
    @ApiModelProperty(value = "排班类型 0全天 1下午  2 下午 3夜间门诊")
    private Integer scheduleRange;

    /**
     * 状态
     */
    private Integer status;

    /**
     * appCode
     */
    @NotNull(message = "appCode不能为空")
    @ApiModelProperty(value = "appCode")
    private String appCode;


}
