// A small replacement for the outside package of the same name, written for this project.
package com.string.widget.util;

import java.util.concurrent.ThreadLocalRandom;

public class RandomUtils {
	private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

	/** A random string of letters and digits. */
	public static String getRandomStr(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			sb.append(CHARS.charAt(ThreadLocalRandom.current().nextInt(CHARS.length())));
		}
		return sb.toString();
	}
}
