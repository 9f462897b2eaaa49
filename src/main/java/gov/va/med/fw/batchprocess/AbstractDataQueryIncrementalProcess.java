/*
 * Runs one configured query and feeds its rows to a subclass in increments. afterPropertiesSet
 * checks that a DAO and a query source are set. executeProcess replaces the base flow with a loop:
 * doAcquireData reads all rows through QueryAction, then each chunk is stored in the context as
 * incrementalData and passed to processData, and the job result is recorded after every chunk. The
 * context comes from the overridden factory as a DataQueryProcessExecutionContext, and the casts
 * in acquireData and processData rely on that.
 */
package gov.va.med.fw.batchprocess;

import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.Validate;
import org.hibernate.Session;
import org.hibernate.query.Query;

/**
 * Base of the processes that work on the rows of one query: a named query (queryName), or an HQL
 * (queryString) or SQL (sqlQueryString) statement, with optional named parameters. The rows are
 * read once, then handed to processData in increments of fetchSize rows (all at once when
 * fetchSize is not positive), with the job result recorded after each increment.
 */
public abstract class AbstractDataQueryIncrementalProcess extends AbstractDataProcess {
	private DAOOperations dao;
	private String queryName;
	private String queryString;
	private String sqlQueryString;
	/**
	 * Never null: the setter turns a null map into an empty one, so QueryAction can iterate it
	 * without a check.
	 */
	private Map queryParameters = new HashMap();
	/**
	 * Zero or a negative value means a single increment holding every row.
	 */
	private int fetchSize = 0;

	public void afterPropertiesSet() {
		super.afterPropertiesSet();
		Validate.notNull(dao, "A dao is needed");
		// Only presence is checked; when more than one is set, QueryAction uses queryName first,
		// then queryString, then sqlQueryString.
		Validate.isTrue(queryName != null || queryString != null || sqlQueryString != null,
				"A queryName, queryString or sqlQueryString is needed");
	}

	protected DataProcessExecutionContext createDataProcessExecutionContext() {
		// A subclass that overrides this must still return a DataQueryProcessExecutionContext, or
		// the casts in executeProcess, acquireData and processData throw ClassCastException.
		DataQueryProcessExecutionContext context = new DataQueryProcessExecutionContext();
		context.setProcessStatistics(createProcessStatistics());
		return context;
	}

	protected void executeProcess(DataProcessExecutionContext context) throws Exception {
		DataQueryProcessExecutionContext queryContext = (DataQueryProcessExecutionContext) context;
		List rows = acquireData(queryContext);
		// A null or empty result skips the loop, but the run still completes below, with its end
		// date stamped and its statistics logged.
		if (rows != null && !rows.isEmpty()) {
			// Example: 25 rows with fetchSize 10 give chunks [0,10), [10,20) and [20,25);
			// fetchSize 0 gives one chunk of all 25 rows.
			int increment = (fetchSize > 0) ? fetchSize : rows.size();
			// Interruption is checked only before each chunk, so a chunk that has started runs to
			// its end and the remaining chunks are skipped.
			for (int start = 0; start < rows.size() && !isInterrupted(queryContext); start += increment) {
				// The copy detaches the chunk from rows, so a processor that changes its list
				// alters neither the full result nor a live subList view.
				List chunk = new ArrayList(rows.subList(start, Math.min(start + increment, rows.size())));
				queryContext.setIncrementalData(chunk);
				processData(queryContext, chunk);
				// Records progress after each chunk; with no batch process service set this does
				// nothing, and a failure to save is only logged.
				updateJobResult(queryContext);
			}
		}
		// Reached after an interruption too, in which case the completion log marks the run as
		// interrupted.
		handleDataProcessCompleted(queryContext);
	}

	protected List acquireData(DataProcessExecutionContext context) throws Exception {
		return doAcquireData((DataQueryProcessExecutionContext) context);
	}

	/** Runs the configured query and returns its rows. */
	protected List doAcquireData(DataQueryProcessExecutionContext context) throws Exception {
		// A null result is logged as 0 rows and returned as null, which executeProcess treats like
		// an empty list.
		List rows = (List) getDao().execute(new QueryAction(queryName, queryString, sqlQueryString, queryParameters));
		if (logger.isInfoEnabled()) {
			logger.info(getJobName(context) + ": query returned " + (rows == null ? 0 : rows.size()) + " rows");
		}
		return rows;
	}

	protected void processData(DataProcessExecutionContext context, List acquiredData) throws Exception {
		// Bridges the base signature to the typed one below.
		processData((DataQueryProcessExecutionContext) context, acquiredData);
	}

	protected abstract void processData(DataQueryProcessExecutionContext context, List acquiredData);

	public DAOOperations getDao() {
		return dao;
	}

	public void setDao(DAOOperations dao) {
		this.dao = dao;
	}

	public String getQueryName() {
		return queryName;
	}

	public void setQueryName(String queryName) {
		this.queryName = queryName;
	}

	public String getQueryString() {
		return queryString;
	}

	public void setQueryString(String queryString) {
		this.queryString = queryString;
	}

	public String getSqlQueryString() {
		return sqlQueryString;
	}

	public void setSqlQueryString(String sqlQueryString) {
		this.sqlQueryString = sqlQueryString;
	}

	public Map getQueryParameters() {
		return queryParameters;
	}

	public void setQueryParameters(Map queryParameters) {
		this.queryParameters = (queryParameters != null) ? queryParameters : new HashMap();
	}

	public int getFetchSize() {
		return fetchSize;
	}

	public void setFetchSize(int fetchSize) {
		this.fetchSize = fetchSize;
	}

	/** Runs the named, HQL or SQL query with its named parameters and lists the rows. */
	private static class QueryAction extends AbstractDAOAction {
		private final String queryName;
		private final String queryString;
		private final String sqlQueryString;
		private final Map parameters;

		QueryAction(String queryName, String queryString, String sqlQueryString, Map parameters) {
			super(new HashMap());
			this.queryName = queryName;
			this.queryString = queryString;
			this.sqlQueryString = sqlQueryString;
			this.parameters = parameters;
		}

		public Object execute(Session session) {
			Query query;
			// The precedence here matches the check in afterPropertiesSet: a named query wins over
			// HQL, and HQL wins over SQL.
			if (queryName != null) {
				query = session.getNamedQuery(queryName);
			} else if (queryString != null) {
				query = session.createQuery(queryString);
			} else {
				query = session.createSQLQuery(sqlQueryString);
			}
			// Each key must be a String naming a parameter in the query; any other key type fails
			// the cast.
			for (Iterator iter = parameters.entrySet().iterator(); iter.hasNext();) {
				Map.Entry entry = (Map.Entry) iter.next();
				query.setParameter((String) entry.getKey(), entry.getValue());
			}
			// Every row is loaded into one list; fetchSize only splits the processing, not the
			// reading.
			return query.list();
		}
	}
}
