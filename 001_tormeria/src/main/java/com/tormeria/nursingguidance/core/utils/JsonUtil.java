package com.tormeria.nursingguidance.core.utils;

import com.alibaba.fastjson.JSON;

/**
 * JSON text to and from objects (fastjson): what convertObject(Object) writes, convertObject(String, Class) reads back.
 */
public class JsonUtil {

    public static String convertObject(Object object) {
        return JSON.toJSONString(object);
    }

    public static <T> T convertObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
