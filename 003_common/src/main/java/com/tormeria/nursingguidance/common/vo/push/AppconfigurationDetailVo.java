package com.tormeria.nursingguidance.common.vo.push;

import lombok.Data;

/**
 * APP推送所需的配置、设备与消息内容
 */
@Data
public class AppconfigurationDetailVo {
    /** 推送客户端编码 */
    private String clientCode;
    /** 设备号 */
    private String deviceNumber;
    /** 设备类型 IOS/ANDROID */
    private String deviceType;
    /** 医生userId */
    private String userId;
    /** 患者姓名 */
    private String patientName;
    /** 标题 */
    private String title;
    /** 消息内容 */
    private String name;
    /** 业务编码 */
    private String busiCode;
    /** 服务类型 */
    private Integer servType;
}
