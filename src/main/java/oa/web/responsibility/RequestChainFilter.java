/*
 * A servlet filter that takes each request, wraps it so PUT and PATCH form bodies become
 * parameters, and runs it through a new RequestFilterChain holding CheckServletPathLegality. That
 * filter either passes the request on to the container's chain or stops it.
 */
package oa.web.responsibility;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oa.web.request.HttpPutFormContentRequestWrapper;
import oa.web.responsibility.impl.custom.CheckServletPathLegality;

/**
 * Servlet filter running every request through the chain of request filters.
 */
public class RequestChainFilter implements Filter {

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		// A new chain is built for each request, because RequestFilterChain keeps a position index
		// that moves only forward.
		new RequestFilterChain(chain).addFilter(new CheckServletPathLegality())
				.doFilter(new HttpPutFormContentRequestWrapper((HttpServletRequest) request), (HttpServletResponse) response);
	}

	@Override
	public void destroy() {
	}
}
