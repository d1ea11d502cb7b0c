/*
 * Lists two kinds of status code in one type: order states (-1, 1, 2, 3 and 6) and consultation
 * states (9 to 14). It also merges one of each into a single status for a patient view. Lookups
 * accept any non-null code, including -1, and return null when nothing matches. Labels are not
 * unique: 3 and 12 share one text, and so do 13 and 14, so only the number tells them apart.
 */
package com.tormeria.nursingguidance.core.common.enums;

public enum StatusEnum {
    /*
     * 状态码：-1 - 订单已取消，1 - 订单未支付，2 - 订单已支付，3 - 订单已退款
     *        9 - 待候诊，10- 咨询中， 11- 已拒绝，12-已退款、13-已完成、14-已完成
     *        6 - 已过期
     * */
    EXPIRED("已过期", 6),
    CANCEL("已取消", -1),
    TOPAY("未支付", 1),
    PAID("已支付", 2),
    REFUNDED("已退款", 3),

    TO_BE_RECEIVED("待候诊", 9),
    IN_CONSULTATION("咨询中", 10),
    REFUNDED_REFUSE("已拒绝", 11),
    REFUNDED_APPLY("已退款", 12),
    FINISH_APPLY("已完成", 13),
    FINISH_TIME_OUT("已完成", 14);

    private String desc;
    private Integer value;


    private StatusEnum(String desc, Integer value) {
        this.desc = desc;
        this.value = value;
    }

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

    public static String getDesc(Integer value) {
        if (value == null) {
            return null;
        }
        for (StatusEnum statusEnum : StatusEnum.values()) {
            if (value.equals(statusEnum.getValue())) {
                return statusEnum.getDesc();
            }
        }
        return null;
    }

    public static StatusEnum getEnum(Integer value) {
        if (value == null) {
            return null;
        }
        for (StatusEnum statusEnum : StatusEnum.values()) {
            if (value.equals(statusEnum.getValue())) {
                return statusEnum;
            }
        }
        return null;
    }


    /**
     * The order state is checked first and falls through to the consultation state only when it is
     * PAID or REFUNDED. For example (2, 10) returns 10, (3, 13) returns 13 and (1, 10) returns 1.
     * (2, 5) returns null because 5 is no consultation code, and a null orderStatus returns null
     * because equals(null) is false on every branch.
     */
    public static Integer getPatientVoStatus(Integer orderStatus, Integer admStatus) {
        //1. 只有orderStatus为PAID和REFUNDED，admStatus才生效
        //2. orderStatus为EXPIRED，CANCEL，TOPAY其中任一时，条目状态分别为已过期，已取消，未支付。忽略admStatus状态
        if (EXPIRED.getValue().equals(orderStatus)) {
            return EXPIRED.getValue();
        }

        if (CANCEL.getValue().equals(orderStatus)) {
            return CANCEL.getValue();
        }

        if (TOPAY.getValue().equals(orderStatus)) {
            return TOPAY.getValue();
        }

        if (PAID.getValue().equals(orderStatus) || REFUNDED.getValue().equals(orderStatus)) {
            if (TO_BE_RECEIVED.getValue().equals(admStatus)) {
                return TO_BE_RECEIVED.getValue();
            }
            if (IN_CONSULTATION.getValue().equals(admStatus)) {
                return IN_CONSULTATION.getValue();
            }
            if (REFUNDED_REFUSE.getValue().equals(admStatus)) {
                return REFUNDED_REFUSE.getValue();
            }
            if (REFUNDED_APPLY.getValue().equals(admStatus)) {
                return REFUNDED_APPLY.getValue();
            }
            if (FINISH_APPLY.getValue().equals(admStatus)) {
                return FINISH_APPLY.getValue();
            }
            if (FINISH_TIME_OUT.getValue().equals(admStatus)) {
                return FINISH_TIME_OUT.getValue();
            }
        }
        // Also reached for unknown order codes such as 0 or 9, so callers must handle a null
        // result.
        return null;
    }
}
