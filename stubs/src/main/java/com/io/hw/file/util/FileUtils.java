// A small replacement for the outside package of the same name, written for this project.
package com.io.hw.file.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FileUtils {
	/** Writes content (UTF-8) to file, appending or replacing it; creates missing parent folders when asked. */
	public static void writeStrToFile(File file, String content, boolean isCreateParent, boolean append) {
		if (isCreateParent && file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try (OutputStream out = new FileOutputStream(file, append)) {
			out.write(content.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void writeBytesToFile(byte[] bytes, File file) throws IOException {
		Files.write(file.toPath(), bytes);
	}

	public static byte[] getBytes4File(String path) throws IOException {
		return Files.readAllBytes(Paths.get(path));
	}
}
