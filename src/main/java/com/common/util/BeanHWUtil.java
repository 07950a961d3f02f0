package com.common.util;

import com.common.bean.beanutil.CopyPropsParam;

import javax.persistence.Entity;

import org.springframework.beans.BeanUtils;

public class BeanHWUtil {

	/**
	 * A new instance of the object's class with the object's properties copied onto it.
	 */
	public static Object copyProps(CopyPropsParam param) {
		Object source = param.getObj();
		Object target = BeanUtils.instantiateClass(source.getClass());
		BeanUtils.copyProperties(source, target);
		return target;
	}

	public static boolean isEntity(Class clazz) {
		return clazz.isAnnotationPresent(Entity.class);
	}
}
