// A small replacement for the outside package of the same name, written for this project.
package com.string.widget.util;

public class RegexUtil {
	/** Whether source contains sub, ignoring case. */
	public static boolean contain2(String source, String sub) {
		return source.toLowerCase().contains(sub.toLowerCase());
	}
}
