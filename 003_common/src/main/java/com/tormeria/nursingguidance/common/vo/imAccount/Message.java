package com.tormeria.nursingguidance.common.vo.imAccount;

import lombok.Data;

/**
 * 消息内容
 */
@Data
public class Message<T> {

    /** 消息类型 */
    private Integer messageType;

    /** 业务编码 */
    private String businessCode;


    /**
     * 业务流水号
     * 选填
     */
    private String admissionId;


    /** 消息体数据 */
    private T data;

    /** 应用编码 */
    private String applicationCode;

    /** 状态 */
    private Integer status;


    /** 服务类型 */
    private Integer servType;

}
