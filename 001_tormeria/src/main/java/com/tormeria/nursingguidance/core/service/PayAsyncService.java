/*
 * Declares follow-up steps for a cooperating-hospital admission: saving data by admission id,
 * creating the IM session from order and admission entities, SDK login with push, and saving the
 * cloud archive.
 */
package com.tormeria.nursingguidance.core.service;

import com.tormeria.nursingguidance.common.model.AdmissionEntity;
import com.tormeria.nursingguidance.common.model.OrderEntity;
import com.tormeria.nursingguidance.core.exception.AdmissionException;

public interface PayAsyncService {
    //合作医院异步回调保存3张表数据
    void asyncTask(String admissionId) throws AdmissionException;

    //图文问诊合作医院x创建im会话&敏告智诊
    void getCreateImSession(OrderEntity orderEntity, AdmissionEntity admissionEntity) throws AdmissionException;

    //sdk登录和登录消息发送
    void sendLoginAndPush(String admissionId);

    //保存云端档案
    void savePatientMedicalForCloud(AdmissionEntity admissionEntity, OrderEntity orderInfo);
}
