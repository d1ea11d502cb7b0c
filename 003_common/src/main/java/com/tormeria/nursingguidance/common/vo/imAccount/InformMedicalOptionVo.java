package com.tormeria.nursingguidance.common.vo.imAccount;

import lombok.Data;

/**
 * 诊疗意见IM消息体（发给患者）
 */
@Data
public class InformMedicalOptionVo {
    /** 诊疗意见 */
    private String medicalOption;
}
