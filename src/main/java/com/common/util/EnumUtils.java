/*
 * Finds an enum constant by its IEnum code.
 */
package com.common.util;

import com.common.enum2.IEnum;

/**
 * path: EnumUtils<br>
 *
 */
public class EnumUtils {

	public static <E extends Enum<E> & IEnum> E getByCode(Class<E> enumClass, String code) {
		E[] values = enumClass.getEnumConstants();

		for(E e : values) {
			// The first matching constant wins; an unmatched or null code yields null.
			if(e.getCode().equals(code))  return e;
		}

		return null;
	}

}
