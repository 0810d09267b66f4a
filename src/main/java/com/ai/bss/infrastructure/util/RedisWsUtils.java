/*
 * Sets and gets values, looks up and deletes keys, and runs read-adjust-write counters on a Redis
 * template taken from the Spring bean redisTemplate. getInstance fetches that bean the first time
 * it is needed and keeps it in a field, and every other method goes through getInstance.
 */
package com.ai.bss.infrastructure.util;

import java.util.Set;

import org.apache.commons.lang3.ObjectUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

/**
 * @Description: get the value and increase from a redis server
 */
@Component
public class RedisWsUtils {

	private static final Logger log = LoggerFactory.getLogger(RedisWsUtils.class);

	private RedisTemplate redisTemplate=null;

	public  RedisTemplate getInstance(){
		if(redisTemplate==null){
			redisTemplate = (RedisTemplate) SpringUtil.getBean("redisTemplate");
		}
		return redisTemplate;
	}

	public  void setCacheValue(String key, Object val) throws Exception{

		log.info("redis setCacheValue, key:" + key
				+ ",value:" + val);
		getInstance().opsForValue().set(key, val);

	}

	/**
	 * Same counting rule as RedisCacheUtil.increase: a missing key becomes 1. The lock is this
	 * bean's own monitor, so it does not stop RedisCacheUtil from updating the same key at the
	 * same moment.
	 */
	public synchronized void increase(String key) throws Exception{

		Long val=0l;

		log.info("redis increase, key:" + key);

		val = ObjectUtils.defaultIfNull((Long) getInstance().opsForValue().get(key), val);//没有key时从0开始

		log.info("redis increase, key:" + key + ",value:" + val);


		getInstance().opsForValue().set(key, ++val);


		log.info("redis increase, key:" + key + ",value:" + val);

	}

	/**
	 * Holds at zero: 1 becomes 0, and 0 or a missing key stays 0.
	 */
	public synchronized void decrease(String key) throws Exception{

		Long val=0l;

		log.info("redis decrease, key:" + key);

		log.info("redis decrease, key:" + key + ",value:" + val);

		val = ObjectUtils.defaultIfNull((Long) getInstance().opsForValue().get(key), val);//没有key时从0开始

		if(val.compareTo(0l) ==0){
			getInstance().opsForValue().set(key, val);
		} else {
			getInstance().opsForValue().set(key, --val);
		}


		log.info("redis decrease, key:" + key + ",value:" + val);

	}

	public Object getValueByKey(String key) throws Exception{

		return getInstance().opsForValue().get(key);
	}

	public Set<String> keys(String host, int port, String auth, String pattern) throws Exception{

		return getInstance().keys(pattern);
	}

	public Boolean delKey(String host, int port, String auth, String key) throws Exception{

		log.info("redis delKey, key:" + key);

		return getInstance().delete(key);
	}

	/**
	 * Treats key as a pattern and deletes every matching key in one delete call.
	 */
	public void cleanCacheByIterator(String key) throws Exception{

		Set terminalTodayUpKeys = getInstance().keys(key);

		terminalTodayUpKeys.iterator();
		log.info("删除设备概览今日上行，{}",terminalTodayUpKeys);
		getInstance().delete(terminalTodayUpKeys);
	}

}
