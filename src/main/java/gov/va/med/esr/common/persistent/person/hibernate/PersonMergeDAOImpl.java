package gov.va.med.esr.common.persistent.person.hibernate;

import gov.va.med.esr.common.model.person.PersonMergeInfo;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.common.persistent.person.PersonMergeDAO;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;
import gov.va.med.fw.persistent.hibernate.PaginatedQueryExecutor;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.Validate;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.dao.DataAccessException;
import org.springframework.orm.hibernate5.HibernateSystemException;

/**
 * Hibernate implementation of <code>PersonMergeDAO</code>, used to access person merge information.
 */
public class PersonMergeDAOImpl extends GenericDAOImpl implements PersonMergeDAO {

	private static final long serialVersionUID = -7683550608719051161L;

	/**
	 * These are the keys under which arguments pass into the callbacks' context data. The put and
	 * the get must use the same constant.
	 */
	private static final String PRIMARY_PERSON_ENTITY_KEYS_CONTEXT_KEY = "primaryPersonEntityKeys";
	private static final String SEARCH_QUERY_INFO_CONTEXT_KEY = "searchQueryInfo";

	private static final String FIND_PERSON_MERGE_BY_PERSON_ID = "personMerge_FindByPersonId";

	private static final String FIND_PERSON_MERGE_BY_DEPRECATED_ID = "personMerge_FindByDeprecatedPersonId";

	private static final String FIND_PERSON_MERGE_BY_PRIMARY_DEPRECATED_PERSON_IDS = "personMerge_FindByPrimaryDeprecatedPersonIds";

	private static final String PARAM_PERSON_ID = "personId";

	private static final String FIND_NOT_COMPLETED_PERSON_MERGE_BY_PRIMARY_PERSON_ENTITY_KEYS = "personMerge_FindNotCompletedByPrimaryPersonEntityKeys";

	private static final String FIND_NOT_COMPLETED_PERSON_MERGE_BY_PRIMARY_PERSON_ENTITY_KEYS_COUNT = "personMerge_FindNotCompletedByPrimaryPersonEntityKeysCount";

	private static final String FIND_PERSON_MERGE_BY_PERSON_IDS = "personMerge_FindByPersonIds";

	/**
	 * findByPersonIds and findByPrimaryDeprecatedIds both bind personId1 to the first key's value
	 * and personId2 to the second.
	 */
	private static final String PARAM_PERSON_ID1 = "personId1";

	private static final String PARAM_PERSON_ID2 = "personId2";

	private static final String PARAM_PERSON_IDS = "personIds";

	private static final String LOAD_ALL_NOT_COMPLETED = "personMerge_FindAllNotCompleted";

	private static final String LOAD_ALL_NOT_COMPLETED_WHERE = "  MERGE_END_DATE IS NULL ";

	private static final String PERSON_MERGE_COLUMNS = " PERSON_MERGE_ID, PRIMARY_PERSON_ID, DEPRECATED_PERSON_ID, "
			+ "MERGE_RECORD_LOCKED_FLAG, MERGE_START_DATE, MERGE_END_DATE, "
			+ "RECORD_CREATED_BY, RECORD_CREATED_DATE, RECORD_MODIFIED_BY, "
			+ "RECORD_MODIFIED_DATE, RECORD_MODIFIED_COUNT, MERGE_DATA_TEXT ";

	private static final String PERSON_MERGE_TABLE = " PERSON_MERGE ";

	private static final String LOAD_ALL_NOT_COMPLETED_SELECT_QUERY = "SELECT " + PERSON_MERGE_COLUMNS + " FROM "
			+ PERSON_MERGE_TABLE + " WHERE " + LOAD_ALL_NOT_COMPLETED_WHERE;

	private static final String LOAD_ALL_NOT_COMPLETED_COUNT_QUERY = "SELECT COUNT(*) FROM " + PERSON_MERGE_TABLE
			+ " WHERE " + LOAD_ALL_NOT_COMPLETED_WHERE;

	/**
	 * Get information regarding person merges (past or present) involving the person with the specified system-assigned
	 * ESR ID.
	 * 
	 * @param personId System-assigned ESR person ID.
	 * @return Person merge information relating to the person in question.
	 */
	@Override
	public PersonMergeInfo getPersonMergeInfo(PersonIdEntityKey personId) throws DAOException {

		// A null key fails here with IllegalArgumentException before any query runs.
		Validate.notNull(personId, "Person Id can not be null.");

		try {
			// Find person merge information by person ID.
			List results = this.findByNamedQueryAndNamedParam(FIND_PERSON_MERGE_BY_PERSON_ID, PARAM_PERSON_ID, personId
					.getKeyValue());

			// Return the first entry from the results, if anything is returned
			// at all. If nothing is returned just return null.
			return (results != null && !results.isEmpty()) ? (PersonMergeInfo) results.get(0) : null;
		}

		catch (DataAccessException ex) {
			throw new DAOException("Failed to find PersonMergeInfo by personId.", ex);
		}
	}

	/**
	 * Get information regarding person merges (past or present) involving the person with the specified system-assigned
	 * ESR ID - for only the merge where the person ID was deprecated.
	 * 
	 * @param personId System-assigned ESR person ID.
	 * @return Person merge information relating to the person in question.
	 */
	@Override
	public PersonMergeInfo getPersonMergeInfoByDeprecatedId(PersonIdEntityKey personId) throws DAOException {

		Validate.notNull(personId, "Person Id can not be null.");

		try {
			// Find person merge information by person ID - the person ID is the
			// deprecated person ID for the merge.
			List results = this.findByNamedQueryAndNamedParam(FIND_PERSON_MERGE_BY_DEPRECATED_ID, PARAM_PERSON_ID,
					personId.getKeyValue());

			// Return the first entry from the results, if anything is returned
			// at all. If nothing is returned just return null.
			return (results != null && !results.isEmpty()) ? (PersonMergeInfo) results.get(0) : null;
		}

		catch (DataAccessException ex) {
			throw new DAOException("Failed to find PersonMergeInfo by personId.", ex);
		}
	}

	/**
	 * Find all person merge information for merges which did not complete successfully.
	 * 
	 * @return List of person merge information for the non-completed merges.
	 */
	@Override
	public List loadAllNotCompleted() throws DAOException {

		try {
			// Execute the named query to get person merge information.
			return this.getHibernateTemplate().findByNamedQuery(LOAD_ALL_NOT_COMPLETED);
		}

		catch (DataAccessException ex) {
			throw new DAOException("Failed to find all non-completed PersonMergeInfo objects.");
		}
	}

	/**
	 * Find, one page at a time, all person merge information for merges which did not complete, ordered by the primary
	 * person identifier.
	 * 
	 * @param searchQueryInfo pagination information for the search
	 * @return List of person merge information for the non-completed merges.
	 * @throws DAOException if the search fails
	 */
	@Override
	public List loadAllNotCompleted(SearchQueryInfo searchQueryInfo) throws DAOException, MaxRecordsExceededException {

		try {
			// The start time is used only for the elapsed-milliseconds info message.
			Date startDate = new Date();

			Map contextData = new HashMap();

			contextData.put(SEARCH_QUERY_INFO_CONTEXT_KEY, searchQueryInfo);

			// The callback reads the pagination info from its context data under
			// SEARCH_QUERY_INFO_CONTEXT_KEY, so the put above must use that key.
			AbstractDAOAction callback = new AbstractDAOAction(contextData) {

				@Override
				public Object execute(Session session) throws DAOException {

					// The count and data queries share the same mergeEndDate filter so the total
					// matches the rows paged. Only the data query is ordered; the primary person
					// identifier order gives pages a fixed sequence.
					Query countQuery = session.createQuery(" select count(*) FROM PersonMergeInfo pm " + " WHERE "
							+ " pm.mergeEndDate = null ");

					Query dataQuery = session.createQuery(" FROM " + "  PersonMergeInfo pm " + " WHERE "
							+ " pm.mergeEndDate = null " + "ORDER BY " + " pm.primaryPersonIdentifier");

					SearchQueryInfo targetQueryInfo = (SearchQueryInfo) getContextData().get(SEARCH_QUERY_INFO_CONTEXT_KEY);

					PaginatedQueryExecutor queryExecutor = new PaginatedQueryExecutor(countQuery, dataQuery, targetQueryInfo);

					try {
						return queryExecutor.executeQuery();
					} catch (MaxRecordsExceededException e) {
						throw new DAOException("max records exceeded", e);
					}
				}

			};
			List results = null;
			try {
				results = this.executeFind(callback);
			} catch (HibernateSystemException e) {
				MaxRecordsExceededException rootCause = (MaxRecordsExceededException) this.getRootExceptionOfType(e,
						MaxRecordsExceededException.class);
				if (rootCause != null) {
					throw rootCause;
				} else {
					throw e;
				}
			}

			// The guard avoids building the message when info logging is off.
			if (logger.isInfoEnabled()) {
				logger.info("Total time to perform person merge search: " + (new Date().getTime() - startDate.getTime())
						+ " ms.");
			}

			return results;
		}

		catch (DataAccessException ex) {
			throw new DAOException("Failed to find all non-completed PersonMergeInfo objects.");
		}
	}

	@Override
	public List findNotCompletedByPrimaryPersonEntityKeys(final List<PersonIdEntityKey> personEntityKeys,
			SearchQueryInfo searchQueryInfo) throws DAOException, MaxRecordsExceededException {

		// Both arguments are checked before any work. An empty key list or a null searchQueryInfo
		// throws IllegalArgumentException.
		Validate.notEmpty(personEntityKeys, "personEntityKeys cannot be empty");

		Validate.notNull(searchQueryInfo, "searchQueryInfo cannot be empty");

		try {
			Date startDate = new Date();

			Map<String, Object> contextData = new HashMap<String, Object>();

			contextData.put(PRIMARY_PERSON_ENTITY_KEYS_CONTEXT_KEY, personEntityKeys);
			contextData.put(SEARCH_QUERY_INFO_CONTEXT_KEY, searchQueryInfo);

			AbstractDAOAction callback = new AbstractDAOAction(contextData) {

				@Override
				public Object execute(Session session) throws DAOException {

					org.hibernate.Query countQuery = session
							.getNamedQuery(FIND_NOT_COMPLETED_PERSON_MERGE_BY_PRIMARY_PERSON_ENTITY_KEYS_COUNT);

					Query dataQuery = session
							.getNamedQuery(FIND_NOT_COMPLETED_PERSON_MERGE_BY_PRIMARY_PERSON_ENTITY_KEYS);

					List<PersonIdEntityKey> personEntityKeys = (List<PersonIdEntityKey>) getContextData().get(
							PRIMARY_PERSON_ENTITY_KEYS_CONTEXT_KEY);

					// Each entity key is unwrapped to its BigDecimal value, keeping list order and
					// any duplicates, because the queries bind raw ids.
					Iterator personEntityKeysIterator = personEntityKeys.iterator();

					List<BigDecimal> personIds = new ArrayList<BigDecimal>();

					while (personEntityKeysIterator.hasNext()) {
						PersonIdEntityKey personEntityKey = (PersonIdEntityKey) personEntityKeysIterator.next();
						personIds.add(personEntityKey.getKeyValue());
					}

					// The same id list goes to both queries so the count covers exactly the rows
					// that are paged.
					countQuery.setParameterList(PARAM_PERSON_IDS, personIds);

					dataQuery.setParameterList(PARAM_PERSON_IDS, personIds);

					SearchQueryInfo searchQueryInfo = (SearchQueryInfo) getContextData().get(SEARCH_QUERY_INFO_CONTEXT_KEY);

					PaginatedQueryExecutor queryExecutor = new PaginatedQueryExecutor(countQuery, dataQuery, searchQueryInfo);

					try {
						return queryExecutor.executeQuery();
					} catch (MaxRecordsExceededException e) {
						throw new DAOException("max records exceeded", e);
					}
				}
			};

			List results = null;

			try {
				// A MaxRecordsExceededException buried in the cause chain is rethrown directly,
				// the same way loadAllNotCompleted does it.
				results = this.executeFind(callback);
			} catch (HibernateSystemException e) {
				MaxRecordsExceededException rootCause = (MaxRecordsExceededException) this.getRootExceptionOfType(e,
						MaxRecordsExceededException.class);
				if (rootCause != null) {
					throw rootCause;
				} else {
					throw e;
				}
			}

			if (logger.isInfoEnabled()) {
				logger.info("Total time to perform findNotCompletedByPrimaryPersonIds(): "
						+ (new Date().getTime() - startDate.getTime()) + " ms.");
			}

			return results;
		}

		catch (DataAccessException ex) {
			throw new DAOException("Failed to find non-completed PersonMergeInfo objects.", ex);
		}
	}

	/**
	 * Find person merge information for a matched pair of persons.
	 * 
	 * @param personId1 ID of the first person of the pair.
	 * @param personId2 ID of the second person of the pair.
	 * @return Matching person merge information.
	 */
	@Override
	public PersonMergeInfo findByPersonIds(PersonIdEntityKey personId1, PersonIdEntityKey personId2) throws DAOException {

		Validate.notNull(personId1, "Person Id 1 can not be null.");
		Validate.notNull(personId2, "Person Id 2 can not be null.");

		// Names and values pair by position: personId1 takes personId1's value and personId2 takes
		// personId2's.
		String paramNames[] = { PARAM_PERSON_ID1, PARAM_PERSON_ID2 };

		Object values[] = { personId1.getKeyValue(), personId2.getKeyValue() };

		try {
			List results = this.findByNamedQueryAndNamedParam(FIND_PERSON_MERGE_BY_PERSON_IDS, paramNames, values);

			// Return the first entry from the results, if anything is returned
			// at all. If nothing is returned just return null.
			return (results != null && !results.isEmpty()) ? (PersonMergeInfo) results.get(0) : null;
		}

		catch (DataAccessException ex) {
			throw new DAOException("Failed to find PersonMergeInfo by personId.", ex);
		}
	}

	/**
	 * Find all person merge information for merges involving the specified person IDs.
	 * 
	 * @param primaryPersonId ID of the person designated to remain as the primary person for the record.
	 * @param deprecatedPersonId ID of the person that was/is/will be deprecated.
	 * @return Matching person merge information list (if any).
	 */
	@Override
	public List findByPrimaryDeprecatedIds(PersonIdEntityKey primaryPersonId, PersonIdEntityKey deprecatedPersonId)
			throws DAOException {

		Validate.notNull(primaryPersonId, "Primary Person Id can not be null.");
		Validate.notNull(deprecatedPersonId, "Deprecated Person Id can not be null.");

		// The primary id binds to personId1 and the deprecated id to personId2, by array position.
		String paramNames[] = { PARAM_PERSON_ID1, PARAM_PERSON_ID2 };

		Object values[] = { primaryPersonId.getKeyValue(), deprecatedPersonId.getKeyValue() };

		try {
			List results = this.findByNamedQueryAndNamedParam(FIND_PERSON_MERGE_BY_PRIMARY_DEPRECATED_PERSON_IDS,
					paramNames, values);

			// An empty result yields null, not an empty list, so callers must test for null before
			// iterating.
			return (results != null && !results.isEmpty()) ? results : null;
		}

		catch (DataAccessException ex) {
			throw new DAOException("Failed to find PersonMergeInfo by primary and deprecated personIds.", ex);
		}
	}
}
