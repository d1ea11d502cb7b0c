/*
 * Describes the offered service kinds, each with a label, a numeric type and a short code, and
 * resolves any of them from the numeric type. Lookups reject null or negative input, then compare
 * with intValue(), so boxed Integers match by number rather than by reference. For example
 * getCode(12) returns "hlzd" and getCode(3) returns null.
 */
package com.tormeria.nursingguidance.core.common.enums;

/**
 * 服务类型枚举
 */
public enum ServiceTypeEnum {
    HOS("在线复诊", 2, "zxmz"),
    NOS("护理指导", 12, "hlzd");

    /**
     * The numeric value is the key for every lookup here, so it must stay unique across constants,
     * or a later constant with the same number could never be found by lookup.
     */
    private ServiceTypeEnum(String desc, Integer value, String code) {
        this.desc = desc;
        this.value = value;
        this.code = code;
    }

    private String desc;
    private Integer value;
    private String code;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static String getDesc(Integer value) {
        if (value == null || value < 0) {
            return null;
        }
        for (ServiceTypeEnum serviceTypeEnum : ServiceTypeEnum.values()) {
            if (value.intValue() == serviceTypeEnum.getValue().intValue()) {
                return serviceTypeEnum.getDesc();
            }
        }
        return null;
    }

    public static String getCode(Integer value) {
        if (value == null || value < 0) {
            return null;
        }
        for (ServiceTypeEnum serviceTypeEnum : ServiceTypeEnum.values()) {
            if (value.intValue() == serviceTypeEnum.getValue().intValue()) {
                return serviceTypeEnum.getCode();
            }
        }
        return null;
    }

    /**
     * Returns the constant itself, so a caller can read desc and code together from one scan;
     * getEnum(2) gives HOS.
     */
    public static ServiceTypeEnum getEnum(Integer value) {
        if (value == null || value < 0) {
            return null;
        }
        for (ServiceTypeEnum serviceTypeEnum : ServiceTypeEnum.values()) {
            if (value.intValue() == serviceTypeEnum.getValue().intValue()) {
                return serviceTypeEnum;
            }
        }
        return null;
    }

}
