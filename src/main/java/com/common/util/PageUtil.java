/*
 * Derives paging figures for a PageView from a row count and its page settings.
 */
package com.common.util;

import com.common.web.view.PageView;

public class PageUtil {

	public static void paging(long count, PageView view) {
		int perPage = view.getRecordsPerPage();
		view.setTotalRecords(count);
		// Ceiling division: 25 records at 10 per page give (25 + 9) / 10 = 3 pages.
		view.setTotalPages((count + perPage - 1) / perPage);
	}

	public static int getStart(PageView view) {
		int start = (view.getCurrentPage() - 1) * view.getRecordsPerPage();
		// A page of 0 or below would give a negative offset, so the offset is clamped to 0.
		return start < 0 ? 0 : start;
	}
}
