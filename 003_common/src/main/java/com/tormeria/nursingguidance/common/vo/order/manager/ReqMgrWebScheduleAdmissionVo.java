/*
 * Filter for a paged management-web list of scheduled admissions: hospital id and service type are
 * mandatory, while status, a doctor-or-patient name search and a start/end time window narrow the
 * results; paging fields come from PageDTO.
 */
package com.tormeria.nursingguidance.common.vo.order.manager;

import com.tormeria.nursingguidance.common.vo.PageDTO;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.ToString;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Data
@ToString
public class ReqMgrWebScheduleAdmissionVo extends PageDTO {
    @ApiModelProperty(value = "普通医院organId")
    @NotBlank(message = "医院Id不能为空")
    private String organId;
    @ApiModelProperty(value = "appCode")
    private String appCode;
    @ApiModelProperty(value = "护理指导 12  在线复诊 2")
    @NotNull(message = "服务类型不能为空")
    private Integer serviceType;
    @ApiModelProperty(value = "就诊状态")
    private String admissionStatus;
    @ApiModelProperty(value = "医生姓名或者患者姓名")
    private String doctorNameOrPatientName;
    @ApiModelProperty(value = "开始时间")
    private String timeStart;
    @ApiModelProperty(value = "结束时间")
    private String timeEnd;
    @ApiModelProperty(value = "判断时间/1 创建 2完成")
    private Integer dateType;

}
