package com.tormeria.nursingguidance.core.common.properties;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * Addresses of the sibling services and the payment/push codes, read from "proj.*" in application.yml.
 */
@Data
@Component
@ConfigurationProperties(prefix = "proj")
public class ProjProperties {
    /** 互联网医院详情 */
    private String internetHospitalUrl;
    /** 云上添加评论 */
    private String saveEvaluationUrl;
    /** 云上保存病例 */
    private String savePatientMedicalUrl;
    /** 根据患者查用户id */
    private String userFindUserId;
    /** 根据医生id查医生详情 */
    private String doctorByDoctorId;
    /** 根据医生id和医院id查用户id */
    private String userIdByDoctorIdAndHospitalId;
    /** 配置详情 */
    private String configurationDetailUrl;
    /** 用户最后登录设备 */
    private String lastLoginDeviceUrl;
    /** IM 查询目标 sdk 账号 */
    private String qeuryTagetSdkAccountUrl;
    /** app 推送 */
    private String appPushIosUrl;
    private String appPushAndroidUrl;
    /** 微信小程序推送及模板编码 */
    private String weChatSmallProgramPushUrl;
    private String wxTemplateCode;
    /** 阿里短信推送 */
    private String aliSmsPushUrl;
    /** 支付中心: 下单、退款、账户校验 */
    private String payCalls;
    private String refundCalls;
    private String verifyAccount;
    /** 商户编码、服务编码、商品描述 */
    private String mchCode;
    private String serviceCode;
    private String productInfo;
}
