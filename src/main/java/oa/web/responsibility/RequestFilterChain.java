/*
 * Each doFilter call takes the next filter by position and hands it this chain, so a filter
 * continues by calling back into doFilter. Once the list is used up, the request goes to the
 * servlet FilterChain, and a filter that doesn't call back ends the request there.
 */
package oa.web.responsibility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

import oa.web.request.HttpPutFormContentRequestWrapper;

/**
 * Chain of request filters; when all of them have passed the request on, the servlet filter chain
 * gets it.
 */
public class RequestFilterChain {
	private List<IRequestFilter> filterList = new ArrayList<IRequestFilter>();

	/**
	 * Only ever grows, so a chain instance serves a single pass of a single request.
	 */
	private int index = 0;

	private FilterChain servletFilterChain;

	public RequestFilterChain(FilterChain servletFilterChain) {
		this.servletFilterChain = servletFilterChain;
	}

	public RequestFilterChain addFilter(IRequestFilter filter) {
		this.filterList.add(filter);
		return this;
	}

	/**
	 * 取出下一个过滤器 ,没有则返回null
	 */
	private IRequestFilter next() {
		// With no filters added, the first doFilter goes straight to the servlet chain.
		if (index == this.filterList.size()) {
			return null;
		}
		IRequestFilter filter = this.filterList.get(index);
		index++;
		return filter;
	}

	public void doFilter(HttpPutFormContentRequestWrapper request, HttpServletResponse response) throws IOException, ServletException {
		IRequestFilter filter = this.next();
		if (null == filter) {
			servletFilterChain.doFilter(request, response);
			return;
		}
		filter.doFilter(request, response, this);
	}
}
