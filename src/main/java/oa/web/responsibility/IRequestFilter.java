/*
 * Declares one step of a request filter chain, which receives the wrapped request, the response
 * and the RequestFilterChain it belongs to.
 */
package oa.web.responsibility;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

import oa.web.request.HttpPutFormContentRequestWrapper;

public interface IRequestFilter {
	public void doFilter(HttpPutFormContentRequestWrapper request, HttpServletResponse response, RequestFilterChain filterChain)
			throws IOException, ServletException;
}
