package com.tormeria.nursingguidance.common.vo.pay;

import lombok.Data;

/**
 * 账户密码校验请求，由 DoctorRequestRefundDTO 按同名属性复制
 */
@Data
public class PasswordVo {
    /** 登陆账户 */
    private String accountCode;
    /** 密码 */
    private String password;
    /** 账户唯一识别Id */
    private String accountId;
    /** 是否需要校验密码 */
    private Boolean needCheckPw;
    /** APP编号 */
    private String appCode;
    /** 渠道编号 */
    private String channelCode;
}
