package com.tormeria.nursingguidance.common.vo.push;

import lombok.Data;

/**
 * 配置中心返回的配置详情（JSON解析）。短信配置的 signCode 本身是JSON字符串，
 * 再次解析后取 doctorCode。
 */
@Data
public class ConfigurationDetailVO {
    /** 客户端编码 */
    private String clientCode;
    /** 用户类型 doctor/patient */
    private String userType;
    /** 设备类型 */
    private String deviceType;
    /** 短信签名配置（JSON字符串） */
    private String signCode;
    /** 医生端短信签名编码 */
    private String doctorCode;
}
