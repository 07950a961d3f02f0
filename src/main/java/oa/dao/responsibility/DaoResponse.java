/*
 * Result holder that filters fill as the chain unwinds: a Criteria or Query for the caller to run,
 * and a trace string.
 */
package oa.dao.responsibility;

import com.common.bean.exception.LogicBusinessException;

import oa.shortCut.CriteriaHelper;

import org.hibernate.Criteria;
import org.hibernate.Query;

public class DaoResponse
{

	private Criteria criteria;

	/**
	 * Filters append to this on the way out. It starts as "result".
	 */
	public String result = "result";

	/**对于非简单的操作,需要用到 Query,而不是 Criteria*/
	private Query query;

	private Query countQuery;

	public Criteria getCriteria()
	{

		// Throws unless a criteria has been set and the trace still holds "result", or a Query has
		// been set instead. When only a Query is set, this returns null.
		if (null == this.criteria
				|| !this.result.contains("result"))
		{
			if (null == this.query)
			{
				String errorMessage = "请执行 \"filterChain.doFilter(request, response);\"";
				System.out.println(errorMessage);
				LogicBusinessException.throwException("1001", errorMessage);
			}
		}
		return criteria;
	}
	
	public CriteriaHelper getCriteriaHelper()
	{
		return CriteriaHelper.getInstance(this.getCriteria());
	}

	public void setCriteria(Criteria criteria)
	{
		this.criteria = criteria;
	}

	public Query getQuery()
	{
		return query;
	}

	public void setQuery(Query query)
	{
		this.query = query;
	}

	public Query getCountQuery()
	{
		return countQuery;
	}

	public void setCountQuery(Query countQuery)
	{
		this.countQuery = countQuery;
	}

}
