package gov.va.med.esr.common.persistent.person.hibernate;

import gov.va.med.esr.common.model.lookup.NameType;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.esr.common.persistent.person.PersonDAO;
import gov.va.med.esr.service.PersonSearchQueryInfo;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;
import gov.va.med.fw.persistent.hibernate.PaginatedQueryExecutor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.dao.DataAccessException;

/**
 * Hibernate DAO of persons (entity Person, VPID in property VPIDValue, id in identifier) and their
 * VPID records (named query personVPID_GetByVPID). Its Hibernate actions are the nested classes at
 * its end.
 *
 * A VPID may be given as a full VPID or as a bare ICN (the VPID's first part, without the
 * "^"-separated suffix): a bare ICN matches the person whose VPID starts with it.
 */
public class PersonDAOImpl extends GenericDAOImpl implements PersonDAO {

	/**
	 * Context keys of the actions. The actions read them back by literal ("key",
	 * "searchQueryInfo", "VPIDValue"), so these values must not change.
	 */
	static final String CONTEXT_KEY = "key";

	static final String CONTEXT_SEARCH_QUERY_INFO = "searchQueryInfo";

	static final String CONTEXT_VPID_VALUE = "VPIDValue";

	/** Separates the ICN from the rest of a full VPID. */
	private static final String VPID_SEPARATOR = "^";

	public PersonDAOImpl() {
		super();
	}

	public Person getByVPID(VPIDEntityKey key) throws DAOException {
		// A null key or a key without a VPID gives null without touching the database.
		if (key == null || key.getVPID() == null) {
			return null;
		}
		Map contextData = new HashMap();
		contextData.put(CONTEXT_KEY, key);
		try {
			List persons = executeFind(new GetByVPIDAction(this, contextData));
			return persons.isEmpty() ? null : (Person) persons.get(0);
		} catch (DataAccessException e) {
			throw new DAOException("Failed to get the person by VPID", e);
		}
	}

	/**
	 * Maps each given VPID (or bare ICN) that matches a person to the person's id (BigDecimal), in
	 * the order given.
	 */
	public Map getIdsByVPIDs(List vpids) throws DAOException {
		// LinkedHashMap keeps the order of the given list in the result.
		Map ids = new LinkedHashMap();
		if (vpids == null) {
			return ids;
		}
		for (Iterator it = vpids.iterator(); it.hasNext();) {
			Object vpid = it.next();
			// Nulls are skipped, and a repeated VPID is queried only once.
			if (vpid == null || ids.containsKey(vpid)) {
				continue;
			}
			// One query per distinct VPID; the result's key is the given object, not its trimmed
			// form.
			List rows = query("select p.identifier from Person p where " + vpidCondition(vpid.toString()),
					new String[] { CONTEXT_VPID_VALUE }, new Object[] { vpidValue(vpid.toString()) });
			// A VPID without a person is left out of the map rather than mapped to null.
			if (!rows.isEmpty()) {
				ids.put(vpid, rows.get(0));
			}
		}
		return ids;
	}

	/**
	 * Paged person search by the criteria of the PersonSearchQueryInfo that are set. A search
	 * beyond the record limit throws the MaxRecordsExceededException (a DAOException).
	 */
	public List find(PersonSearchQueryInfo searchQueryInfo) throws DAOException {
		Map contextData = new HashMap();
		contextData.put(CONTEXT_SEARCH_QUERY_INFO, searchQueryInfo);
		try {
			return executeFind(new FindAction(this, contextData));
		} catch (DataAccessException e) {
			// The action's DAOException (MaxRecordsExceededException over the record limit) comes
			// back wrapped; rethrow it as such.
			Throwable cause = getRootExceptionOfType(e, MaxRecordsExceededException.class);
			// Checked first because FindAction wraps it in a plain DAOException; the caller gets
			// the specific exception, not the wrapper.
			if (cause == null) {
				cause = getRootExceptionOfType(e, DAOException.class);
			}
			throw cause != null ? (DAOException) cause : new DAOException("Failed to search persons", e);
		}
	}

	public String getVPIDByPersonId(BigDecimal personId) throws DAOException {
		// No matching person gives null; otherwise the first row's VPID.
		List rows = query("select p.VPIDValue from Person p where p.identifier = :personId",
				new String[] { "personId" }, new Object[] { personId });
		return rows.isEmpty() ? null : (String) rows.get(0);
	}

	public Person savePerson(Person person) throws DAOException {
		// A null identifier means the person is new: saveObject assigns it and the same instance
		// is returned.
		if (person.getIdentifier() == null) {
			saveObject(person);
			return person;
		}
		try {
			// merge copies the state onto the session's instance and returns that; callers must
			// keep using the returned person, not the argument.
			return getHibernateTemplate().merge(person);
		} catch (DataAccessException e) {
			throw new DAOException("Failed to save the person " + person.getIdentifier(), e);
		}
	}

	/**
	 * Returns the VPID record, not the person: the first match, or null.
	 */
	public Object getPersonVPID(String VPIDValue) throws DAOException {
		Map contextData = new HashMap();
		contextData.put(CONTEXT_VPID_VALUE, VPIDValue);
		try {
			return getHibernateTemplate().execute(new GetPersonVPIDAction(this, contextData));
		} catch (DataAccessException e) {
			throw new DAOException("Failed to get the VPID record " + VPIDValue, e);
		}
	}

	public Serializable addPersonVPID(Object personVPID) throws DAOException {
		Map contextData = new HashMap();
		// The record object travels under the VPIDValue key, which AddPersonVPIDAction reads.
		contextData.put(CONTEXT_VPID_VALUE, personVPID);
		try {
			return (Serializable) getHibernateTemplate().execute(new AddPersonVPIDAction(this, contextData));
		} catch (DataAccessException e) {
			throw new DAOException("Failed to add the VPID record", e);
		}
	}

	/** Query of the persons with the key's VPID (or bare ICN). */
	static Query _buildKeyQuery(PersonDAOImpl owner, Session session, VPIDEntityKey key) {
		// For example "A^B" matches only "A^B", while "A" matches "A" and any value starting with
		// "A^".
		Query query = session.createQuery("from Person p where " + vpidCondition(key.getVPID()));
		query.setParameter(CONTEXT_VPID_VALUE, vpidValue(key.getVPID()));
		return query;
	}

	static Query _buildCountQuery(PersonDAOImpl owner, Session session, PersonSearchQueryInfo queryInfo) {
		List names = new ArrayList();
		List values = new ArrayList();
		String where = buildSearchWhereClause(queryInfo, names, values);
		// The clause is rebuilt with fresh lists, so the parameter names p0, p1, ... come out the
		// same as in the data query.
		return bind(session.createQuery("select count(p) from Person p " + where), names, values);
	}

	static Query _buildDataQuery(PersonDAOImpl owner, Session session, PersonSearchQueryInfo queryInfo) {
		List names = new ArrayList();
		List values = new ArrayList();
		String where = buildSearchWhereClause(queryInfo, names, values);
		// Ordering by identifier gives the pages a stable row order.
		return bind(session.createQuery("from Person p " + where + " order by p.identifier"), names, values);
	}

	/** A full VPID is matched exactly, a bare ICN as the VPID's prefix. */
	private static String vpidCondition(String vpid) {
		// Both placeholders use the one VPIDValue parameter, bound once.
		return isBareIcn(vpid) ? "(p.VPIDValue = :VPIDValue or p.VPIDValue like concat(:VPIDValue, '^%'))"
				: "p.VPIDValue = :VPIDValue";
	}

	private static String vpidValue(String vpid) {
		// Surrounding blanks are trimmed before binding.
		return vpid.trim();
	}

	private static boolean isBareIcn(String vpid) {
		return vpid.indexOf(VPID_SEPARATOR) < 0;
	}

	/**
	 * names and values must be in step: index i of names pairs with index i of values.
	 */
	private static Query bind(Query query, List names, List values) {
		for (int i = 0; i < names.size(); i++) {
			query.setParameter((String) names.get(i), values.get(i));
		}
		return query;
	}

	/** "where ..." over alias p from the criteria that are set, or "". */
	private static String buildSearchWhereClause(PersonSearchQueryInfo queryInfo, List names, List values) {
		List conditions = new ArrayList();
		if (queryInfo != null) {
			addPrefixCondition(conditions, "p.VPIDValue", queryInfo.getVpid(), names, values);
			List nameConditions = new ArrayList();
			addPrefixCondition(nameConditions, "upper(n.familyName)", queryInfo.getLastName(), names, values);
			addPrefixCondition(nameConditions, "upper(n.givenName)", queryInfo.getFirstName(), names, values);
			// The name criteria go into one exists subquery, so first and last name must match the
			// same legal-name row.
			if (!nameConditions.isEmpty()) {
				// Added after the name parameters, so its name cannot clash with the p-numbered
				// ones.
				names.add("legalNameType");
				values.add(NameType.LEGAL_NAME.getCode());
				conditions.add("exists (select n.identifier from p.names n where n.type.code = :legalNameType and "
						+ StringUtils.join(nameConditions, " and ") + ")");
			}
		}
		return conditions.isEmpty() ? "" : "where " + StringUtils.join(conditions, " and ");
	}

	private static void addPrefixCondition(List conditions, String path, String value, List names, List values) {
		// Null, empty and whitespace-only values add no condition.
		if (StringUtils.isBlank(value)) {
			return;
		}
		// A last name " smith " with first name "jo" gives p0 = "SMITH%" and p1 = "JO%" (p1 and p2
		// when a VPID is also set).
		String name = "p" + names.size();
		conditions.add(path + " like :" + name);
		names.add(name);
		values.add(value.trim().toUpperCase() + "%");
	}

	private List query(String hql, String[] names, Object[] values) throws DAOException {
		try {
			return getHibernateTemplate().findByNamedParam(hql, names, values);
		} catch (DataAccessException e) {
			throw new DAOException("Failed to read persons", e);
		}
	}

	/**
	 * AbstractDAOAction implementation that takes a VPIDEntityKey from the context data and returns the list of persons
	 * matching that key.
	 */
	static class GetByVPIDAction extends AbstractDAOAction {
		final PersonDAOImpl owner;

		GetByVPIDAction(PersonDAOImpl owner, Map contextData) {
			super(contextData);
			this.owner = owner;
		}

		@Override
		public Object execute(Session session) {
			Query dataQuery = PersonDAOImpl._buildKeyQuery(this.owner, session,
					(VPIDEntityKey) getContextData().get("key"));
			// Starting at row 0 with a cap of Integer.MAX_VALUE returns every matching person in one
			// list, without paging.
			dataQuery.setFirstResult(0);
			dataQuery.setMaxResults(Integer.MAX_VALUE);
			return dataQuery.list();
		}
	}

	/**
	 * AbstractDAOAction implementation that takes search criteria information and executes a paginated query based on the
	 * criteria provided. Returns the list of objects matching the criteria provided.
	 */
	static class FindAction extends AbstractDAOAction {
		final PersonDAOImpl owner;

		FindAction(PersonDAOImpl owner, Map contextData) {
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

	/**
	 * AbstractDAOAction implementation that takes a VPID string and returns the entity with the same VPID.
	 */
	static class GetPersonVPIDAction extends AbstractDAOAction {
		final PersonDAOImpl owner;

		GetPersonVPIDAction(PersonDAOImpl owner, Map contextData) {
			super(contextData);
			this.owner = owner;
		}

		@Override
		public Object execute(Session session) {
			Query query = session.getNamedQuery("personVPID_GetByVPID");
			session.createQuery(query.getQueryString());
			query.setString("VPIDValue", (String) getContextData().get("VPIDValue"));
			// Capping at one row lets uniqueResult return that row, or null when nothing matches,
			// instead of failing on duplicates.
			return query.setMaxResults(1).uniqueResult();
		}
	}

	/**
	 * AbstractDAOAction implementation that saves the entity found in the context data and returns its generated
	 * identifier.
	 */
	static class AddPersonVPIDAction extends AbstractDAOAction {
		final PersonDAOImpl owner;

		AddPersonVPIDAction(PersonDAOImpl owner, Map contextData) {
			super(contextData);
			this.owner = owner;
		}

		@Override
		public Object execute(Session session) {
			// The context entry under VPIDValue is the record object, not a VPID string.
			Serializable res = session.save(getContextData().get("VPIDValue"));
			// Flushing at once sends the insert now, so database errors surface inside this action
			// rather than at a later flush.
			session.flush();
			return res;
		}
	}
}
