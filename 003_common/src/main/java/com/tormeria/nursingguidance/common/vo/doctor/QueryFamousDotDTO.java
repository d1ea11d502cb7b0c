/*
 * Paged request filtering a hospital's doctors by department, name or department keyword, and
 * service type, with bean-validation rules on the required fields.
 */
package com.tormeria.nursingguidance.common.vo.doctor;

import com.tormeria.nursingguidance.common.vo.PageDTO;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Data
public class QueryFamousDotDTO extends PageDTO {

    @ApiModelProperty("医院id")
    @NotNull(message = "医院id不能为空")
    @NotBlank(message ="医院id不能为空")
    private String organId;

    @ApiModelProperty("用户id")
    private String userId;

    @ApiModelProperty("二级科室ID")
    private String stdSecondDeptId;

    @ApiModelProperty("医生姓名搜索/科室名称")
    private String fuzzyName;

    /**
     * Like the hospital id, this blank check only takes effect when a validator runs on the
     * object.
     */
    @ApiModelProperty("appCode")
    @NotBlank(message = "appCode不能为空")
    private String appCode;

    @ApiModelProperty("服务类型")
    private Integer servType;

}
