/*
 * Builds string identifiers: a 32-character hex UUID with its hyphens removed, and a view id made
 * of the current millisecond timestamp followed by six random decimal digits.
 */
package com.tormeria.nursingguidance.core.utils;

import java.util.Random;
import java.util.UUID;

public class UUIDUtil {
    /**
     * 获得一个无 - 的UUID
     */
    public static String getUUID() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    /**
     * 获取浏览量id：毫秒时间戳拼接6位随机数
     */
    public static String generateViewId() {
        // 1. 取毫秒时间戳
        Long timestamp = System.currentTimeMillis();
        // 2. 拼接6位随机数
        StringBuilder result = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 6; i++) {
            result.append(random.nextInt(10));
        }
        // Ids made within the same millisecond differ only in these six digits.
        return String.valueOf(timestamp) + result.toString();
    }
}
