/*
 * The servlet container turns form bodies into parameters only for POST. This wrapper reads the
 * body of a PUT or PATCH form once, in the constructor, and adds those values after the
 * container's own parameters. Every lookup method falls back to the plain container behaviour when
 * there is no form body.
 */
package oa.web.request;

import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.server.ServletServerHttpRequest;
import org.springframework.util.MultiValueMap;

/**
 * For a PUT or PATCH request with an application/x-www-form-urlencoded body, the body's
 * parameters are added to the request parameters. Any other request is left as it is.
 */
public class HttpPutFormContentRequestWrapper extends HttpServletRequestWrapper {
	/**
	 * The body's parameters; null when the request is not a PUT/PATCH form.
	 */
	private MultiValueMap<String, String> formParameters;

	public HttpPutFormContentRequestWrapper(HttpServletRequest request) throws IOException {
		super(request);
		String method = request.getMethod();
		String contentType = request.getContentType();
		// The content type is matched case-insensitively and by prefix, so
		// "application/x-www-form-urlencoded; charset=UTF-8" counts as well.
		if (("PUT".equals(method) || "PATCH".equals(method)) && null != contentType
				&& contentType.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
			// This consumes the request input stream, so the wrapper has to be built before
			// anything else reads the body.
			formParameters = new FormHttpMessageConverter().read(null, new ServletServerHttpRequest(request));
		}
	}

	@Override
	public String getParameter(String name) {
		// Container parameters, such as those from the query string, win: with "?a=1" and body
		// "a=2", getParameter("a") returns "1".
		String value = super.getParameter(name);
		if (null == value && null != formParameters) {
			value = formParameters.getFirst(name);
		}
		return value;
	}

	@Override
	public Map<String, String[]> getParameterMap() {
		if (null == formParameters) {
			return super.getParameterMap();
		}
		// The container's map is copied into a new map so it can be added to. Query values come
		// first and body values follow, so a=[1] plus body a=[2] gives a=[1, 2].
		Map<String, String[]> parameterMap = new LinkedHashMap<String, String[]>(super.getParameterMap());
		for (Map.Entry<String, List<String>> entry : formParameters.entrySet()) {
			String[] values = parameterMap.get(entry.getKey());
			int start = null == values ? 0 : values.length;
			String[] merged = new String[start + entry.getValue().size()];
			if (null != values) {
				System.arraycopy(values, 0, merged, 0, start);
			}
			for (int i = 0; i < entry.getValue().size(); i++) {
				merged[start + i] = entry.getValue().get(i);
			}
			parameterMap.put(entry.getKey(), merged);
		}
		return parameterMap;
	}

	@Override
	public Enumeration<String> getParameterNames() {
		if (null == formParameters) {
			return super.getParameterNames();
		}
		// Names come from the merged map, so names that appear only in the body are listed too.
		return Collections.enumeration(getParameterMap().keySet());
	}

	@Override
	public String[] getParameterValues(String name) {
		if (null == formParameters) {
			return super.getParameterValues(name);
		}
		// Builds the merged map again on every call.
		return getParameterMap().get(name);
	}
}
