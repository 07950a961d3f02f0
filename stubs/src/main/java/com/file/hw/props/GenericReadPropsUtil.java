// A small replacement for the outside package of the same name, written for this project.
package com.file.hw.props;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class GenericReadPropsUtil {
	/** The UTF-8 text of a classpath resource (leading '/' optional), read afresh; null when missing. */
	public static String getConfigTxt(ClassLoader classLoader, String resourcePath) {
		try (InputStream in = classLoader.getResourceAsStream(strip(resourcePath))) {
			if (in == null) {
				return null;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** isClassPath: a classpath resource (leading '/' optional); otherwise a file path. */
	public static Properties getProperties(boolean isClassPath, String path) throws IOException {
		InputStream in = isClassPath
				? Thread.currentThread().getContextClassLoader().getResourceAsStream(strip(path))
				: new FileInputStream(path);
		if (in == null) {
			throw new FileNotFoundException(path);
		}
		Properties properties = new Properties();
		try {
			properties.load(in);
		} finally {
			in.close();
		}
		return properties;
	}

	private static String strip(String path) {
		return path.startsWith("/") ? path.substring(1) : path;
	}
}
