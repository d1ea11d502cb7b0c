/*
 * Declares two lookups of IM session account configuration, each keyed by admission id and IM app
 * code.
 */
package com.tormeria.nursingguidance.core.service;

import com.tormeria.imforward.client.vo.IMQueryTargetSdkAccountRspVO;
import com.tormeria.nursingguidance.core.exception.AdmissionException;

public interface ImAccountService {
    /**
     * 查询IM会话账号配置
     */
    IMQueryTargetSdkAccountRspVO queryImAccount(String admissionId, String imAppCode);
    /**
     * Unlike queryImAccount, this variant declares the checked AdmissionException.
     */
    IMQueryTargetSdkAccountRspVO queryImAccountByAdmId(String admissionId, String imAppCode) throws AdmissionException;
}
