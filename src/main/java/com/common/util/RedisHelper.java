/*
 * Singleton over a Jedis connection pool that is built once when the class loads. Each method
 * borrows a connection, runs one Redis command and returns the connection through
 * try-with-resources. Plain keys use get, set, del and setex. Hash methods take id as the hash key
 * and key as the field within it.
 */
package com.common.util;

import com.file.hw.props.GenericReadPropsUtil;

import java.io.IOException;
import java.util.Map;
import java.util.Properties;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * Redis access on the redis.host/redis.port of application.properties (127.0.0.1:6379 when absent).
 */
public class RedisHelper {
	private static final RedisHelper INSTANCE = new RedisHelper();
	private final JedisPool pool;

	private RedisHelper() {
		Properties props;
		try {
			props = GenericReadPropsUtil.getProperties(true, "application.properties");
		} catch (IOException e) {
			props = new Properties();
		}
		pool = new JedisPool(props.getProperty("redis.host", "127.0.0.1"),
				Integer.parseInt(props.getProperty("redis.port", "6379")));
	}

	public static RedisHelper getInstance() {
		return INSTANCE;
	}

	public String getCache(String key) {
		// Closing a pooled Jedis returns it to the pool rather than ending the connection.
		try (Jedis jedis = pool.getResource()) {
			return jedis.get(key);
		}
	}

	public void saveCache(String key, String value) {
		try (Jedis jedis = pool.getResource()) {
			jedis.set(key, value);
		}
	}

	public void clearCache(String key) {
		try (Jedis jedis = pool.getResource()) {
			jedis.del(key);
		}
	}

	public String getKeyCache(String id, String key) {
		try (Jedis jedis = pool.getResource()) {
			// Redis answers null when the hash or the field is absent.
			return jedis.hget(id, key);
		}
	}

	public void saveKeyCache(String id, String key, String value) {
		try (Jedis jedis = pool.getResource()) {
			jedis.hset(id, key, value);
		}
	}

	public void clearKeyCache(String id, String key) {
		try (Jedis jedis = pool.getResource()) {
			jedis.hdel(id, key);
		}
	}

	public Map<String, String> getAllKeyCache(String id) {
		try (Jedis jedis = pool.getResource()) {
			return jedis.hgetAll(id);
		}
	}

	/**
	 * A plain key that expires after the given seconds.
	 */
	public void saveExpxKeyCache(String key, String value, long seconds) {
		try (Jedis jedis = pool.getResource()) {
			// setex takes the seconds before the value; Redis removes the key once they elapse.
			jedis.setex(key, seconds, value);
		}
	}
}
