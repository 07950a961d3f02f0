/*
 * Static servlet helpers. They write a reply body, resolve paths of the web application, read the
 * client address from proxy headers, and build Content-Disposition values and the session cookie.
 */
package com.common.util;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebServletUtil {

	public static void writeResponse(HttpServletResponse response, String content) throws IOException {
		// A content type the caller already set is kept; only an unset one defaults to JSON in
		// UTF-8.
		if (null == response.getContentType()) {
			response.setContentType("application/json;charset=UTF-8");
		}
		response.getWriter().write(content);
	}

	/**
	 * The file path of the classpath resource (leading '/' optional) of the web application.
	 */
	public static String getResourceFullPath(HttpServletRequest request, String path) {
		// ClassLoader.getResource takes names without a leading slash, so "/conf/a.xml" becomes
		// "conf/a.xml".
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		URL url = request.getServletContext().getClassLoader().getResource(path);
		try {
			// new File(URI) needs a file-scheme URI; a resource inside a jar throws
			// IllegalArgumentException here.
			return new File(url.toURI()).getAbsolutePath();
		} catch (URISyntaxException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static String getRealPath(HttpServletRequest request) {
		return request.getServletContext().getRealPath("/");
	}

	public static boolean isLocalIp(HttpServletRequest request) {
		String ip = request.getRemoteAddr();
		return "127.0.0.1".equals(ip) || "0:0:0:0:0:0:0:1".equals(ip) || "::1".equals(ip);
	}

	/**
	 * The first entry of X-Forwarded-For, else X-Real-IP, else the remote address.
	 */
	public static String getIpAddr(HttpServletRequest request) {
		String ip = request.getHeader("X-Forwarded-For");
		if (isKnown(ip)) {
			// The header lists the client first and then each proxy, so "a, b, c" gives "a".
			return ip.split(",")[0].trim();
		}
		ip = request.getHeader("X-Real-IP");
		return isKnown(ip) ? ip : request.getRemoteAddr();
	}

	/**
	 * Proxy-Client-IP, else WL-Proxy-Client-IP, else the remote address.
	 */
	public static String getClientIpAddr(HttpServletRequest request) {
		String ip = request.getHeader("Proxy-Client-IP");
		if (!isKnown(ip)) {
			ip = request.getHeader("WL-Proxy-Client-IP");
		}
		return isKnown(ip) ? ip : request.getRemoteAddr();
	}

	private static boolean isKnown(String ip) {
		// Null, blank and the word "unknown" in any case all count as absent.
		return null != ip && !ip.trim().isEmpty() && !"unknown".equalsIgnoreCase(ip.trim());
	}

	public static String getContentDisposition(boolean inline, String fileName) {
		try {
			// URLEncoder turns spaces into '+', so "my file.pdf" becomes "my+file.pdf".
			return (inline ? "inline;filename=" : "attachment;filename=") + URLEncoder.encode(fileName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void setSessionIdCookie(String sessionId, HttpServletResponse response, int hours)
			throws UnsupportedEncodingException {
		// URL-encoding keeps characters that are not allowed in a cookie value out of it.
		Cookie cookie = new Cookie("JSESSIONID", URLEncoder.encode(sessionId, "UTF-8"));
		cookie.setPath("/");
		// Max age is in seconds, so 2 hours give 7200. A value of 0 makes the browser delete the
		// cookie, and a negative value keeps it for the browser session only.
		cookie.setMaxAge(hours * 3600);
		response.addCookie(cookie);
	}
}
