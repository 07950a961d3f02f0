/*
 * Sample filter that records its name in the request trace before passing control on, and in the
 * response trace after.
 */
package oa.dao.responsibility;

import java.util.ArrayList;
import java.util.List;

public class DemoFilter implements IDaoFilter
{
	private List<IDaoFilter> filterList = new ArrayList<IDaoFilter>();

	@Override
	public void doFilter(DaoRequest request, DaoResponse response,
			DaoFilterChain filterChain)
	{
		request.msg += " , demo";

		// 直接进入下一过滤器
		filterChain.doFilter(request, response);

		// Runs after the downstream filters have returned, so with chain Hello, Demo, Default the
		// result trace is "result , default , demo , hello".
		response.result += " , demo";
	}

}
