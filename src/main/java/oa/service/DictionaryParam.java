/*
 * Reads config/dictionary.properties on every call and returns the value stored under group + "."
 * + key, so group "a" and key "b" look up "a.b". If the file can't be read, it prints the stack
 * trace and returns null.
 */
package oa.service;

import com.file.hw.props.GenericReadPropsUtil;

import java.io.IOException;

/**
 * Settings of config/dictionary.properties, looked up as group + "." + key.
 */
public class DictionaryParam {

	public static String get(String group, String key) {
		try {
			return GenericReadPropsUtil.getProperties(true, "config/dictionary.properties").getProperty(group + "." + key);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
