/*
 * Registers the application's RedisTemplate bean on the connection factory Spring provides, so
 * keys are stored as plain strings while values keep the template's default JDK serialization.
 */
package com.ai.bss.infrastructure;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.StringRedisSerializer;

/**
 * redisTemplate：key使用字符串序列化，value保留默认的JDK序列化
 */
@Configuration
public class RedisConfig {

    @Bean
    public RedisTemplate<String, Object> redisTemplate(RedisConnectionFactory redisConnectionFactory) {
        RedisTemplate<String, Object> redisTemplate = new RedisTemplate<>();
        redisTemplate.setConnectionFactory(redisConnectionFactory);
        // Only the key serializer is replaced, so key patterns such as prefix:* match readable
        // text; values and hash keys still go through JDK serialization when Spring initializes
        // the bean.
        redisTemplate.setKeySerializer(new StringRedisSerializer());
        return redisTemplate;
    }
}
