/*
 * Defines the supported channel codes and converts between them with static lookups. Each constant
 * pairs a display label (desc) with an external code string (value). Each lookup walks values() in
 * declaration order and returns the first exact, case-sensitive match, or null when nothing
 * matches. The setters change the one shared constant instance, so every later lookup sees the new
 * text.
 */
package com.tormeria.nursingguidance.core.common.enums;

import org.apache.commons.lang.StringUtils;

/**
 * 渠道代码枚举
 */
public enum ChannelCodeEnum {
    /**
     * Lookups match on the second argument, not the constant name: getEnum("BYHAPP") returns
     * HXGYAPP, while getEnum("HXGYAPP") returns null.
     */
    HXGYAPP("康途APP", "BYHAPP"),
    WECHAT("微信", "WECHAT");


    private ChannelCodeEnum(String desc, String value) {
        this.desc = desc;
        this.value = value;
    }

    private String desc;
    private String value;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public static String getDesc(String value) {
        if (value == null) {
            return null;
        }
        for (ChannelCodeEnum channelCodeEnum : ChannelCodeEnum.values()) {
            if (channelCodeEnum.getValue().equals(value)) {
                return channelCodeEnum.getDesc();
            }
        }
        return null;
    }

    public static ChannelCodeEnum getEnum(String value) {
        if (value == null) {
            return null;
        }
        for (ChannelCodeEnum channelCodeEnum : ChannelCodeEnum.values()) {
            if (channelCodeEnum.getValue().equals(value)) {
                return channelCodeEnum;
            }
        }
        return null;
    }

    /**
     * Unlike the code lookups, a blank label (null, empty or whitespace only, as judged by
     * StringUtils.isBlank) returns null before the loop runs; for example "微信" gives "WECHAT".
     */
    public static String getValue(String desc) {
        if (StringUtils.isBlank(desc)) {
            return null;
        }
        for (ChannelCodeEnum channelCodeEnum : ChannelCodeEnum.values()) {
            if (channelCodeEnum.getDesc().equals(desc)) {
                return channelCodeEnum.getValue();
            }
        }
        return null;
    }
}
