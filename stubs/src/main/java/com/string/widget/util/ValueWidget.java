// A small replacement for the outside package of the same name, written for this project.
package com.string.widget.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class ValueWidget {
	/** null, an empty String, an empty array, Collection or Map. */
	public static boolean isNullOrEmpty(Object value) {
		if (value == null) {
			return true;
		}
		if (value instanceof String) {
			return ((String) value).isEmpty();
		}
		if (value.getClass().isArray()) {
			return Array.getLength(value) == 0;
		}
		if (value instanceof Collection) {
			return ((Collection<?>) value).isEmpty();
		}
		if (value instanceof Map) {
			return ((Map<?, ?>) value).isEmpty();
		}
		return false;
	}

	/** The text with its first letter in upper case. */
	public static String title(String text) {
		if (isNullOrEmpty(text)) {
			return text;
		}
		return Character.toUpperCase(text.charAt(0)) + text.substring(1);
	}
}
