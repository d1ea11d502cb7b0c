/*
 * Pairs a number with display text for subscription checks, and indexes the constants by number in
 * a static map built once when the class is initialized.
 */
package com.tormeria.nursingguidance.core.common.enums;

import java.util.HashMap;
import java.util.Map;

public enum  SubscribeEnum {

    ORGAN_TYPE(2, "互联网医院"),
    AVAILABLE_COUNT(0, "可用号源已经约满"),
    BUY_COUNT(1, "购买数量");

    private Integer value;
    private String display;
    private static Map<Integer, SubscribeEnum> valueMap;

    SubscribeEnum(int value, String display) {
        this.value = value;
        this.display = display;
    }

    public Integer getValue() {
        return value;
    }

    public String getDisplay() {
        return display;
    }

    static {
        // Runs after all constants exist; the values 2, 0 and 1 are distinct, so no put overwrites
        // another entry.
        valueMap = new HashMap<Integer, SubscribeEnum>();
        for (SubscribeEnum e : SubscribeEnum.values()) {
            valueMap.put(e.value, e);
        }
    }
}
