/*
 * Wraps an injected RedisTemplate for plain key reads and writes, key lookups and deletes, plus
 * Redis-backed sequences and counters. Each sequence method builds a RedisAtomicLong over a fixed
 * key and takes the value with getAndIncrement, so every call uses up one number from a counter
 * kept in Redis, not in this object. increase and decrease read, adjust and write an ordinary
 * value while holding this bean's monitor.
 */
package com.ai.bss.infrastructure.util;

import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.lang3.ObjectUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.support.atomic.RedisAtomicLong;
import org.springframework.stereotype.Component;

@Component
public class RedisCacheUtil {

	private static final Logger log = LoggerFactory.getLogger(RedisCacheUtil.class);

	public static final String resourceIdSeqKey = "resourceIdSeq";
	public static final String terminalCommandIdSeqKey = "terminalCommandIdSeq";
	public static final String terminalEventIdSeqKey = "terminalEventIdSeq";

	public static final String RESOURCE_REDIS_CACHE_KEY = "resourceId_";
	public static final String PRODUCT_REDIS_CACHE_KEY = "productKey_";
	
	/**
	 * Reassigned on every sequence call, so each holds only the most recently built counter and
	 * carries no number between calls.
	 */
	RedisAtomicLong resourceIdSeqCounter = null;
	RedisAtomicLong terminalCommandIdSeqCounter = null;
	RedisAtomicLong terminalEventIdSeqCounter = null;
	
	@Resource
	private RedisTemplate<String, Object> redisTemplate;

	public Object get(String key) {
		return key == null ? null : redisTemplate.opsForValue().get(key);
	}

	/**
	 * Returns the value before the increment as decimal text: if Redis holds 41, this returns "41"
	 * and leaves 42. It shares resourceIdSeqKey with getResourceIdSeqByLong, so both draw from one
	 * sequence.
	 */
	public String getResourceIdSeq() {
		resourceIdSeqCounter = new RedisAtomicLong(resourceIdSeqKey,
				redisTemplate.getConnectionFactory());
		return (resourceIdSeqCounter.getAndIncrement() + "");
	}
	
	public long getResourceIdSeqByLong() {
		resourceIdSeqCounter = new RedisAtomicLong(resourceIdSeqKey,
				redisTemplate.getConnectionFactory());
		return resourceIdSeqCounter.getAndIncrement();
	}

	public long getRedisTerminalCommandIdSeq() {

		terminalCommandIdSeqCounter = new RedisAtomicLong(terminalCommandIdSeqKey,
				redisTemplate.getConnectionFactory());
		return terminalCommandIdSeqCounter.getAndIncrement();
	}

	public long getRedisTerminalEventIdSeq() {

		terminalEventIdSeqCounter = new RedisAtomicLong(terminalEventIdSeqKey,
				redisTemplate.getConnectionFactory());
		return terminalEventIdSeqCounter.getAndIncrement();
	}
	
	public Object getValueByKey(String key){
		
		return key == null ? null : redisTemplate.opsForValue().get(key);
   }

	/**
	 * Writes the value and then reads it back, so the result is what the template's serializer
	 * returns for that key, not the argument object.
	 */
	public Object setValueByKey(String key, Object value){

		redisTemplate.opsForValue().set(key, value);

		return key == null ? null : redisTemplate.opsForValue().get(key);
	}
	public Set<String> keys(String pattern) throws Exception{

		return redisTemplate.keys(pattern);
	}

	/**
	 * Lowers the stored number by one but holds it at zero: 3 becomes 2, while 0 or a missing key
	 * is written back as 0. Only an exact 0 is held, so -2 becomes -3. The lock covers threads in
	 * this JVM; the get and the set are separate Redis commands.
	 */
	public synchronized void decrease(String key) throws Exception{
		
		Long val=0l;

		log.info("redis decrease, key:" + key);

		log.info("redis decrease, key:" + key + ",value:" + val);
		
		val = ObjectUtils.defaultIfNull((Long) redisTemplate.opsForValue().get(key), val);//没有key时从0开始
		
		if(val.compareTo(0l) == 0){
			redisTemplate.opsForValue().set(key, val);
		} else {
			redisTemplate.opsForValue().set(key, --val);
		}
		
		log.info("redis decrease, key:" + key + ",value:" + val);

	}

	public Boolean delKey(String key) throws Exception{

		log.info("redis delKey, key:" + key);

		return redisTemplate.delete(key);
	}

	/**
	 * Adds one to the stored number, so 5 becomes 6 and a missing key becomes 1.
	 */
	public synchronized void increase(String key) throws Exception{

		Long val=0l;

		log.info("redis increase, key:" + key);

		val = ObjectUtils.defaultIfNull((Long) redisTemplate.opsForValue().get(key), val);//没有key时从0开始

		log.info("redis increase, key:" + key + ",value:" + val);

		redisTemplate.opsForValue().set(key, ++val);

		log.info("redis increase, key:" + key + ",value:" + val);

	}

	public void removeRedisCache(String key) {
		redisTemplate.delete(key);

	}

	
	public void cleanCacheByIterator(String key) throws Exception{

		Set<String> terminalTodayUpKeys = redisTemplate.keys(key);

		terminalTodayUpKeys.iterator();
		log.info("删除设备概览今日上行，{}",terminalTodayUpKeys);
		redisTemplate.delete(terminalTodayUpKeys);
	}

}
