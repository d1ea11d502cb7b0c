/*
 * Bundles one consultation's details for an API response, on top of the fields inherited from
 * PatientCountdownVo: the patient's case list and personal info, order and payment data, schedule
 * and department. @Data on a subclass generates equals and hashCode without calling the parent's
 * versions unless callSuper is set, so inherited fields take no part in comparison.
 */
package com.tormeria.nursingguidance.common.vo.imAccount;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class PatientMedicalRecordDetailsVo extends PatientCountdownVo{

    @ApiModelProperty("病例列表")
    private List<MedicalRecordVo> medicalRecord;

    @ApiModelProperty("患者 信息")
    private PatientInfoRes patientInfo;

    @ApiModelProperty("支付系统订单编号")
    private String dealSeq;

    @ApiModelProperty("延时次数")
    private Integer extendTimes;

    @ApiModelProperty("诊疗意见次数")
    private Integer medicalNumber;

    @ApiModelProperty("诊疗意见")
    private String medicalOpinion;

    @ApiModelProperty("订单Id")
    private String orderId;

    @ApiModelProperty("结束和退款")
    private Integer status;

    @ApiModelProperty("申诉次数")
    private Integer appealNumber;

    @ApiModelProperty("排班类型 0 全天 1 上午 2下午 3夜间门诊")
    private Integer scheduleRange;

    @ApiModelProperty("排班时间")
    private Date scheduleDate;

    /**
     * BigDecimal keeps the paid amount exact, unlike a floating-point type.
     */
    @ApiModelProperty("实际支付金额")
    private BigDecimal payAmount;

    @ApiModelProperty("appCode")
    private String appCode;

    @ApiModelProperty("子业务code")
    private String servCode;

    @ApiModelProperty("医院科室名称")
    private String deptName;

    @ApiModelProperty("医院科室id")
    private Long deptId;
}
