package gov.va.med.fw.persistent;

import java.io.Serializable;

/**
 * Names a query to run (a named query) and how many rows to fetch per round trip.
 */
public class QueryInfo implements Serializable {

	private static final long serialVersionUID = 7371021478305593601L;

	private String queryName;

	/**
	 * Stays 0 until setFetchSize is called.
	 */
	private int fetchSize;

	public QueryInfo(String queryName) {
		this.queryName = queryName;
	}

	public String getQueryName() {
		return queryName;
	}

	public int getFetchSize() {
		return fetchSize;
	}

	public void setFetchSize(int fetchSize) {
		this.fetchSize = fetchSize;
	}
}
