/*
 * Holds one page of records with its paging figures. currentPage starts at 1 and recordsPerPage at
 * 10, and PageUtil fills totalRecords and totalPages from a row count.
 */
package com.common.web.view;

import java.util.List;

/**
 * One page of records with its paging figures.
 */
public class PageView {
	private int currentPage = 1;
	/**
	 * Boxed, and PageUtil unboxes it, so it must not be null when paging runs.
	 */
	private Integer recordsPerPage = 10;
	private long totalRecords;
	private long totalPages;
	/**
	 * Holds only the records of the current page, not the whole result.
	 */
	private List recordList;

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public Integer getRecordsPerPage() {
		return recordsPerPage;
	}

	public void setRecordsPerPage(Integer recordsPerPage) {
		this.recordsPerPage = recordsPerPage;
	}

	public long getTotalRecords() {
		return totalRecords;
	}

	public void setTotalRecords(long totalRecords) {
		this.totalRecords = totalRecords;
	}

	public long getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(long totalPages) {
		this.totalPages = totalPages;
	}

	public List getRecordList() {
		return recordList;
	}

	public void setRecordList(List recordList) {
		this.recordList = recordList;
	}
}
