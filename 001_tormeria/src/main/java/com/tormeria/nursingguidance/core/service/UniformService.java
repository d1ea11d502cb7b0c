package com.tormeria.nursingguidance.core.service;

/**
 * 统一服务
 **/
public interface UniformService {


    /**
     * @param :admissionId:就诊编号 imSessionCode：会话编码 type：1立即就诊 2预约就诊
     */
    void saveImSessionLog(String admissionId, String imSessionCode, Integer type);
}
