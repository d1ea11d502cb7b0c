/*
 * Response types for the consultation purchase check. Each pairs display text with a numeric code,
 * and 0, 1 and 2 are the type values that allowBuyCheck replies carry in ConsultationJobsTest.
 */
package com.tormeria.nursingguidance.core.common.enums;

/**
 * 立即咨询/购买资格的响应类型: 0 - 可下单, 1 - 有未支付订单, 2 - 有候诊或咨询中的就诊.
 */
public enum ImmediateConsultationVoTypeEnum {
    OK("可下单", 0),
    TOPAY("未支付", 1),
    IN_CONSULTATION("咨询中", 2);

    private String desc;
    private Integer value;

    private ImmediateConsultationVoTypeEnum(String desc, Integer value) {
        this.desc = desc;
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getValue() {
        return value;
    }
}
