package com.tormeria.nursingguidance.core.service;

/**
 * 统一服务
 **/
public interface UniformService {


    /**
     * @param :content:会话请求内容 admissionId：就诊编号 doctorType：医生类型
     */
    void saveImSessionLog(String content, String admissionId, Integer doctorType);
}
