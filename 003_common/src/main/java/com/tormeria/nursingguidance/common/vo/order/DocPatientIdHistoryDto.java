/*
 * Doctor-side query for one patient's past orders, paged through the PageDTO fields.
 */
package com.tormeria.nursingguidance.common.vo.order;

import com.tormeria.nursingguidance.common.vo.PageDTO;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import javax.validation.constraints.NotBlank;

/**
 * 医生端患者历史订单列表查询
 */
@Data
public class DocPatientIdHistoryDto extends PageDTO {

    /**
     * Lombok's equals ignores the inherited paging fields and compares only these three.
     */
    @ApiModelProperty(value = "患者Id")
    @NotBlank(message = "患者Id不能为空")
    private String patientId;

    /** 就诊状态，逗号分隔，由服务端设置 */
    private String status;

    /** 分页起始行，由服务端按 pageNum 计算 */
    private Integer startRow;
}
