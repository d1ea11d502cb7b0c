/*
 * Holds two separate code sets in one type: the time-of-day slots 0 to 3 and the schedule states 0
 * to 5. Both lookups return the first constant in declaration order whose value equals the input.
 * So codes 0 to 3 always resolve to DAY, MORNING, AFTERNOON or EVENING, and the states with those
 * codes are reached only by naming the constant. Null and negative input return null.
 */
package com.tormeria.nursingguidance.core.common.enums;

public enum ScheduleRecordEnum {
    /*
     * 状态码：0 - 全天，1 - 上午，2 - 下午，3 - 晚上
     * */
    DAY("全天", 0),
    MORNING("上午", 1),
    AFTERNOON("下午", 2),
    EVENING("晚上", 3),
    /**
     * These state codes restart at 0 and overlap the slot codes; only 4 and 5 are unique, so
     * getEnum(4) gives NOSCHEDULEANDOVERSTARTTIME while getEnum(1) gives MORNING, not NORMAL.
     */
    EXPIRED("有排班过期不可选", 0),
    NORMAL("接诊", 1),
    TINGZHEN("停诊", 2),
    VISIT("删除", 3),
    NOSCHEDULEANDOVERSTARTTIME("无排班且当前时间大于排班开始时间", 4),
    NOSCHEDULEANDNOOVERTIME("无排班没过期状态", 5);

    private String desc;
    private Integer value;


    private ScheduleRecordEnum(String desc, Integer value) {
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
        if (value == null || value < 0) {
            return null;
        }
        for (ScheduleRecordEnum scheduleRecordEnum : ScheduleRecordEnum.values()) {
            if (value.equals(scheduleRecordEnum.getValue())) {
                return scheduleRecordEnum.getDesc();
            }
        }
        return null;
    }

    public static ScheduleRecordEnum getEnum(Integer value) {
        if (value == null || value < 0) {
            return null;
        }
        for (ScheduleRecordEnum scheduleRecordEnum : ScheduleRecordEnum.values()) {
            if (value.equals(scheduleRecordEnum.getValue())) {
                return scheduleRecordEnum;
            }
        }
        return null;
    }
}
