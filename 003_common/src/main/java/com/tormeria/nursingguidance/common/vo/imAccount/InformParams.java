package com.tormeria.nursingguidance.common.vo.imAccount;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class InformParams {
    //医生姓名
    private String doctorName;
    //患者姓名
    private String patientName;
    //机构名称
    private String organName;
    //服务名称
    private String serviceName;
    //角色编码
    private String roleCode;
    //通知状态
    private Boolean notifyStatus;
    //业务流水号
    private String dealSeq;
    //价格
    private BigDecimal price;
    //机构编号
    private String organCode;
    //标签
    private String tags;
    //医生userId
    private String doctorUserId;
    //患者userId
    private String patientUserId;
    //问题
    private String question;
    //自定义消息内容
    private String content;
    //子标题
    private String subTitle;
    //业务编码
    private String busiCode;
}
