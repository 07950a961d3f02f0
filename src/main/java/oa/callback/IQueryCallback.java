package oa.callback;

import com.common.web.view.PageView;

/**
 * Hook called with the page view and one object supplied by the caller.
 */
public interface IQueryCallback
{
	/**
	 * 
	 * @param pageView 要查询的 pageView参数
	 * @param obj 回调 所要使用到的 Object类型参数
	 * @return
	 */
	public Object callback(PageView pageView, Object obj);
}
