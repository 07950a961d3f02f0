package com.common.util;

import com.common.bean.beanutil.CopyPropsParam;

import javax.persistence.Entity;

public class BeanHWUtil {

	/**
	 * A new instance of the object's class with the object's properties copied onto it.
	 */
	public static Object copyProps(CopyPropsParam param) {
		return BeanCopyUtils.map(param.getObj(), param.getObj().getClass());
	}

	public static boolean isEntity(Class clazz) {
		return clazz.isAnnotationPresent(Entity.class);
	}
}
