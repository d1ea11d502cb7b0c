/*
 * Request body for recording a service on a visit: visit ID, service time and operation count.
 */
package com.tormeria.nursingguidance.common.vo.admProcess;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import javax.validation.constraints.NotBlank;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

@Data
public class AdmProcessAddDTO {

    @NotBlank(message = "就诊ID不能为空")
    @ApiModelProperty(value = "就诊ID")
    private String admId;

    /**
     * The same pattern governs form binding and JSON, with JSON read and written in GMT+8.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @ApiModelProperty(value = "服务时间")
    private Date processTime;

    /**
     * Has no constraint, so it may be null or any integer.
     */
    @ApiModelProperty(value = "操作条数")
    private Integer processNum;
}
