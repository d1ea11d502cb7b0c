/*
 * Names week offsets relative to the current week: negative values are past weeks, positive values
 * are coming weeks and 0 is this week. The static lookups scan values() and return the label or
 * constant whose offset matches. They return null for null or for an offset outside -3 to 3; for
 * example getEnum(-2) yields UPLASTWEEK and getDesc(4) yields null.
 */
package com.tormeria.nursingguidance.core.common.enums;

public enum ScheduleDateEnum {
    LASTWEEK("上周", -1),
    UPLASTWEEK("上两周", -2),
    ONLASTWEEK("上三周", -3),
    NEXTWEEK("下周", 1),
    UPDOWNWEEK("下两周", 2),
    DOWNUNDERWEEK("下三周", 3),
    WEEK("本周", 0);

    private String desc;
    private Integer value;


    private ScheduleDateEnum(String desc, Integer value) {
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
        // Only null is rejected here; negative offsets stay valid because they denote past weeks.
        if (value == null) {
            return null;
        }
        for (ScheduleDateEnum scheduleDateEnum : ScheduleDateEnum.values()) {
            if (value == scheduleDateEnum.getValue()) {
                return scheduleDateEnum.getDesc();
            }
        }
        return null;
    }

    public static ScheduleDateEnum getEnum(Integer value) {
        if (value == null) {
            return null;
        }
        for (ScheduleDateEnum scheduleDateEnum : ScheduleDateEnum.values()) {
            if (value == scheduleDateEnum.getValue()) {
                return scheduleDateEnum;
            }
        }
        return null;
    }
}
