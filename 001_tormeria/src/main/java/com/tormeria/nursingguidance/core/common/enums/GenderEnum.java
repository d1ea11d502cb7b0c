package com.tormeria.nursingguidance.core.common.enums;

/**
 * 性别: 1 - 男, 2 - 女; desc is the text IDCardUtil.getGender gives.
 */
public enum GenderEnum {
    MALE("男", 1),
    FEMALE("女", 2);

    private String desc;
    private Integer value;

    private GenderEnum(String desc, Integer value) {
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
