/*
 * Carries the filters and paging values for a doctor order query as a Lombok bean with no logic of
 * its own.
 */
package com.tormeria.nursingguidance.common.vo.order;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class GetDoctorNetinquiryOrdersDTO {
    /***
     * 起始行
     */
    private Integer startRow;
    //页面大小
    private Integer pageSize;
    /**
     * 医生id
     */
    private String doctorId;

    /**
     * 服务类型
     */
    private Integer servType;

    /**
     * 机构编号
     */
    private String organId;

    /**
     * 就诊状态
     */
    private List<Integer> admStatus;
    // 订单状态
    private  Integer orderStatus;

    /** 医生类型
     */
    private Integer doctorType;

    /**
     * 应用code
     */
    private String appCode;

    @ApiModelProperty("\u5b50\u4e1a\u52a1code")
    private String servCode;

    /**
     * The date selection and both create-time bounds are plain strings, so nothing here checks
     * their format or order.
     */
    @ApiModelProperty("\u65e5\u671f")
    private String dateSelection;

    // 开始时间
    private String createTimeStart;

    // 结束时间
    private String createTimeEnd;


}
