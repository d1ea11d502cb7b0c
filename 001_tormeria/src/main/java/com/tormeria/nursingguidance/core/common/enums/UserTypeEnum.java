/*
 * Gives the two user types, patient (0) and doctor (1), as Short codes. Lookups need a Short
 * argument, because a plain int literal does not convert to Short when passed to a method. Callers
 * therefore write getEnum((short) 1), which returns DOCTOR.
 */
package com.tormeria.nursingguidance.core.common.enums;

public enum UserTypeEnum {
    /*
     * 用户类型
     * */
    PATIENT("患者",(short) 0),
    DOCTOR("医生",(short) 1);

    private String desc;
    private Short value;


    private UserTypeEnum(String desc, Short value) {
        this.desc = desc;
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Short getValue() {
        return value;
    }

    public void setValue(Short value) {
        this.value = value;
    }

    /**
     * Null or negative input returns null before scanning; Short.equals compares by value, so any
     * Short holding 0 finds PATIENT.
     */
    public static String getDesc(Short value) {
        if (value == null || value < 0) {
            return null;
        }
        for (UserTypeEnum userTypeEnum : UserTypeEnum.values()) {
            if (value.equals(userTypeEnum.getValue())) {
                return userTypeEnum.getDesc();
            }
        }
        return null;
    }

    public static UserTypeEnum getEnum(Short value) {
        if (value == null || value < 0) {
            return null;
        }
        for (UserTypeEnum userTypeEnum : UserTypeEnum.values()) {
            if (value.equals(userTypeEnum.getValue())) {
                return userTypeEnum;
            }
        }
        return null;
    }

}
