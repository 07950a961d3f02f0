package com.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReflectHWUtils {

	/**
	 * The non-static fields of the class and of its superclasses.
	 */
	public static List<Field> getAllFieldList(Class clazz) {
		List<Field> list = new ArrayList<Field>();
		for (Class c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (!Modifier.isStatic(f.getModifiers())) {
					list.add(f);
				}
			}
		}
		return list;
	}

	public static Object getObjectValue(Object obj, Field field) {
		try {
			field.setAccessible(true);
			return field.get(obj);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The value of the named field as an Integer; null when the field is absent or null.
	 */
	public static Integer getObjectIntValue(Object obj, String fieldName) {
		Field field = getField(obj.getClass(), fieldName);
		if (null == field) {
			return null;
		}
		Number value = (Number) getObjectValue(obj, field);
		return null == value ? null : value.intValue();
	}

	/**
	 * Sets each named field of obj to the value of the map.
	 */
	public static void setObjectValue(Object obj, Map<String, Object> map) {
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			Field field = getField(obj.getClass(), entry.getKey());
			try {
				field.setAccessible(true);
				field.set(obj, entry.getValue());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * An enum value becomes its ordinal (what its column holds); any other value is returned as is.
	 */
	public static Object getEnumStatus(Object value) {
		if (value instanceof Enum) {
			return ((Enum) value).ordinal();
		}
		return value;
	}

	public static Field getField(Class clazz, String fieldName) {
		for (Field f : getAllFieldList(clazz)) {
			if (f.getName().equals(fieldName)) {
				return f;
			}
		}
		return null;
	}
}
