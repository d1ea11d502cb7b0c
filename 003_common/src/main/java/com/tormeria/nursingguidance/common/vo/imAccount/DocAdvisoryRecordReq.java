/*
 * Request body for a paged search of a doctor's advisory records: paging fields come from PageDTO
 * and the fields below filter by doctor, query type, patient-name keyword, status, service type
 * and creation date; Lombok generates accessors.
 */
package com.tormeria.nursingguidance.common.vo.imAccount;

import com.tormeria.nursingguidance.common.vo.PageDTO;
import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class DocAdvisoryRecordReq extends PageDTO {
    /**
     * 医生id
     */
    @ApiModelProperty(value = "医生id")
    private String doctorId;
    /**
     * 查询类型
     */
    @ApiModelProperty(value = "查询类型")
    private Integer queryType;
    /**
     * 病人名字的关键字检索
     */
    @ApiModelProperty(value = "病人名字的关键字")
    private String keyWord;
    /**
     * Has no Swagger annotation, so it is missing from the API docs but is still bound from
     * incoming JSON.
     */
    private String teamName;
    /**
     * 查询什么状态的结果
     */
    @ApiModelProperty(value = "状态")
    private Integer status;
    /**
     * Marked JsonIgnore, so clients cannot send it; it holds a value only when server code sets
     * it.
     */
    @JsonIgnore
    private Integer[] statusTypes;
    /**
     * 服务类型
     */
    @ApiModelProperty(value = "服务状态")
    private Integer servType;

    @ApiModelProperty(value = "日期")
    private String dateSelection;

    /**
     * Both creation-time bounds stay plain strings here; nothing in this class parses or checks
     * them.
     */
    private String createTimeStart;

    private String createTimeEnd;

}
