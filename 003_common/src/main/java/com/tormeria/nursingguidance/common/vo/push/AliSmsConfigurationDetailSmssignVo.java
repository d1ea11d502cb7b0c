package com.tormeria.nursingguidance.common.vo.push;

import lombok.Data;

/**
 * 短信推送所需的配置与收件人信息
 */
@Data
public class AliSmsConfigurationDetailSmssignVo {
    /** 短信客户端编码 */
    private String clientCode;
    /** 短信签名编码 */
    private String doctorCode;
    /** 医生手机号 */
    private String doctorPhoneNum;
    /** 患者姓名 */
    private String patientName;
    /** 患者手机号 */
    private String patientPhoneNum;
}
