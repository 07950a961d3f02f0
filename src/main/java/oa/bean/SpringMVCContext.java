/*
 * Bundles the servlet request and response of one call so they travel as a single argument; the
 * setters return the object so they can be chained.
 */
package oa.bean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The request and response of the current Spring MVC call.
 */
public class SpringMVCContext {
	private HttpServletRequest request;
	private HttpServletResponse response;

	public HttpServletRequest getRequest() {
		return request;
	}

	public SpringMVCContext setRequest(HttpServletRequest request) {
		this.request = request;
		return this;
	}

	public HttpServletResponse getResponse() {
		return response;
	}

	public SpringMVCContext setResponse(HttpServletResponse response) {
		this.response = response;
		return this;
	}
}
