/*
 * Holds the countdown state of one patient's consultation record: start, end, expiry and creation
 * times, total and remaining counts, the payment order, and the doctor and patient involved.
 * Lombok @Data supplies accessors for every field except nCreatTime, whose getter and setter are
 * written by hand.
 */
package com.tormeria.nursingguidance.common.vo.imAccount;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Date;

@Data
public class PatientCountdownVo {
    @ApiModelProperty("记录开始时间")
    private Date startTime;
    @ApiModelProperty("记录结束时间")
    private Date endTime;
    @ApiModelProperty("待接待的过期时间")
    private Date expiredTime;
    @ApiModelProperty("当前记录创建时间")
    private Date nCreatTime;

    /**
     * Lombok would name this getter getNCreatTime, but it generates nothing because a method with
     * that name, ignoring case, already exists. The bean property therefore keeps the field's
     * spelling, nCreatTime.
     */
    public Date getnCreatTime() {
        return nCreatTime;
    }

    public void setnCreatTime(Date nCreatTime) {
        this.nCreatTime = nCreatTime;
    }

    @ApiModelProperty("总条数")
    private Integer totalNum;
    @ApiModelProperty("当前剩余条数")
    private Integer currentNum;
    @ApiModelProperty("支付订单id")
    private String orderId;
    @ApiModelProperty("当前时间")
    private Date nowTime;
    @ApiModelProperty("患者姓名")
    private String patientName;
    @ApiModelProperty("医生类型")
    private Integer docType;
    @ApiModelProperty("医生ID")
    private String doctorId;
    @ApiModelProperty("医生姓名")
    private String doctorName;
    @ApiModelProperty("头像")
    private String doctorPortrait;
    @ApiModelProperty("状态")
    private Integer status;
    @ApiModelProperty("当前处理医生")
    private String currentDoctorId;
    @ApiModelProperty("执业机构")
    private String organId;
    @ApiModelProperty("医院名称")
    private String organName;
    @ApiModelProperty("患者id")
    private String patientId;
    @ApiModelProperty("病人userid")
    private String userId;
    @ApiModelProperty("病人头像地址")
    private String patientImageUrl;

    @ApiModelProperty("服务类型")
    private Integer servType;


}
