/*
 * Mutable holder pairing a Redis key with a servlet path, so one record links a cache entry to a
 * page URL.
 */
package oa.bean.stub;

/**
 * redis key 与 页面URL的对应关系
 */
public class StubPathMapOne
{
	private String redisKey;

	private String servletPath;

	public String getRedisKey()
	{
		return redisKey;
	}

	public void setRedisKey(String redisKey)
	{
		this.redisKey = redisKey;
	}

	public String getServletPath()
	{
		return servletPath;
	}

	public void setServletPath(String servletPath)
	{
		this.servletPath = servletPath;
	}

}
