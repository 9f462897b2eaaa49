/*
 * Declares the data-access contract for CCN service logging: sent service log entries and their
 * service data, received log entries, file transfers, transmission status types, and historic
 * address, eligibility, preferred-facility and geocode-station records tied to received data.
 * Lookups take a BigDecimal id, an EntityKey or a String id, so callers must pass the form each
 * method declares. The string constants are visible to every implementing class and caller of this
 * interface. Searches through find with SearchQueryInfo can fail with MaxRecordsExceededException
 * as well as DAOException, so callers must handle both.
 */
package gov.va.med.esr.common.persistent.ccn;

import gov.va.med.esr.common.model.ccn.CCNContractor;
import gov.va.med.esr.common.model.ccn.CCNFileTransfer;
import gov.va.med.esr.common.model.ccn.CCNReceivedServiceLogEntry;
import gov.va.med.esr.common.model.ccn.CCNServiceData;
import gov.va.med.esr.common.model.ccn.CCNServiceLogEntry;
import gov.va.med.esr.common.model.comms.HistoricGeocodeStation;
import gov.va.med.esr.common.model.ee.HistoricVcEligibility;
import gov.va.med.esr.common.model.lookup.CCNTransmissionStatusType;
import gov.va.med.esr.common.model.lookup.CCNTransmissionType;
import gov.va.med.esr.common.model.party.HistoricAddress;
import gov.va.med.esr.common.model.person.HistoricPreferredFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends DAOOperations, so any implementation must also provide that interface's methods
 * alongside these CCN-specific ones.
 */
public interface CCNServiceLogDAO extends DAOOperations {

	/**
	 * Field and parameter name strings; the compiler cannot check string values, so a change here
	 * must match whatever mapping or query text refers to the same name.
	 */
	public static final String ID = "id";
	public static final String LOG_ENTRY_ID = "logEntryId";
	public static final String FILE_TRANSFER_ID = "ccnFileTransferId";
	public static final String FILENAME = "name";
	public static final String FILE_TRANSFER_STATUS = "ccnFileStatus";
	public static final String CONTR_ID = "contractorId";
	public static final String PERS_ID = "personId";
	public static final String XMIT_TP_ID = "transmitTypeId";
	public static final String XMIT_STS_ID = "transmitStatusId";
	public static final String XMIT_DT = "transmitDate";
	
	/**
	 * Any lookup by string sees a constant's value, not its Java name; renaming the field keeps
	 * the value, while editing the text changes what is looked up.
	 */
	public static final String FIND_CCN_FILE_XFER_BY_ID = 
			"CCNFileTransferQuery_findCcnfileTransferByid";
	public static final String FIND_CCN_FILE_XFER_BY_NAME = 
			"CCNFileTransferQuery_findCcnfileTransferByFilename";
	public static final String FIND_CCN_FILE_XFER_BY_XFER_STS = 
			"CCNFileTransferQuery_findCcnfileTransferByFileStatus";

    /**
     * Service log entry query strings start here; the suffixes of the later constants spell out
     * which filters, among ID, status, type, date and person, each string covers.
     */
    public static final String FIND_CCN_SVC_LOG_BY_XMIT_DT = "CCNServiceLogEntryQuery_findByTransmissionDate";

    public static final String FIND_CCN_SVC_LOG_BY_XMIT_TYP_ID = "CCNServiceLogEntryQuery_findByTransmissionType";

    public static final String FIND_CCN_SVC_LOG_BY_XMIT_STS_ID = "CCNServiceLogEntryQuery_findByTransmissionStatusType";

    /**
     * Its value carries a CCNContractorQuery prefix although it sits among the service log entry
     * queries.
     */
    public static final String FIND_BY_CONTRACTOR_ID = "CCNContractorQuery_findByContractorId";

    public static final String FIND_CCN_SVC_LOG_BY_ID = "CCNServiceLogEntryQuery_getByLogEntryId";

    public static final String FIND_CCN_SVC_LOG_BY_PRSN_ID = "CCNServiceLogEntryQuery_findByPersonId";

    public static final String FIND_CCN__RCVD_SVC_LOG_BY_PRSN_ID = "CCNReceivedServiceLogEntryQuery_findByPersonId";

    /**
     * These two values differ only in ById versus ByEntryId, so pick by the exact string; the next
     * constant targets received service data rather than received log entries.
     */
    public static final String FIND_CCN_RCVD_SVC_LOG_BY_ID = "CCNReceivedServiceLogEntryQuery_getReceivedServiceLogEntryById";

    public static final String FIND_CCN_RCVD_SVC_LOG_BY_LOG_ID = "CCNReceivedServiceLogEntryQuery_getReceivedServiceLogEntryByEntryId";

    public static final String FIND_CCN_RCVD_SVC_DATA_BY_LOG_ID = "CCNReceivedServiceDataQuery_getReceivedServiceDataByEntryId";

    /**
     * Filter combinations get separate constants rather than one string with optional filters, so
     * a caller must choose the constant whose suffix matches exactly the filters it supplies.
     */
    public static final String FIND_CCN_SVC_LOG_BY_PRS_DT = "CCNServiceLogEntryQuery_findByXmitDateAndPerson";

    public static final String FIND_CCN_SVC_LOG_BY_DT_STS = "CCNServiceLogEntryQuery_findByXmitDateStatus";

    public static final String FIND_CCN_SVC_LOG_BY_STS_PRS = "CCNServiceLogEntryQuery_findByStatusPerson";

    public static final String FIND_CCN_SVC_LOG_BY_DT_STS_PRS = "CCNServiceLogEntryQuery_findByStatusDatePerson";

    public static final String FIND_CCN_SVC_LOG_BY_TYP_DT = "CCNServiceLogEntryQuery_findByTypeDate";

    public static final String FIND_CCN_SVC_LOG_BY_TYP_PRS = "CCNServiceLogEntryQuery_findByTypePerson";

    public static final String FIND_CCN_SVC_LOG_BY_TYP_PRS_DT = "CCNServiceLogEntryQuery_findByTypePersonDate";

    public static final String FIND_CCN_SVC_LOG_BY_STS_TYP = "CCNServiceLogEntryQuery_findByStatusType";

    public static final String FIND_CCN_SVC_LOG_BY_STS_TYP_DT = "CCNServiceLogEntryQuery_findByStatusTypeDate";

    public static final String FIND_CCN_SVC_LOG_BY_STS_TYP_PRS = "CCNServiceLogEntryQuery_findByStatusTypePerson";

    public static final String FIND_CCN_SVC_LOG_BY_STS_TYP_DT_PRS = "CCNServiceLogEntryQuery_findByStatusTypeDatePerson";

    public static final String FIND_CCN_SVC_LOG_BY_ID_DT = "CCNServiceLogEntryQuery_findByIDDate";

    public static final String FIND_CCN_SVC_LOG_BY_ID_PRS = "CCNServiceLogEntryQuery_findByIDPerson";

    public static final String FIND_CCN_SVC_LOG_BY_ID_PRS_DT = "CCNServiceLogEntryQuery_findByIDPersonDate";

    public static final String FIND_CCN_SVC_LOG_BY_ID_STS = "CCNServiceLogEntryQuery_findByIDStatus";

    public static final String FIND_CCN_SVC_LOG_BY_ID_STS_DT = "CCNServiceLogEntryQuery_findByIDStatusDate";

    public static final String FIND_CCN_SVC_LOG_BY_ID_STS_PRS = "CCNServiceLogEntryQuery_findByIDStatusPerson";

    public static final String FIND_CCN_SVC_LOG_BY_ID_STS_PRS_DT = "CCNServiceLogEntryQuery_findByIDStatusPersonDate";

    public static final String FIND_CCN_SVC_LOG_BY_ID_TYP = "CCNServiceLogEntryQuery_findByIDType";

    public static final String FIND_CCN_SVC_LOG_BY_ID_TYP_DT = "CCNServiceLogEntryQuery_findByIDTypeDate";

    public static final String FIND_CCN_SVC_LOG_BY_ID_TYP_PRS = "CCNServiceLogEntryQuery_findByIDTypePerson";

    public static final String FIND_CCN_SVC_LOG_BY_ID_TYP_PRS_DT = "CCNServiceLogEntryQuery_findByIDTypePersonDate";
	
    public static final String FIND_CCN_SVC_LOG_BY_ID_TYP_STS = "CCNServiceLogEntryQuery_findByIDTypeStatus";

    /**
     * The word order in this value (IDDateTypeStatus) breaks the pattern of its neighbours, so
     * match it by the exact string rather than by the constant's name.
     */
    public static final String FIND_CCN_SVC_LOG_BY_ID_DT_TYP_STS =
    	"CCNServiceLogEntryQuery_findByIDDateTypeStatus";

    public static final String FIND_CCN_SVC_LOG_BY_ID_TYP_STS_PRS =
    	"CCNServiceLogEntryQuery_findByIDTypeStatusPerson";

    /**
     * Covers the case where every filter is supplied at once.
     */
    public static final String FIND_CCN_SVC_LOG_BY_ALL_PARAMS =
					"CCNServiceLogEntryQuery_findByAllParameters";
	
    /**
     * Its value starts with a lowercase letter, unlike the others; Java string equality is
     * case-sensitive, so the casing must be kept exactly.
     */
    public static final String FIND_CCN_TRANS_STS_TYP = "ccnTransmissionStatusType_GetById";

    /**
     * The two constants below key received queries on contractor, and on contractor together with
     * service.
     */
    public static final String FIND_RCVD_BY_CONTR_ID = "CCNReceivedServiceLogEntryQuery_findByContractorId";

    public static final String FIND_RCVD_BY_SVC_ID_AND_CONTR_ID = "CCNReceivedServiceDataQuery_findByContractorIdAndServiceId";

    /**
     * Find by service log entry ID.
     */
    public List findByLogEntryId(
        BigDecimal idObject) throws DAOException;

    /**
     * Find by service log entry key.
     */
    public List findByLogEntryKey(
        EntityKey key) throws DAOException;

    /**
     * Find by log entry ID.
     */
    public List findReceivedDataByEntryId(
        BigDecimal idObject) throws DAOException;

    /**
     * Find by log entry key.
     */
    public List findReceivedDataByLogEntryKey(
        EntityKey key) throws DAOException;

    /**
     * Find the log entry data by entry ID.
     */
    public CCNServiceData findLogEntryData(
        BigDecimal id) throws DAOException;

    /**
     * Returns one sent log entry for a BigDecimal id, where findLogEntryByKey yields the same type
     * from an EntityKey.
     */
    public CCNServiceLogEntry findLogEntry(
            BigDecimal id) throws DAOException;

    /**
     * Find the log entry by key.
     */
    public CCNServiceLogEntry findLogEntryByKey(
        EntityKey key) throws DAOException;

    /**
     * Find the service data by key.
     */
    public CCNServiceData findLogEntryDataByKey(
        EntityKey key) throws DAOException;

    /**
     * Find the service log for a contractor.
     */
    public ArrayList<CCNReceivedServiceLogEntry> findReceivedServicLogEntriesForContractor(
    EntityKey key) throws DAOException;

    /**
     * Find the service log for the contractor
     * associated with this service log entry.
     */
    public ArrayList<CCNReceivedServiceLogEntry> findReceivedServicLogEntriesForContractor(
    BigDecimal logEntryId) throws DAOException;

    /**
     * Find the service log for the service log entry.
     */
    public ArrayList<CCNReceivedServiceLogEntry> findReceivedServiceLogEntriesForLogEntry(
    EntityKey key) throws DAOException;

    /**
     * Find the service log for a person.
     */
    public ArrayList<CCNReceivedServiceLogEntry> findReceivedServiceLogEntriesForPerson(
    EntityKey key) throws DAOException;

    /**
     * Find the service log for a person.
     */
    public ArrayList<CCNServiceLogEntry> findServiceLogEntriesForPerson(
    EntityKey key) throws DAOException;

    /**
     * Find by transmission type ID.
     */
    public ArrayList<CCNServiceLogEntry> findServiceLogEntriesByTransmissionType(
    BigDecimal transmissionTypeId) throws DAOException;

    /**
     * Find by transmission status type ID.
     */
    public ArrayList<CCNServiceLogEntry> findServiceLogEntriesByTransmissionStatusType(
    BigDecimal statusTypeId) throws DAOException;

    /**
     * Find by transmission date.
     */
    public List findServiceLogEntriesByTransmissionDate(
        String transmissionDate) throws DAOException;

    /**
     * Find by transmission date, contractor, person, status type and transmission type.
     */
    public List getServiceLogEntriesByParameters(
        String transmissionDate,
        CCNContractor contractor,
        Person person,
        CCNTransmissionStatusType transmissionStatusType,
        CCNTransmissionType tlcTransmissionType) throws DAOException;

    /**
     * Find CCN file transfer by ID.
     */
    public CCNFileTransfer findFileTransferById(
        EntityKey fileTransferKey) throws DAOException;

    /**
     * Find CCN file transfer by name.
     */
    public List findFileTransfersByFilename(
        String fileName) throws DAOException;

    /**
     * Find CCN file transfer by status.
     */
    public List findFileTransfersByFileStatus(
    	EntityKey fileStatusKey) throws DAOException;
    
	/**
	 * Find based on the passed in search criteria.
	 * @param queryInfo (search parameters) is a VO that is used to pass
	 * search parameters to the backend.
	 */
	public List find(SearchQueryInfo queryInfo) throws DAOException, MaxRecordsExceededException;
	
	/**
	 * Three-argument overload of the five-argument query: it drops transmission date and
	 * contractor, keeping person, status type and transmission type.
	 */
	public List getServiceLogEntriesByParameters(Person person,
			CCNTransmissionStatusType transmissionStatusType,
			CCNTransmissionType transmissionType) throws DAOException;
	
	/**
	 * Takes the same inputs as getServiceLogEntriesByParametersAllUnsent; the two differ only in
	 * the selection their implementations apply, so check the implementation before swapping one
	 * for the other.
	 */
	public List getServiceLogEntriesByParametersSentEligible
		(Person person, CCNTransmissionStatusType transmissionStatusType) throws DAOException;
	
	public List getServiceLogEntriesByParametersAllUnsent(Person person,
			CCNTransmissionStatusType transmissionStatusType) throws DAOException;
	
	/**
	 * The four historic getters take the received data id as a String, whereas
	 * findReceivedDataById takes a BigDecimal, so a caller holding a BigDecimal must convert it
	 * before calling these.
	 */
	public HistoricAddress getHistoricAddressData(String receivedDataId) throws DAOException;
	
	public HistoricVcEligibility getHistoricEligibilityData(String receivedDataId) throws DAOException;
	
	public HistoricPreferredFacility getHistoricPrefFacilityData(String receivedDataId) throws DAOException;
	
	public HistoricGeocodeStation getHistoricGeoStationData(String receivedDataId) throws DAOException;
	
	/**
     * Find transmission status type by ID.
     */
    public CCNTransmissionStatusType getStatusType(BigDecimal statusTypeId) throws DAOException;
    
    /**
     * Despite Data in its name, it returns a CCNReceivedServiceLogEntry, not service data, for a
     * BigDecimal id.
     */
    public CCNReceivedServiceLogEntry findReceivedDataById(BigDecimal receivedDataId) throws DAOException;
    
    /**
     * Returns a sent CCNServiceLogEntry for the same BigDecimal received id that
     * findReceivedDataById accepts.
     */
    public  CCNServiceLogEntry findByReceivedLogEntry(BigDecimal receivedDataId) throws DAOException;
    
    /**
     * Returns contractors as plain strings, not CCNContractor objects, for a service data id given
     * as a String.
     */
    public ArrayList<String> getContractors(String serviceDataId) throws DAOException;
    
}
