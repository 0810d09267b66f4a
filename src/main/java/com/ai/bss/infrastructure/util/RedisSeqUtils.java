/*
 * Static helpers over the Redis template registered as the bean redisTemplate, which is fetched
 * through SpringUtil on every call, so the Spring context must be running before any of them is
 * used. They hand out numbered sequences through RedisAtomicLong, store and read plain values, and
 * keep a push-failure count per subscriber under a prefixed key.
 */
package com.ai.bss.infrastructure.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.data.redis.connection.lettuce.LettuceConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.support.atomic.RedisAtomicLong;

import com.ai.bss.infrastructure.RedisConfig;

public class RedisSeqUtils {
	
	private static final Logger log = LoggerFactory.getLogger(RedisSeqUtils.class);
	
	public static final String resourceIdSeqKey = "resourceIdSeq";
	public static final String terminalCommandIdSeqKey = "terminalCommandIdSeq";
	public static final String terminalEventIdSeqKey = "terminalEventIdSeq";
	
	public static final String RESOURCE_REDIS_CACHE_KEY = "resourceId_";
	public static final String PRODUCT_REDIS_CACHE_KEY = "productKey_";
	public static final String PUSH_FAILURE = "PUSH_FAILURE_";
	
	/**
	 * Starting point for a fresh resource id sequence; it is public and non-final, so it can be
	 * changed at runtime before the first id is taken.
	 */
	public static long id_initial_value=24000;
	
	/**
	 * A counter that reads 0 is moved to id_initial_value by compare-and-set, so the first id is
	 * 24000 and the next is 24001. If another caller changes the value first, the swap fails and
	 * the sequence goes on from their value.
	 */
	public static long getRedisResourceIdSeq() throws Exception{
		
		RedisAtomicLong seq = new RedisAtomicLong(resourceIdSeqKey, getInstance().getConnectionFactory());
		if (seq.get() == 0) {
			seq.compareAndSet(0, id_initial_value);//新序列从id_initial_value开始
		}
		return seq.getAndIncrement();
	}
	
	private static RedisTemplate getInstance() {
		return (RedisTemplate) SpringUtil.getBean("redisTemplate");
	}

	public static long getRedisTerminalCommandIdSeq() throws Exception{
		
		return new RedisAtomicLong(terminalCommandIdSeqKey, getInstance().getConnectionFactory()).getAndIncrement();
	}
	
	public static long getRedisTerminalEventIdSeq() throws Exception{
		return new RedisAtomicLong(terminalEventIdSeqKey, getInstance().getConnectionFactory()).getAndIncrement();
	}

	public static Object getValueByKey(String key) throws Exception{

		return getInstance().opsForValue().get(key);
	}

	/**
	 * Overwrites the counter, so the next getAndIncrement returns seqValue; resetting the resource
	 * sequence to 0 makes its next id jump to id_initial_value.
	 */
	public static void setRedisSeqStartingValue(String seqKey, long seqValue) throws Exception{
		new RedisAtomicLong(seqKey, getInstance().getConnectionFactory()).set(seqValue);
	}
	
	public static void setRedisCacheValue(String key, String value) throws Exception{
		getInstance().opsForValue().set(key, value);
	}
	
	public static void removeRedisCache(String key) throws Exception{
		getInstance().delete(key);
	}
	
	/**
	 * The count is stored under PUSH_FAILURE plus the subscriber id, so subscriber 42 uses the key
	 * PUSH_FAILURE_42.
	 */
	public static void setPushFailureTimes(String subscriberId, int times) throws Exception{
		getInstance().opsForValue().set(PUSH_FAILURE + subscriberId, times);
	}
	
	public static Object getPushFailureTimes(String subscriberId) throws Exception{

		return getInstance().opsForValue().get(PUSH_FAILURE + subscriberId);
	}
	
	/**
	 * Starts a Spring context from the connection factory, RedisConfig and SpringUtil so
	 * getInstance can find the template. It then writes "2" under test, reads it back and prints
	 * the next event id; each step has its own try, so one failure does not stop the rest.
	 */
	public static void main(String[] arg){
		
		new AnnotationConfigApplicationContext(LettuceConnectionFactory.class, RedisConfig.class, SpringUtil.class);
		String key = "test";
		
		try {
			setRedisCacheValue(key,"2");
		} catch (Exception e) {
			log.error("setRedisCacheValue Exception: " + e);
		}
		
		try {
			System.out.println(getValueByKey(key).toString());
		} catch (Exception e) {
			log.error("getValueByKey Exception: " + e);
		}
		
		try {
			System.out.println(getRedisTerminalEventIdSeq());
		} catch (Exception e) {
			log.error("getRedisTerminalEventIdSeq Exception: " + e);
		}
		
		
	}
}
