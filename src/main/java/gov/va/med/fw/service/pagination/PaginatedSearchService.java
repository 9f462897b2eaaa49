package gov.va.med.fw.service.pagination;

import gov.va.med.fw.service.ServiceException;

import java.util.List;

/**
 * A service offering a paged search.
 */
public interface PaginatedSearchService {

	/**
	 * The query info also carries back the total number of matches of this run.
	 */
	List search(SearchQueryInfo searchQueryInfo) throws ServiceException;
}
