/*
 * Wraps the one object whose properties are to be copied; getInstance is the only way to set it.
 */
package com.common.bean.beanutil;

/**
 * The object whose properties BeanHWUtil.copyProps copies.
 */
public class CopyPropsParam {
	private Object obj;

	public static CopyPropsParam getInstance(Object obj) {
		CopyPropsParam param = new CopyPropsParam();
		param.obj = obj;
		return param;
	}

	public Object getObj() {
		return obj;
	}
}
