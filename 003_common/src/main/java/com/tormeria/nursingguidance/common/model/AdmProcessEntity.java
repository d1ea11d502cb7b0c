/*
 * One change to a consultation's message count, tied to an admission through admId, with the time
 * of the change and both the changed and the remaining count.
 */
package com.tormeria.nursingguidance.common.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 问诊条数消耗记录
 */
@Data
public class AdmProcessEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "就诊记录id")
    private String admId;
    @ApiModelProperty(value = "消耗时间")
    private Date processTime;
    @ApiModelProperty(value = "本次变动条数")
    private Integer processNum;
    @ApiModelProperty(value = "变动后剩余条数")
    private Integer currentNum;
}
