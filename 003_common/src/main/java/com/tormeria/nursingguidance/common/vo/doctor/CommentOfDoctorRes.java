/*
 * Carries one doctor comment back to the caller as a plain Lombok holder, whose getters, setters,
 * equals, hashCode and toString come from @Data; the Swagger labels describe each field in the API
 * docs.
 */
package com.tormeria.nursingguidance.common.vo.doctor;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * @desc doctor comment response body
 */
@Data
public class CommentOfDoctorRes {
    @ApiModelProperty(value = "就诊记录id")
    private String admId;
    @ApiModelProperty(value = "病人姓名")
    private String patientName;
    @ApiModelProperty(value = "用户id")
    private String userId;
    @ApiModelProperty(value = "医生评分")
    private Integer doctorScore;
    @ApiModelProperty(value = "医生评论")
    private String doctorComment;
    @ApiModelProperty(value = "评论时间")
    private Date commentTime;
    @ApiModelProperty(value = "标签")
    private String tagsName;
    /**
     * Kept beside commentTime as ready-made text; nothing in this class derives one from the
     * other, so each must be set on its own.
     */
    @ApiModelProperty(value = "返回评论时间字符串")
    private String commentDateStr;
    @ApiModelProperty(value = "头像")
    private String portrait;
    @ApiModelProperty(value = "服务类型")
    private Integer servType;
}
