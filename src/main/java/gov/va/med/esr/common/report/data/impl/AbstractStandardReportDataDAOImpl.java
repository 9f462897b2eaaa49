package gov.va.med.esr.common.report.data.impl;

import gov.va.med.fw.persistent.QueryIncrementTracker;
import gov.va.med.fw.persistent.QueryInfo;
import gov.va.med.fw.persistent.ScrollableCallback;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;
import org.hibernate.Session;
import org.hibernate.query.Query;
import org.springframework.dao.DataRetrievalFailureException;
import org.springframework.orm.hibernate5.HibernateCallback;

/**
 * Base of the report data DAOs that read a (named) query. scroll runs the named query of a
 * QueryInfo and hands its rows to a ScrollableCallback in increments of the fetch size: before
 * each increment the tracker's incremental data is replaced by the rows, then the callback handles
 * them. Scrolling stops when the callback says so or the rows run out. The configured
 * queryParameters are bound by name to the query of each scroll.
 */
public abstract class AbstractStandardReportDataDAOImpl extends GenericDAOImpl {
	/**
	 * Rows per increment when the query info gives no positive fetch size.
	 */
	private static final int DEFAULT_INCREMENT = 1000;

	private String queryName;
	private Map queryParameters;

	public String getQueryName() {
		return queryName;
	}

	public void setQueryName(String queryName) {
		this.queryName = queryName;
	}

	public Map getQueryParameters() {
		return queryParameters;
	}

	public void setQueryParameters(Map queryParameters) {
		this.queryParameters = queryParameters;
	}

	/**
	 * Scrolls the named query of queryInfo. A row of one column is handed as the value, a row of
	 * several as an Object[]. A failure is thrown as a DataAccessException.
	 */
	protected void scroll(final ScrollableCallback callback, final QueryInfo queryInfo, final QueryIncrementTracker tracker) {
		getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) {
				// A fetch size of zero or less falls back to 1000. The same number sets both the
				// JDBC fetch and the size of each increment handed to the callback.
				int increment = (queryInfo.getFetchSize() > 0) ? queryInfo.getFetchSize() : DEFAULT_INCREMENT;
				Query query = session.getNamedQuery(queryInfo.getQueryName());
				query.setFetchSize(increment);
				// Read-only, so the scrolled entities are not dirty-checked when the session
				// flushes.
				query.setReadOnly(true);
				// The parameters bound are this DAO's, not the query info's; a null map binds
				// nothing.
				if (queryParameters != null) {
					for (Iterator iter = queryParameters.entrySet().iterator(); iter.hasNext();) {
						Map.Entry parameter = (Map.Entry) iter.next();
						query.setParameter((String) parameter.getKey(), parameter.getValue());
					}
				}
				ScrollableResults results = query.scroll(ScrollMode.FORWARD_ONLY);
				try {
					List rows = new ArrayList(increment);
					// The callback is asked before every row, so it can stop in mid-increment. The
					// rows already read but not yet handed are then dropped.
					while (callback.continueScrolling(tracker) && results.next()) {
						Object[] row = results.get();
						// A one-column row is unwrapped to its value; a null row is kept as null.
						rows.add((row != null && row.length == 1) ? row[0] : row);
						if (rows.size() >= increment) {
							handIncrement(callback, tracker, rows);
							rows = new ArrayList(increment);
						}
					}
					// The last, partial increment is handed only if the callback still wants data.
					if (!rows.isEmpty() && callback.continueScrolling(tracker)) {
						handIncrement(callback, tracker, rows);
					}
				} catch (RuntimeException ex) {
					// Runtime exceptions pass through unchanged; only checked ones are wrapped.
					throw ex;
				} catch (Exception ex) {
					throw new DataRetrievalFailureException("Scroll of query " + queryInfo.getQueryName() + " failed", ex);
				} finally {
					// Closed on every path, so the cursor is released even when the callback
					// throws.
					results.close();
				}
				return null;
			}
		});
	}

	private void handIncrement(ScrollableCallback callback, QueryIncrementTracker tracker, List rows) {
		Collection data = tracker.getIncrementalData();
		// The tracker's collection is reused: the previous increment's rows are replaced, not
		// added to.
		data.clear();
		data.addAll(rows);
		callback.handleScrolledData(tracker);
	}
}
