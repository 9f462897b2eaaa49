/*
 * Answers the CCN service log lookups: log entries by id, person, transmission type, status or
 * date, received acknowledgements, file transfers, contractor codes, historic eligibility and
 * geocode stations, and address and facility snapshots. Shared helpers turn entity keys into
 * BigDecimal ids, lookups into identifiers, date strings into SQL days and result lists into a
 * single object or null. getServiceLogEntriesByParameters encodes which filters were given as a
 * bit mask and uses it to pick one of thirty-two query names. The two snapshot methods may write
 * as well as read, because a changed live record leads to a save inside the call.
 */
package gov.va.med.esr.common.persistent.ccn.hibernate;

import gov.va.med.esr.common.model.ccn.CCNContractor;
import gov.va.med.esr.common.model.ccn.CCNFileTransfer;
import gov.va.med.esr.common.model.ccn.CCNReceivedServiceLogEntry;
import gov.va.med.esr.common.model.ccn.CCNServiceData;
import gov.va.med.esr.common.model.ccn.CCNServiceLogEntry;
import gov.va.med.esr.common.model.ccn.CCNServiceSearchData;
import gov.va.med.esr.common.model.comms.HistoricGeocodeStation;
import gov.va.med.esr.common.model.ee.HistoricVcEligibility;
import gov.va.med.esr.common.model.lookup.CCNTransmissionStatusType;
import gov.va.med.esr.common.model.lookup.CCNTransmissionType;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.party.HistoricAddress;
import gov.va.med.esr.common.model.person.HistoricPreferredFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.PreferredFacility;
import gov.va.med.esr.common.persistent.ccn.CCNServiceLogDAO;
import gov.va.med.esr.service.CCNServiceLogCriteria;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.EntityKeyFactory;
import gov.va.med.fw.model.lookup.AbstractLookup;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.hibernate.AbstractDAOAction;
import gov.va.med.fw.persistent.hibernate.GenericDAOImpl;
import gov.va.med.fw.persistent.hibernate.PaginatedQueryExecutor;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Session;
import org.hibernate.query.Query;
import org.hibernate.transform.Transformers;

/**
 * Hibernate DAO of the CCN service log. Every finder runs a named query of hibernate/CCNServiceLog.hbm.xml.
 * Dates given as Strings are days, written MM/dd/yyyy or yyyy-MM-dd. The historic snapshot of a live
 * address or preferred facility is its newest snapshot, made anew when the live record has changed since.
 */
public class CCNServiceLogDAOImpl extends GenericDAOImpl implements CCNServiceLogDAO {

	private static final String SEARCH = "CCNServiceLogEntryQuery_search";
	private static final String SEARCH_BY_PERSON = "CCNServiceLogEntryQuery_searchByPerson";
	/**
	 * Appended to SEARCH or SEARCH_BY_PERSON to name the matching count query, so each search
	 * query needs a twin with this suffix.
	 */
	private static final String COUNT = "Count";
	private static final String UNSENT_BY_PERSON = "CCNServiceLogEntryQuery_findUnsentByPerson";
	private static final String ELIGIBLE_BY_PERSON = "CCNServiceLogEntryQuery_findEligibleByPerson";
	private static final String HIST_ADDRESS_BY_SOURCE = "HistoricAddressQuery_findBySource";
	private static final String HIST_PREF_FACILITY_BY_SOURCE = "HistoricPreferredFacilityQuery_findBySource";
	private static final String HIST_ELIGIBILITY_BY_ID = "HistoricVcEligibilityQuery_getById";
	private static final String HIST_GEO_STATION_BY_ID = "HistoricGeocodeStationQuery_getById";
	private static final String SOURCE_ID = "sourceId";
	/**
	 * Address type code that marks a snapshot temporary; it is compared with the type's code, not
	 * its identifier.
	 */
	private static final String TEMPORARY_ADDRESS = "T";

	/** Parameters of getServiceLogEntriesByParameters, in the order of their bits in BY_PARAMETERS. */
	private static final String[] PARAMETERS = { CONTR_ID, XMIT_STS_ID, XMIT_TP_ID, XMIT_DT, PERS_ID };

	/** Query of each set of given parameters: contractor 1, status 2, type 4, date 8, person 16. */
	private static final String[] BY_PARAMETERS = { null, FIND_BY_CONTRACTOR_ID,
			FIND_CCN_SVC_LOG_BY_XMIT_STS_ID, FIND_CCN_SVC_LOG_BY_ID_STS, FIND_CCN_SVC_LOG_BY_XMIT_TYP_ID,
			FIND_CCN_SVC_LOG_BY_ID_TYP, FIND_CCN_SVC_LOG_BY_STS_TYP, FIND_CCN_SVC_LOG_BY_ID_TYP_STS,
			FIND_CCN_SVC_LOG_BY_XMIT_DT, FIND_CCN_SVC_LOG_BY_ID_DT, FIND_CCN_SVC_LOG_BY_DT_STS,
			FIND_CCN_SVC_LOG_BY_ID_STS_DT, FIND_CCN_SVC_LOG_BY_TYP_DT, FIND_CCN_SVC_LOG_BY_ID_TYP_DT,
			FIND_CCN_SVC_LOG_BY_STS_TYP_DT, FIND_CCN_SVC_LOG_BY_ID_DT_TYP_STS, FIND_CCN_SVC_LOG_BY_PRSN_ID,
			FIND_CCN_SVC_LOG_BY_ID_PRS, FIND_CCN_SVC_LOG_BY_STS_PRS, FIND_CCN_SVC_LOG_BY_ID_STS_PRS,
			FIND_CCN_SVC_LOG_BY_TYP_PRS, FIND_CCN_SVC_LOG_BY_ID_TYP_PRS, FIND_CCN_SVC_LOG_BY_STS_TYP_PRS,
			FIND_CCN_SVC_LOG_BY_ID_TYP_STS_PRS, FIND_CCN_SVC_LOG_BY_PRS_DT, FIND_CCN_SVC_LOG_BY_ID_PRS_DT,
			FIND_CCN_SVC_LOG_BY_DT_STS_PRS, FIND_CCN_SVC_LOG_BY_ID_STS_PRS_DT, FIND_CCN_SVC_LOG_BY_TYP_PRS_DT,
			FIND_CCN_SVC_LOG_BY_ID_TYP_PRS_DT, FIND_CCN_SVC_LOG_BY_STS_TYP_DT_PRS, FIND_CCN_SVC_LOG_BY_ALL_PARAMS };

	/** Paged search: one CCNServiceSearchData per entry and acknowledgement, of one person when the criteria name one. */
	public List find(SearchQueryInfo queryInfo) throws DAOException {
		// The query info is cast to the criteria type, so any other SearchQueryInfo fails with
		// ClassCastException.
		final CCNServiceLogCriteria criteria = (CCNServiceLogCriteria) queryInfo;
		return (List) execute(new AbstractDAOAction(null) {
			public Object execute(Session session) throws DAOException {
				BigDecimal personId = criteria.getPersonId();
				// No person id selects the unfiltered search; with one, both queries of the
				// per-person pair are used.
				String name = personId == null ? SEARCH : SEARCH_BY_PERSON;
				Query count = session.getNamedQuery(name + COUNT);
				Query data = session.getNamedQuery(name);
				// Only the data query is transformed: each row becomes a CCNServiceSearchData
				// whose properties are set from the query's column aliases, while the count query
				// is left as it is.
				data.setResultTransformer(Transformers.aliasToBean(CCNServiceSearchData.class));
				// The same person id is bound to both queries so the count used for paging matches
				// the rows returned.
				if (personId != null) {
					count.setParameter(PERS_ID, personId);
					data.setParameter(PERS_ID, personId);
				}
				// The executor receives the count query, the data query and the criteria, which
				// carry the paging settings.
				return new PaginatedQueryExecutor(count, data, criteria).executeQuery();
			}
		});
	}

	public CCNServiceLogEntry findLogEntry(BigDecimal id) throws DAOException {
		// first turns an empty result into null, so an unknown id gives null rather than an
		// exception; rows after the first are ignored.
		return (CCNServiceLogEntry) first(findByNamedQueryAndNamedParam(FIND_CCN_SVC_LOG_BY_ID, ID, id));
	}

	public ArrayList<CCNServiceLogEntry> findServiceLogEntriesForPerson(EntityKey key) throws DAOException {
		// Copied into a new ArrayList to match the declared return type; a null key passes a null
		// id to the query.
		return new ArrayList(findByNamedQueryAndNamedParam(FIND_CCN_SVC_LOG_BY_PRSN_ID, PERS_ID, id(key)));
	}

	public ArrayList<CCNReceivedServiceLogEntry> findReceivedServiceLogEntriesForPerson(EntityKey key) throws DAOException {
		return new ArrayList(findByNamedQueryAndNamedParam(FIND_CCN__RCVD_SVC_LOG_BY_PRSN_ID, PERS_ID, id(key)));
	}

	public ArrayList<CCNServiceLogEntry> findServiceLogEntriesByTransmissionType(BigDecimal transmissionTypeId) throws DAOException {
		return new ArrayList(findByNamedQueryAndNamedParam(FIND_CCN_SVC_LOG_BY_XMIT_TYP_ID, XMIT_TP_ID, transmissionTypeId));
	}

	public ArrayList<CCNServiceLogEntry> findServiceLogEntriesByTransmissionStatusType(BigDecimal statusTypeId) throws DAOException {
		return new ArrayList(findByNamedQueryAndNamedParam(FIND_CCN_SVC_LOG_BY_XMIT_STS_ID, XMIT_STS_ID, statusTypeId));
	}

	public List findServiceLogEntriesByTransmissionDate(String transmissionDate) throws DAOException {
		// The string is parsed by day before the query runs; a null string throws
		// NullPointerException and an unparseable one DAOException.
		return findByNamedQueryAndNamedParam(FIND_CCN_SVC_LOG_BY_XMIT_DT, XMIT_DT, day(transmissionDate));
	}

	/** The entries matching every filter given (a null or blank one is left out); none given: an empty list. */
	public List getServiceLogEntriesByParameters(String transmissionDate, CCNContractor contractor, Person person,
			CCNTransmissionStatusType transmissionStatusType, CCNTransmissionType tlcTransmissionType) throws DAOException {
		// Values follow the order of PARAMETERS, so index i of values, entry i of PARAMETERS and
		// bit 1 << i all describe the same filter.
		Object[] values = { contractor == null ? null : id(contractor.getEntityKey()), identifierOf(transmissionStatusType),
				identifierOf(tlcTransmissionType), StringUtils.isBlank(transmissionDate) ? null : day(transmissionDate),
				person == null ? null : id(person.getEntityKey()) };
		// Each non-null value sets its bit and adds its name and value in the same order. Example:
		// status and date given set bits 2 and 8, so given is 10; BY_PARAMETERS[10] is
		// FIND_CCN_SVC_LOG_BY_DT_STS, with names XMIT_STS_ID then XMIT_DT.
		int given = 0;
		List<String> names = new ArrayList<String>();
		List<Object> args = new ArrayList<Object>();
		for (int i = 0; i < values.length; i++) {
			if (values[i] != null) {
				given |= 1 << i;
				names.add(PARAMETERS[i]);
				args.add(values[i]);
			}
		}
		// With every filter null there is no query at index 0 to run, so an empty list is returned
		// instead of all entries.
		if (given == 0) {
			return new ArrayList();
		}
		// given lies between 1 and 31 here, so it always indexes one of the 32 query names.
		return findByNamedQueryAndNamedParam(BY_PARAMETERS[given], names.toArray(new String[names.size()]), args.toArray());
	}

	/** The person's entries in the given (unsent) status. */
	public List getServiceLogEntriesByParametersAllUnsent(Person person, CCNTransmissionStatusType transmissionStatusType)
			throws DAOException {
		// A null person throws NullPointerException on getEntityKey; a null status binds a null
		// identifier.
		return findByNamedQueryAndNamedParam(UNSENT_BY_PERSON, new String[] { PERS_ID, XMIT_STS_ID },
				new Object[] { id(person.getEntityKey()), identifierOf(transmissionStatusType) });
	}

	/** The person's entries that carry an eligibility, newest first, whatever their status. */
	public List getServiceLogEntriesByParametersSentEligible(Person person, CCNTransmissionStatusType transmissionStatusType)
			throws DAOException {
		return findByNamedQueryAndNamedParam(ELIGIBLE_BY_PERSON, PERS_ID, id(person.getEntityKey()));
	}

	public CCNFileTransfer findFileTransferById(EntityKey fileTransferKey) throws DAOException {
		// Null when no transfer has that id; a null key binds a null id.
		return (CCNFileTransfer) first(findByNamedQueryAndNamedParam(FIND_CCN_FILE_XFER_BY_ID, FILE_TRANSFER_ID, id(fileTransferKey)));
	}

	public List findFileTransfersByFilename(String fileName) throws DAOException {
		return findByNamedQueryAndNamedParam(FIND_CCN_FILE_XFER_BY_NAME, FILENAME, fileName);
	}

	public ArrayList<CCNReceivedServiceLogEntry> findReceivedServicLogEntriesForContractor(EntityKey key) throws DAOException {
		// A new ArrayList copy fits the declared return type.
		return new ArrayList(findByNamedQueryAndNamedParam(FIND_RCVD_BY_CONTR_ID, CONTR_ID, id(key)));
	}

	public ArrayList<CCNReceivedServiceLogEntry> findReceivedServiceLogEntriesForLogEntry(EntityKey key) throws DAOException {
		return new ArrayList(findByNamedQueryAndNamedParam(FIND_CCN_RCVD_SVC_LOG_BY_LOG_ID, LOG_ENTRY_ID, id(key)));
	}

	public CCNReceivedServiceLogEntry findReceivedDataById(BigDecimal receivedDataId) throws DAOException {
		return (CCNReceivedServiceLogEntry) first(findByNamedQueryAndNamedParam(FIND_CCN_RCVD_SVC_LOG_BY_ID, ID, receivedDataId));
	}

	/** The entry that the received entry of this id acknowledges, or null. */
	public CCNServiceLogEntry findByReceivedLogEntry(BigDecimal receivedDataId) throws DAOException {
		CCNReceivedServiceLogEntry received = findReceivedDataById(receivedDataId);
		// Two lookups: first the received entry by id, then the log entry whose id getsLE gives;
		// if either is missing, the result is null.
		return received == null || received.getsLE() == null ? null : findLogEntry(received.getsLE());
	}

	/** The codes of the contractors that the named query lists, joined with commas, as one value; none: an empty list. */
	public ArrayList<String> getContractors(String serviceDataId) throws DAOException {
		// The argument is used as the name of the query to run, not as a parameter value.
		List codes = findByNamedQuery(serviceDataId);
		ArrayList<String> values = new ArrayList<String>();
		if (!codes.isEmpty()) {
			// Joined into one element, so codes X and Y give a one-element list holding "X,Y"; the
			// list never holds more than one element.
			values.add(StringUtils.join(codes, ","));
		}
		return values;
	}

	public HistoricVcEligibility getHistoricEligibilityData(String receivedDataId) throws DAOException {
		// The string id must parse as a BigDecimal; otherwise NumberFormatException is thrown
		// before any query runs.
		return (HistoricVcEligibility) first(findByNamedQueryAndNamedParam(HIST_ELIGIBILITY_BY_ID, ID, new BigDecimal(receivedDataId)));
	}

	public HistoricGeocodeStation getHistoricGeoStationData(String receivedDataId) throws DAOException {
		return (HistoricGeocodeStation) first(findByNamedQueryAndNamedParam(HIST_GEO_STATION_BY_ID, ID, new BigDecimal(receivedDataId)));
	}

	/** Snapshot of the live address of this id (null when there is none). */
	public HistoricAddress getHistoricAddressData(String receivedDataId) throws DAOException {
		BigDecimal id = new BigDecimal(receivedDataId);
		// The live address is loaded by this id first; without one, no snapshot is looked up or
		// made.
		Address live = (Address) getByKey(EntityKeyFactory.createEntityKey(id, Address.class));
		if (live == null) {
			return null;
		}
		// Only the first row the snapshot query returns is compared.
		HistoricAddress last = (HistoricAddress) first(findByNamedQueryAndNamedParam(HIST_ADDRESS_BY_SOURCE, SOURCE_ID, id));
		// List equality compares the eight fields pairwise with equals, so an unchanged address
		// returns the stored snapshot and writes nothing.
		if (last != null && fieldsOf(last).equals(fieldsOf(live))) {
			return last;
		}
		HistoricAddress copy = new HistoricAddress();
		copy.setSourceId(id);
		copy.setType(live.getType());
		copy.setLine1(live.getLine1());
		copy.setLine2(live.getLine2());
		copy.setLine3(live.getLine3());
		copy.setCity(live.getCity());
		copy.setState(live.getState());
		copy.setZipCode(live.getZipCode());
		copy.setZipPlus4(live.getZipPlus4());
		// Temporary only when the address type exists and its code is TEMPORARY_ADDRESS; a null
		// type gives false.
		copy.setTemporary(live.getType() != null && TEMPORARY_ADDRESS.equals(live.getType().getCode()));
		// The copy is saved before it is returned, so a call on a changed address adds a snapshot
		// row even though the method reads like a getter.
		saveObject(copy);
		return copy;
	}

	/** Snapshot of the live preferred facility of this id (null when there is none). */
	public HistoricPreferredFacility getHistoricPrefFacilityData(String receivedDataId) throws DAOException {
		BigDecimal id = new BigDecimal(receivedDataId);
		PreferredFacility live = (PreferredFacility) getByKey(EntityKeyFactory.createEntityKey(id, PreferredFacility.class));
		if (live == null) {
			return null;
		}
		HistoricPreferredFacility last = (HistoricPreferredFacility) first(
				findByNamedQueryAndNamedParam(HIST_PREF_FACILITY_BY_SOURCE, SOURCE_ID, id));
		// The facility and both dates must match for the stored snapshot to be reused; any
		// difference leads to a new saved copy.
		if (last != null && fieldsOf(last).equals(fieldsOf(live))) {
			return last;
		}
		HistoricPreferredFacility copy = new HistoricPreferredFacility();
		copy.setSourceId(id);
		// A facility with no person gets a null person id in its snapshot.
		copy.setPersonId(live.getPerson() == null ? null : id(live.getPerson().getEntityKey()));
		copy.setFacility(live.getFacility());
		copy.setAssignmentDate(live.getAssignmentDate());
		copy.setUnassignmentDate(live.getUnassignmentDate());
		saveObject(copy);
		return copy;
	}

	/**
	 * Both the snapshot and the live address go through this list, so the two sides are always
	 * compared field by field in the same order.
	 */
	private static List fieldsOf(Address a) {
		return Arrays.asList(a.getType(), a.getLine1(), a.getLine2(), a.getLine3(), a.getCity(), a.getState(),
				a.getZipCode(), a.getZipPlus4());
	}

	private static List fieldsOf(HistoricPreferredFacility f) {
		// Dates become millisecond Longs because java.sql.Timestamp.equals rejects a plain
		// java.util.Date even for the same instant, which would make an unchanged facility look
		// changed.
		return Arrays.asList(f.getFacility(), time(f.getAssignmentDate()), time(f.getUnassignmentDate()));
	}

	private static List fieldsOf(PreferredFacility f) {
		return Arrays.asList(f.getFacility(), time(f.getAssignmentDate()), time(f.getUnassignmentDate()));
	}

	/**
	 * Null stays null, so two missing dates still compare equal in the lists.
	 */
	private static Long time(Date date) {
		return date == null ? null : Long.valueOf(date.getTime());
	}

	private static Object first(List list) {
		// Null or empty lists both give null; callers cast the result, so a row of another type
		// would fail there.
		return list == null || list.isEmpty() ? null : list.get(0);
	}

	private static BigDecimal id(EntityKey key) {
		// Goes through the key's string form; a non-numeric key value throws
		// NumberFormatException.
		return key == null ? null : new BigDecimal(key.getKeyValueAsString());
	}

	private static BigDecimal identifierOf(AbstractLookup lookup) {
		return lookup == null ? null : lookup.getIdentifier();
	}

	private static java.sql.Date day(String date) throws DAOException {
		// The pattern depends on whether a slash appears after the first character: if so,
		// MM/dd/yyyy; otherwise yyyy-MM-dd. The text is trimmed only for parsing.
		SimpleDateFormat format = new SimpleDateFormat(date.indexOf('/') > 0 ? "MM/dd/yyyy" : "yyyy-MM-dd");
		// Strict parsing: an out-of-range month or day of month throws instead of rolling into the
		// next month.
		format.setLenient(false);
		try {
			// The pattern holds no time fields, so the result is midnight of that day in the
			// default time zone.
			return new java.sql.Date(format.parse(date.trim()).getTime());
		} catch (ParseException e) {
			throw new DAOException("Not a date (MM/dd/yyyy or yyyy-MM-dd): " + date, e);
		}
	}

	public List findByLogEntryId(BigDecimal idObject) {
		throw new UnsupportedOperationException("CCNServiceLogDAOImpl.findByLogEntryId");
	}

	public List findByLogEntryKey(EntityKey key) {
		throw new UnsupportedOperationException("CCNServiceLogDAOImpl.findByLogEntryKey");
	}

	public List findReceivedDataByEntryId(BigDecimal idObject) {
		throw new UnsupportedOperationException("CCNServiceLogDAOImpl.findReceivedDataByEntryId");
	}

	public List findReceivedDataByLogEntryKey(EntityKey key) {
		throw new UnsupportedOperationException("CCNServiceLogDAOImpl.findReceivedDataByLogEntryKey");
	}

	public CCNServiceData findLogEntryData(BigDecimal id) {
		throw new UnsupportedOperationException("CCNServiceLogDAOImpl.findLogEntryData");
	}

	public CCNServiceLogEntry findLogEntryByKey(EntityKey key) {
		throw new UnsupportedOperationException("CCNServiceLogDAOImpl.findLogEntryByKey");
	}

	public CCNServiceData findLogEntryDataByKey(EntityKey key) {
		throw new UnsupportedOperationException("CCNServiceLogDAOImpl.findLogEntryDataByKey");
	}

	public ArrayList<CCNReceivedServiceLogEntry> findReceivedServicLogEntriesForContractor(BigDecimal logEntryId) {
		throw new UnsupportedOperationException("CCNServiceLogDAOImpl.findReceivedServicLogEntriesForContractor(BigDecimal)");
	}

	public List findFileTransfersByFileStatus(EntityKey fileStatusKey) {
		throw new UnsupportedOperationException("CCNServiceLogDAOImpl.findFileTransfersByFileStatus");
	}

	public List getServiceLogEntriesByParameters(Person person, CCNTransmissionStatusType transmissionStatusType,
			CCNTransmissionType transmissionType) {
		throw new UnsupportedOperationException("CCNServiceLogDAOImpl.getServiceLogEntriesByParameters(Person, status, type)");
	}

	public CCNTransmissionStatusType getStatusType(BigDecimal statusTypeId) {
		throw new UnsupportedOperationException("CCNServiceLogDAOImpl.getStatusType");
	}
}
