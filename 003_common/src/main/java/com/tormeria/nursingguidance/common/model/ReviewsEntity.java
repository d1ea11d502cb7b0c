/*
 * Holds one consultation review: both the doctor's and the app user's comment and score, the tags,
 * and the display and pin settings. Some fields are spelled in lower case (admid, docid,
 * patientid, organid). BeanUtils matches properties by name, so these are not paired with
 * properties named admId, doctorId, patientId or organId on other objects.
 */
package com.tormeria.nursingguidance.common.model;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

/**
 * 问诊评价. BeanUtils copies CommentDTO's scores, comments, tagsName and servType in.
 */
@Data
public class ReviewsEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "就诊记录id")
    private String admid;
    @ApiModelProperty(value = "医生id")
    private String docid;
    @ApiModelProperty(value = "医生名称")
    private String doctorName;
    @ApiModelProperty(value = "患者id")
    private String patientid;
    @ApiModelProperty(value = "患者姓名")
    private String patientName;
    @ApiModelProperty(value = "患者电话")
    private String telphone;
    @ApiModelProperty(value = "互联网医院标识")
    private String appCode;
    @ApiModelProperty(value = "医院id")
    private String organid;
    @ApiModelProperty(value = "服务类型")
    private Integer servType;
    @ApiModelProperty(value = "医生评论内容")
    private String doctorComment;
    @ApiModelProperty(value = "医生满意度评分")
    private Integer doctorScore;
    @ApiModelProperty(value = "APP用户评论内容")
    private String appComment;
    @ApiModelProperty(value = "APP用户满意度评分")
    private Integer appScore;
    @ApiModelProperty(value = "评论标签")
    private String tagsName;
    /**
     * Only 1 and 0 are described; the Integer itself accepts any value.
     */
    @ApiModelProperty(value = "是否显示 1显示 0不显示")
    private Integer display;
    /**
     * top is a Long rather than a flag, so it can hold more than two values.
     */
    @ApiModelProperty(value = "置顶")
    private Long top;
    @ApiModelProperty(value = "评论时间")
    private Date commentTime;
}
