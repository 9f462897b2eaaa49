package gov.va.med.esr.common.persistent.person.hibernate;

import gov.va.med.esr.service.PersonSearchQueryInfo;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;
import gov.va.med.fw.persistent.hibernate.PaginatedQueryExecutor;

import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * AbstractDAOAction implementation that takes search criteria information and executes a paginated query based on the
 * criteria provided. Returns the list of objects matching the criteria provided.
 */
class PersonDAOImpl$2 extends AbstractDAOAction {
	final PersonDAOImpl owner;

	PersonDAOImpl$2(PersonDAOImpl owner, Map contextData) {
		super(contextData);
		this.owner = owner;
	}

	@Override
	public Object execute(Session session) throws DAOException {
		PersonSearchQueryInfo targetQueryInfo = (PersonSearchQueryInfo) getContextData()
				.get("searchQueryInfo");
		// Both queries are built from the same criteria object, so the executor's total counts
		// exactly the rows it pages over.
		Query countQuery = PersonDAOImpl._buildCountQuery(this.owner, session,
				targetQueryInfo);
		Query dataQuery = PersonDAOImpl._buildDataQuery(this.owner, session, targetQueryInfo);
		// The same criteria object also supplies the page settings to the executor.
		PaginatedQueryExecutor queryExecutor = new PaginatedQueryExecutor(countQuery, dataQuery,
				targetQueryInfo);
		try {
			return queryExecutor.executeQuery();
		} catch (MaxRecordsExceededException e) {
			throw new DAOException("max records exceeded", e);
		}
	}
}
