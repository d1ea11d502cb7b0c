/*
 * Carries a doctor's refund request for an admission, and its Bean Validation rules apply only
 * when a caller validates it. Password, admissionId and reason must be non-blank, with reason
 * capped at 500 characters; accountId, appCode, channelCode and needCheckPw must be present, while
 * accountCode and doctorId are unchecked.
 */
package com.tormeria.nursingguidance.common.vo.pay;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

import org.hibernate.validator.constraints.Length;

@Data
public class DoctorRequestRefundDTO {


    @ApiModelProperty("登陆账户")
    private String accountCode;

    /**
     * The password is required even when needCheckPw is false, so a value must be sent either way.
     */
    @ApiModelProperty("密码")
    @NotBlank(message = "密码不能为空")
    private String password;

    @ApiModelProperty("就诊记录")
    @NotBlank(message = "就诊记录不能为空")
    private String admissionId;

    @ApiModelProperty("退款原因")
    @NotBlank(message = "退款原因不能为空")
    @Length(max = 500,message = "申请退款理由最多为500个字符")
    private String reason;

    @ApiModelProperty("医生Id")
    private String doctorId;

    @ApiModelProperty(value = "账户唯一识别Id", required = true, example = "234isdihf9873987yusdf")
    @NotEmpty(message = "账户唯一识别Id不能为空")
    private String accountId;




    @NotNull
    @ApiModelProperty(value = "是否需要校验密码", required = true, example = "true")
    private Boolean needCheckPw;

    @ApiModelProperty(value = "APP编号", required = true, example = "SRCITYYS")
    @NotEmpty(message = "APP编号不能为空")
    private String appCode;

    @ApiModelProperty(value = "渠道编号", required = true, example = "PATIENT_IOS")
    @NotEmpty(message = "渠道编号不能为空")
    private String channelCode;
}
