package com.tormeria.nursingguidance.core.utils;

import com.alibaba.fastjson.JSON;

import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Spring bean that stores itself in a static field so the static methods can reach the injected
 * template.
 */
@Component
public final class RedisUtil {
    private static final Logger log = LoggerFactory.getLogger(RedisUtil.class);
    @Autowired
    private RedisTemplate<String, String> redisTemplate;
    private static RedisUtil redisUtil;

    /**
     * Static methods rely on this having run; before it, redisUtil is null.
     */
    @PostConstruct
    public void init() {
        redisUtil = this;
        redisUtil.redisTemplate = this.redisTemplate;
    }

    /**
     * 拿到redis中的内容
     */
    public static String get(final String key) {
        return redisUtil.redisTemplate.opsForValue().get(key);
    }

    /**
     * 设置不过期到redis
     */
    public boolean set(final String key,
                       final String value) {
        // Unlike the other setters this is an instance method; the value is stored with no expiry.
        redisUtil.redisTemplate.opsForValue().set(key, value);
        return true;
    }

    /**
     * 设置过期时间redis
     * @param expirationTime 过期时间
     */
    public static boolean set(final String key,
                              final String value,
                              final long expirationTime) {
        // Expiry is in seconds, e.g. 30 keeps the key for 30 s.
        redisUtil.redisTemplate.opsForValue().set(key, value, expirationTime, TimeUnit.SECONDS);
        return true;
    }

    /**
     * 根据key获取锁,查看是否有值，有值则代表之前有锁，之前的请求没处理完，没有则创建锁
     */
    public static Boolean getLock(String key, Long lockTime) {
        // Returns true and stores "lock" for lockTime seconds only when the key has no value, in
        // one step, so of two callers at the same moment only one gets it; returns false while
        // any value is present. A null lockTime throws on unboxing.
        Boolean lock = redisUtil.redisTemplate.opsForValue().setIfAbsent(key, "lock", lockTime, TimeUnit.SECONDS);
        log.info("=====key==>{}", JSON.toJSONString(key));
        log.info("lock==>{}", JSON.toJSONString(lock));
        return Boolean.TRUE.equals(lock);
    }
}
