package gov.va.med.fw.service.pagination;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Paging and sorting settings of a search, and the total number of matches found by the last
 * run. Pages are numbered from 1; a page size of 0 or paging turned off returns every match; a
 * maximum of 0 allows any number of matches.
 */
public class SearchQueryInfo implements Serializable {

	private static final long serialVersionUID = -5170934582750946162L;

	private boolean paginationEnabled = true;

	/**
	 * Pages count from 1, so the default is the first page.
	 */
	private int pageNumber = 1;

	/**
	 * 0 by default, which returns every match.
	 */
	private int pageSize;

	/**
	 * 0 by default, allowing any number of matches.
	 */
	private int maxAllowedRecords;

	/**
	 * Set by the search, not by the caller.
	 */
	private int totalNumberOfEntries;

	/** List of gov.va.med.fw.util.SortElement, applied in order. */
	private List sortElements = new ArrayList();

	public boolean isPaginationEnabled() {
		return paginationEnabled;
	}

	public void setPaginationEnabled(boolean paginationEnabled) {
		this.paginationEnabled = paginationEnabled;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getMaxAllowedRecords() {
		return maxAllowedRecords;
	}

	public void setMaxAllowedRecords(int maxAllowedRecords) {
		this.maxAllowedRecords = maxAllowedRecords;
	}

	public int getTotalNumberOfEntries() {
		return totalNumberOfEntries;
	}

	public void setTotalNumberOfEntries(int totalNumberOfEntries) {
		this.totalNumberOfEntries = totalNumberOfEntries;
	}

	public List getSortElements() {
		return sortElements;
	}

	/**
	 * A null list is stored as it is, so readers of getSortElements() must allow for null.
	 */
	public void setSortElements(List sortElements) {
		this.sortElements = sortElements;
	}
}
