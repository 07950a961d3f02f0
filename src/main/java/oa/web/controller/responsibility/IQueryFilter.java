/*
 * Sets out one step of a query filter chain, which continues the chain by calling
 * filterChain.doFilter.
 */
package oa.web.controller.responsibility;

public interface IQueryFilter {

    void doFilter(QueryRequest request, QueryResponse response, QueryFilterChain filterChain);
}
