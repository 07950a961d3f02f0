/*
 * Contract for one step in a DaoFilterChain.
 */
package oa.dao.responsibility;

public interface IDaoFilter
{
	public void doFilter(DaoRequest request, DaoResponse response,
			DaoFilterChain filterChain);
}
