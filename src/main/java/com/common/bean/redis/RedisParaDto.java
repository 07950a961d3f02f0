/*
 * Plain holder for one cache configuration entry with an id, a key and a description, with getters
 * and setters only.
 */
package com.common.bean.redis;

/**
 * One entry of config/redis_cache_mgmt.json.
 */
public class RedisParaDto {
	private String id;
	private String key;
	private String desc;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
