// Stand-in for the maker's library (not served by any registry): only the members this project calls.
package com.doctoruser.api.common.enums;

/** 医生类型 */
public enum DoctorTypeEnum {
    /** 个人医生 */
    PERSONAL(1);

    private final Integer value;

    DoctorTypeEnum(Integer value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}
