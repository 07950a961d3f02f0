package com.common.util;

import com.io.hw.json.HWJacksonUtils;

import java.util.Collection;
import java.util.List;

/**
 * Objects stored as text with their class names (session attributes in Redis or the database).
 */
public class RedisCacheUtil {

	public static Object getSessionAttribute(String key) {
		RedisHelper redis = RedisHelper.getInstance();
		return getObjectOfSession(redis.getKeyCache(key, "val"), redis.getKeyCache(key, "valClass"),
				redis.getKeyCache(key, "listItemEleClass"));
	}

	/**
	 * Stores the value as the fields val, valClass and listItemEleClass of a hash under the key; a
	 * null value clears the key.
	 */
	public static void setSessionAttribute(String key, Object value) {
		RedisHelper redis = RedisHelper.getInstance();
		redis.clearCache(key);
		if (null == value) {
			return;
		}
		redis.saveKeyCache(key, "val", getStringOf(value));
		redis.saveKeyCache(key, "valClass", value.getClass().getName());
		Class elementClass = getListItemElementClass(value);
		if (null != elementClass) {
			redis.saveKeyCache(key, "listItemEleClass", elementClass.getName());
		}
	}

	public static void setServletPathMap(String mappingJson) {
		RedisHelper.getInstance().saveCache("servletPathMap", mappingJson);
	}

	/**
	 * A String as is, numbers, booleans and chars by toString, anything else as JSON.
	 */
	public static String getStringOf(Object obj) {
		if (obj instanceof String) {
			return (String) obj;
		}
		if (obj instanceof Number || obj instanceof Boolean || obj instanceof Character) {
			return obj.toString();
		}
		return HWJacksonUtils.getJsonP(obj);
	}

	/**
	 * The class of the first element of a non-empty Collection, else null.
	 */
	public static Class getListItemElementClass(Object obj) {
		if (obj instanceof Collection && !((Collection) obj).isEmpty()) {
			return ((Collection) obj).iterator().next().getClass();
		}
		return null;
	}

	/**
	 * The inverse of getStringOf.
	 */
	public static Object getObjectOfSession(String val, String valClass, String listItemEleClass) {
		if (null == val) {
			return null;
		}
		try {
			Class clazz = Class.forName(valClass);
			if (clazz == String.class) {
				return val;
			}
			if (clazz == Character.class) {
				return val.charAt(0);
			}
			if (Number.class.isAssignableFrom(clazz) || clazz == Boolean.class) {
				try {
					return clazz.getMethod("valueOf", String.class).invoke(null, val);
				} catch (NoSuchMethodException e) {
					return clazz.getConstructor(String.class).newInstance(val);
				}
			}
			if (Collection.class.isAssignableFrom(clazz) && null != listItemEleClass) {
				List list = HWJacksonUtils.deSerializeList(val, Class.forName(listItemEleClass));
				Collection collection = (Collection) clazz.newInstance();
				collection.addAll(list);
				return collection;
			}
			return HWJacksonUtils.deSerialize(val, clazz);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
