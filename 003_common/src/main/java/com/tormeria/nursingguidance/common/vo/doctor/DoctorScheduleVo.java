/*
 * Response model for one doctor's profile, hospital and department ids, service count and
 * satisfaction, together with comments and a per-day schedule status list. Lombok @Data generates
 * the accessors, equals/hashCode and toString, and the Swagger annotations describe each field to
 * API docs.
 */
package com.tormeria.nursingguidance.common.vo.doctor;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel("医生基本信息")
public class DoctorScheduleVo {


    @ApiModelProperty("医生id")
    private Long xId;

    @ApiModelProperty("姓名")
    private String doctorName;

    @ApiModelProperty("医院名称")
    private String organName;

    @ApiModelProperty("医院id")
    private Long organId;

    @ApiModelProperty("头像")
    private String portrait;

    @ApiModelProperty("介绍")
    private String introduction;

    @ApiModelProperty("擅长")
    private String profession;

    @ApiModelProperty("职称名称")
    private String titleName;

    @ApiModelProperty("科室名称")
    private String deptName;

    @ApiModelProperty("累计问诊次数")
    private Integer servTimes;

    /**
     * Primitive double, so an unset satisfaction reads as 0.0 rather than null, unlike the Integer
     * service count above.
     */
    @ApiModelProperty("满意度")
    private double satisfaction;

    @ApiModelProperty("评论")
    private List<CommentOfDoctorRes> commentOfDoctorRes;

    @ApiModelProperty("每一天的排班状态")
    private List<DoctorScheduleDataVo> doctorScheduleDataVos;

    @ApiModelProperty("标准一级科室id")
    private Long stdFirstDeptId;

    @ApiModelProperty("标准二级科室id")
    private Long stdSecondDeptId;

    @ApiModelProperty("科室id")
    private Long deptId;

}
