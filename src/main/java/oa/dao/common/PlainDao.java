/*
 * Pages through all rows of an entity class and stores that page and the paging totals in the
 * caller's PageView.
 */
package oa.dao.common;

import com.common.dao.generic.UniversalDao;
import com.common.util.PageUtil;
import com.common.web.view.PageView;
import com.string.widget.util.ValueWidget;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;

public class PlainDao  extends UniversalDao
{
	
	public PageView query(PageView pageView, Class clazz)
	{	
		// A null class yields null rather than a PageView, so callers must check the result.
		if (ValueWidget.isNullOrEmpty(clazz))
		{
			return null;
		}

		Criteria mycriteria = getCurrentSession().createCriteria(clazz);

		int currentPage = pageView.getCurrentPage();

		// Page numbers below 1 are clamped to 1 and written back, so the view shows the page
		// actually returned.
		if (currentPage < 1)
		{
			currentPage = 1;
			pageView.setCurrentPage(1);
		}

		// Zero-based row offset: page 3 with 10 records per page gives (3 - 1) * 10 = 20.
		int start = (currentPage - 1) * pageView.getRecordsPerPage();
		if (start < 0)
		{
			start = 0;
		}

		int maxRecordsNum = pageView.getRecordsPerPage();

		paging(mycriteria, start, maxRecordsNum);

		List list = new ArrayList();
		long orderCount = listByPage(clazz, null, list, start,
				pageView.getRecordsPerPage(), false);
		pageView.setRecordList(list);
		// The total row count from listByPage lets PageUtil fill in the page totals on the same
		// view.
		PageUtil.paging(orderCount, pageView);

		return pageView;
	}

}
