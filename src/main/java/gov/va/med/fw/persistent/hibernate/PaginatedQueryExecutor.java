package gov.va.med.fw.persistent.hibernate;

import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;

/**
 * Runs a search as a count query plus a data query. The count (HQL gives a Long, native SQL a
 * BigDecimal or other Number) is stored in the search info as its total; a count above the
 * info's maximum (when positive) fails with MaxRecordsExceededException; otherwise the data query
 * returns one page when paging is on (pages numbered from 1), or every row.
 */
public class PaginatedQueryExecutor {

	private final Query countQuery;

	private final Query dataQuery;

	private final SearchQueryInfo searchQueryInfo;

	public PaginatedQueryExecutor(Query countQuery, Query dataQuery, SearchQueryInfo searchQueryInfo) {
		this.countQuery = countQuery;
		this.dataQuery = dataQuery;
		this.searchQueryInfo = searchQueryInfo;
	}

	public List executeQuery() throws MaxRecordsExceededException {
		Object result = countQuery.uniqueResult();
		// Any Number fits, whether a Long from HQL or a BigDecimal from native SQL. No row counts
		// as 0.
		int total = (result == null) ? 0 : ((Number) result).intValue();
		searchQueryInfo.setTotalNumberOfEntries(total);

		int max = searchQueryInfo.getMaxAllowedRecords();
		// A maximum of 0 or less means no limit. The total is stored first, so callers can read it
		// even after this failure.
		if (max > 0 && total > max) {
			throw new MaxRecordsExceededException(total, max);
		}
		if (total == 0) {
			return new ArrayList();
		}
		int pageSize = searchQueryInfo.getPageSize();
		if (searchQueryInfo.isPaginationEnabled() && pageSize > 0) {
			// Pages below 1 count as page 1. Example: page 3 with 20 rows per page starts at row
			// 40.
			int page = Math.max(1, searchQueryInfo.getPageNumber());
			dataQuery.setFirstResult((page - 1) * pageSize);
			dataQuery.setMaxResults(pageSize);
		}
		// Returns every row when paging is off or the page size is not positive.
		return dataQuery.list();
	}
}
