package com.tormeria.nursingguidance.core.service;

/**
 * 发送登录mq
 **/
public interface ImMqSendService {

    /**
     * Takes only the admission id, and nothing is returned to confirm the send.
     */
    void sendLogin(String admissionId);

}
