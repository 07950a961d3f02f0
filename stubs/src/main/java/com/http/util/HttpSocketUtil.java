// A small replacement for the outside package of the same name, written for this project.
package com.http.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpSocketUtil {
	/** The body of an HTTP GET of link; a non-2xx status is an IOException. The second argument is not used. */
	public static byte[] httpDownlownPic(String link, String unused) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(link).openConnection();
		try {
			int status = conn.getResponseCode();
			if (status < 200 || status > 299) {
				throw new IOException("HTTP " + status + " from " + link);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) != -1;) {
					out.write(buf, 0, n);
				}
			}
			return out.toByteArray();
		} finally {
			conn.disconnect();
		}
	}
}
