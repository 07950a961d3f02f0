/*
 * Runs DAO filters in a chain of responsibility: each filter calls doFilter on the chain to pass
 * control to the next one, then can act again after that call returns. The shared index is the
 * cursor through the list, so a chain must be reset before it is run again. The default filter
 * must be added last, and it supplies the DAO.
 */
package oa.dao.responsibility;

import com.common.dao.generic.GenericDao;

import java.util.ArrayList;
import java.util.List;

public class DaoFilterChain
{
	private List<IDaoFilter> filterList = new ArrayList<IDaoFilter>();

	private int index = 0;

	private boolean hasAddDefaultFilter = false;

	/**
	 * getFilter元素 需要dao来获取Criteria ,最后一个元素;
	 */
	private GenericDao dao;

	public DaoFilterChain()
	{

	}

	public DaoFilterChain addFilter(IDaoFilter filter)
	{
		// Once the default filter is in, later custom filters are refused, so the default filter
		// always runs at the end.
		if (this.hasAddDefaultFilter)
		{
			throw new RuntimeException("自定义过滤器必须在默认过滤器之前添加");
		}

		this.filterList.add(filter);
		return this;
	}

	public DaoFilterChain addDefaultFilter(IDaoFilter filter)
	{
		this.filterList.add(filter);

		hasAddDefaultFilter = true;

		// 赋值 dao

		DefaultDaoFilter defaultDaoFilter = (DefaultDaoFilter) filter;

		setDao(defaultDaoFilter.getDao());

		return this;
	}

	public void reset()
	{
		this.index = 0;
	}

	/**
	 * 取出下一个过滤器 ,没有则返回null
	 * @return
	 */
	private IDaoFilter next()
	{
		// Returning null at the end lets doFilter stop when the last filter calls the chain again.
		if (index == this.filterList.size())
		{
			return null;
		}

		IDaoFilter filter = this.filterList.get(index);

		index++;

		return filter;
	}

	/**
	 * 过滤器开始进行过滤
	 * @param request
	 * @param response
	 */
	public void doFilter(DaoRequest request, DaoResponse response)
	{

		IDaoFilter filter = this.next();

		if (null == filter)
		{
			System.out.println("结束 index :" + index);
			return;
		}

		filter.doFilter(request, response, this);

	}

	public GenericDao getDao()
	{
		return dao;
	}

	public void setDao(GenericDao dao)
	{
		this.dao = dao;
	}

}
