/*
 * Tests whether an array holds a string, by equals.
 */
package com.common.util;

public class SystemHWUtil {

	public static boolean isContains(String[] arr, String s) {
		if (null == arr) {
			return false;
		}
		for (String item : arr) {
			// A null array gives false, but a null element throws NullPointerException.
			if (item.equals(s)) {
				return true;
			}
		}
		return false;
	}
}
