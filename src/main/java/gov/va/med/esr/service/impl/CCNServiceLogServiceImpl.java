/*
 * Serves CCN service log records: it reads and saves outgoing log entries, received entries,
 * contractors, service data and file transfers through two injected DAOs, and wraps each
 * DAOException in a ServiceException. Most finders return an empty list for a null argument
 * without querying, but two lookups return null instead. Two methods write new outgoing entries:
 * retransmitServiceLog copies an existing entry and queues it for sending again, while
 * saveCheckOrUpdate builds or refreshes an unsent entry from the person record and the person's
 * identity traits. Every collaborator is injected through a setter and must be set before any
 * service method is called.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.ccn.CCNContractor;
import gov.va.med.esr.common.model.ccn.CCNFileTransfer;
import gov.va.med.esr.common.model.ccn.CCNReceivedServiceLogEntry;
import gov.va.med.esr.common.model.ccn.CCNServiceData;
import gov.va.med.esr.common.model.ccn.CCNServiceLogEntry;
import gov.va.med.esr.common.model.comms.HistoricGeocodeStation;
import gov.va.med.esr.common.model.ee.HistoricVcEligibility;
import gov.va.med.esr.common.model.lookup.CCNTransmissionStatusType;
import gov.va.med.esr.common.model.lookup.CCNTransmissionType;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.party.Email;
import gov.va.med.esr.common.model.party.HistoricAddress;
import gov.va.med.esr.common.model.party.Phone;
import gov.va.med.esr.common.model.person.HistoricPreferredFacility;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.PreferredFacility;
import gov.va.med.esr.common.persistent.ccn.CCNServiceLogDAO;
import gov.va.med.esr.common.persistent.person.PersonDAO;
import gov.va.med.esr.common.util.MailingAddressHelper;
import gov.va.med.esr.service.CCNServiceLogCriteria;
import gov.va.med.esr.service.CCNServiceLogService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PSDelegateService;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.pagination.SearchQueryInfo;
import gov.va.med.ps.model.PatientIdentifier;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Stateless apart from the injected collaborators, so one instance can serve every caller once its
 * setters have run.
 */
public class CCNServiceLogServiceImpl extends AbstractComponent implements CCNServiceLogService {
	private static final long serialVersionUID = -626480725553129967L;
	/**
	 * Used only to save received log entries and contractors; every other read and write goes
	 * through ccnServiceLogDAO.
	 */
	private DAOOperations genericDAO;
	/**
	 * Used only by search, to turn an ICN into an internal person id.
	 */
	private PersonDAO personDAO;
	private CCNServiceLogDAO ccnServiceLogDAO = null;

	private LookupService lookupService = null;

	private PersonService personService = null;
	
	/**
	 * Supplies the identity traits (EDIPI, gender, birth record, legal name) that
	 * saveCheckOrUpdate copies into an entry.
	 */
	private PSDelegateService psDelegateService = null;
	
	/**
	 * @return the ccnServiceLogDAO
	 */
	public CCNServiceLogDAO getCcnServiceLogDAO() {
		return ccnServiceLogDAO;
	}

	/**
	 * @param cCNServiceLogDAO
	 *            the ccnServiceLogDAO to set
	 */
	public void setCcnServiceLogDAO(CCNServiceLogDAO cCNServiceLogDAO) {
		this.ccnServiceLogDAO = cCNServiceLogDAO;
	}

	/**
	 * @return the personDAO
	 */
	public PersonDAO getPersonDAO() {
		return personDAO;
	}

	/**
	 * @param personDAO
	 *            the personDAO to set
	 */
	public void setPersonDAO(PersonDAO personDAO) {
		this.personDAO = personDAO;
	}

	/**
	 * Search.
	 * 
	 * @param criteria the criteria
	 * 
	 * @return the list
	 * 
	 * @throws ServiceException the service exception
	 */
	@Override
	public List search(SearchQueryInfo criteria) throws ServiceException {
		// Casts the generic criteria to CCNServiceLogCriteria, so callers must pass that subtype
		// or a ClassCastException escapes without being wrapped.
		List list = null;
		// Turn generic criteria into CCN Service Log Criteria

		CCNServiceLogCriteria searchCriteria = (CCNServiceLogCriteria) criteria;

		try {
			// When an ICN is given, it is resolved to a person id before the query. For example,
			// an ICN "123V456" becomes a one-element VPID list; the DAO returns a map from VPID to
			// id, and the first id found is set on the criteria. If no id is found, the person id
			// is left as it was and the search runs on the remaining criteria.
			if (searchCriteria.getIcn() != null) {
				List vpids = new ArrayList();
				vpids.add(searchCriteria.getIcn());
				if (vpids != null && vpids.size() > 0) {
					List personids = new ArrayList(getPersonDAO().getIdsByVPIDs(vpids).values());
					if (personids != null && personids.size() > 0) {
						searchCriteria.setPersonId((BigDecimal) personids.get(0));
					}
				}
			}

			// The criteria object is changed in place, so the caller's instance keeps the resolved
			// person id after the call.
			list = ccnServiceLogDAO.find(searchCriteria);
		} catch (DAOException ex) {
			throw new ServiceException("Failed to get the Messages matching the criteria", ex);
       }

		return list;
	}

	/*
	 * @see gov.va.med.esr.service.CCNServiceLogService#triggerRetransmission(java.lang.String)
	 */
	@Override
	public void triggerRetransmission(String msgId) throws ServiceException {
		// Takes the same comma-separated id and source-tag string that retransmitServiceLog
		// parses.
		retransmitServiceLog(msgId);
	}

	/*
	 * @see gov.va.med.esr.service.CCNServiceLogService#saveCCNServiceLogEntry(gov.va.med.esr.common.model.ccn.CCNServiceLogEntry)
	 */
	@Override
	public void saveCCNServiceLogEntry(CCNServiceLogEntry entry) throws ServiceException {
		try {
			// Saves through the log DAO, whether the entry is new or already loaded;
			// retransmitServiceLog and saveCheckOrUpdate both finish here.
			this.getCcnServiceLogDAO().saveObject(entry);
		} catch (DAOException e) {
			throw new ServiceException("Error saving Log Entry ", e);
		}

	}

	/*
	 * @see gov.va.med.esr.service.CCNServiceLogService#getCCNServiceLogEntryById(java.math.BigDecimal)
	 */
	@Override
	public CCNServiceLogEntry getCCNServiceLogEntryById(BigDecimal id) throws ServiceException {
		CCNServiceLogEntry mle = null;
		try {
			// Returns whatever the DAO finds, which may be null when no entry has this id.
			mle = ccnServiceLogDAO.findLogEntry(id);
		} catch (DAOException e) {
			throw new ServiceException("Failed to get message log entry by id " + id, e);
		}
		return mle;
	}

	/**
	 * @return the genericDAO
	 */
	public DAOOperations getGenericDAO() {
		return genericDAO;
	}

	/**
	 * @param genericDAO the genericDAO to set
	 */
	public void setGenericDAO(DAOOperations genericDAO) {
		this.genericDAO = genericDAO;
	}

	/*
	 * @see gov.va.med.esr.service.CCNServiceLogService#saveCCNReceivedServiceLogEntry(gov.va.med.esr.common.model.ccn.CCNReceivedServiceLogEntry)
	 */
	@Override
	public void saveCCNReceivedServiceLogEntry(CCNReceivedServiceLogEntry entry) throws ServiceException {
		try {
			// Received entries are saved through the generic DAO, not the log DAO.
			this.getGenericDAO().saveObject(entry);
		} catch (DAOException e) {
			throw new ServiceException("Error saving Received Log Entry ", e);
		}
	}

	/*
	 * @see gov.va.med.esr.service.CCNServiceLogService#saveCCNContractor(gov.va.med.esr.common.model.ccn.CCNContractor)
	 */
	@Override
	public void saveCCNContractor(CCNContractor contractor) throws ServiceException {
		try {
			this.getGenericDAO().saveObject(contractor);
		} catch (DAOException e) {
			throw new ServiceException("Error saving Contractory ", e);
		}
	}

	/*
	 * @see gov.va.med.esr.service.CCNServiceLogService#getServiceLogEntriesForPerson(gov.va.med.esr.common.model.person.Person)
	 */
	@Override
	public List getServiceLogEntriesForPerson(Person person) throws ServiceException {
		List retVal = null;

		// A null person gives an empty list without touching the database, so callers can iterate
		// the result without a null check.
		if (person == null) {
			retVal = new ArrayList();
		} else {
			try {
				retVal = this.ccnServiceLogDAO.findServiceLogEntriesForPerson(person.getEntityKey());
			} catch (DAOException e) {
				throw new ServiceException("Failed to get the Messages matching the criteria", e);
			}
		}

		return retVal;
	}

	/*
	 * @see gov.va.med.esr.service.CCNServiceLogService#getReceivedServiceLogEntriesForPerson(gov.va.med.esr.common.model.person.Person)
	 */
	@Override
	public List getReceivedServiceLogEntriesForPerson(Person person) throws ServiceException {
		List retVal = null;

		if (person == null) {
			retVal = new ArrayList();
		} else {
			try {
				// Queries by the person's entity key, so the person must already be persisted.
				retVal = this.ccnServiceLogDAO.findReceivedServiceLogEntriesForPerson(person.getEntityKey());
			} catch (DAOException e) {
				throw new ServiceException("Failed to get the Messages matching the criteria", e);
			}
		}

		return retVal;
	}

	/*
	 * @see gov.va.med.esr.service.CCNServiceLogService#getReceivedServiceLogEntriesForContractor(gov.va.med.esr.common.model.ccn.CCNContractor)
	 */
	@Override
	public List getReceivedServiceLogEntriesForContractor(CCNContractor contractor) throws ServiceException {
		List retVal = null;

		if (contractor == null) {
			retVal = new ArrayList();
		} else {
			try {
				// Same null-to-empty-list rule as the person lookups, keyed here by the
				// contractor's entity key.
				retVal = this.ccnServiceLogDAO.findReceivedServicLogEntriesForContractor(contractor.getEntityKey());
			} catch (DAOException e) {
				throw new ServiceException("Failed to get the Messages matching the criteria", e);
			}
		}

		return retVal;
	}

	/*
	 * @see gov.va.med.esr.service.CCNServiceLogService#getServiceLogEntriesForTransmissionStatusType(gov.va.med.esr.common.model.lookup.CCNTransmissionStatusType)
	 */
	@Override
	public List getServiceLogEntriesForTransmissionStatusType(CCNTransmissionStatusType transmissionStatusType) throws ServiceException {
		List retVal = null;

		if (transmissionStatusType == null) {
			retVal = new ArrayList();
		} else {
			try {
				// Queries by the status type's identifier, not by its code.
				retVal = this.ccnServiceLogDAO.findServiceLogEntriesByTransmissionStatusType(transmissionStatusType.getIdentifier());
			} catch (DAOException e) {
				throw new ServiceException("Failed to get the Messages matching the criteria", e);
			}
		}

		return retVal;
	}

	/*
	 * @see gov.va.med.esr.service.CCNServiceLogService#getServiceLogEntriesForTransmissionType(gov.va.med.esr.common.model.lookup.CCNTransmissionType)
	 */
	@Override
	public List getServiceLogEntriesForTransmissionType(CCNTransmissionType transmissionType) throws ServiceException {
		List retVal = null;

		if (transmissionType == null) {
			retVal = new ArrayList();
		} else {
			try {
				retVal = this.ccnServiceLogDAO.findServiceLogEntriesByTransmissionType(transmissionType.getIdentifier());
			} catch (DAOException e) {
				throw new ServiceException("Failed to get the Messages matching the criteria", e);
			}
		}

		return retVal;
	}

	/*
	 * @see gov.va.med.esr.service.CCNServiceLogService#getServiceLogEntriesByTransmissionDate(java.lang.String)
	 */
	@Override
	public List getServiceLogEntriesByTransmissionDate(String transmitDate) throws ServiceException {
		List retVal = null;

		// A null date gives an empty list; a non-null string goes to the DAO as is, so its format
		// is whatever the DAO query expects.
		if (transmitDate == null) {
			retVal = new ArrayList();
		} else {
			try {
				retVal = this.ccnServiceLogDAO.findServiceLogEntriesByTransmissionDate(transmitDate);
			} catch (DAOException e) {
				throw new ServiceException("Failed to get the Messages matching the criteria", e);
			}
		}

		return retVal;
	}

	/*
	 * @see gov.va.med.esr.service.CCNServiceLogService#getServiceLogEntriesByParameters(java.lang.String, gov.va.med.esr.common.model.ccn.CCNContractor, gov.va.med.esr.common.model.person.Person, gov.va.med.esr.common.model.lookup.CCNTransmissionStatusType, gov.va.med.esr.common.model.lookup.CCNTransmissionType)
	 */
	@Override
	public List getServiceLogEntriesByParameters(String transmitDate, CCNContractor contractor, Person person, CCNTransmissionStatusType transmissionStatusType, CCNTransmissionType transmissionType) throws ServiceException {
		try {
			// Unlike the single-criterion finders, there is no null check here; every argument,
			// null or not, goes to the DAO.
			return this.ccnServiceLogDAO.getServiceLogEntriesByParameters(transmitDate, contractor, person, transmissionStatusType, transmissionType);
		} catch (DAOException e) {
			throw new ServiceException("Failed to get the Messages matching the criteria", e);
		}
	}

	/*
	 * @see gov.va.med.esr.service.CCNServiceLogService#getFileTransferByLogEntry(gov.va.med.esr.common.model.ccn.CCNServiceLogEntry)
	 */
	@Override
	public CCNFileTransfer getFileTransferByLogEntry(CCNServiceLogEntry entry) throws ServiceException {
		CCNFileTransfer retVal = null;

		// Returns null, not an empty result, when the entry is null or has no file transfer.
		// Otherwise the transfer is reloaded by its key, so the caller gets the stored copy rather
		// than the one held on the entry.
		if (entry != null) {
			retVal = entry.getFileTransfer();
			if (retVal != null){
				try {
					retVal = this.ccnServiceLogDAO.findFileTransferById(retVal.getEntityKey());
				} catch (DAOException e) {
					throw new ServiceException("Failed to get the Messages matching the criteria", e);
				}
			}
		}
		return retVal;
	}

	/*
	 * @see gov.va.med.esr.service.CCNServiceLogService#getFileTransfersByFileName(java.lang.String)
	 */
	@Override
	public List getFileTransfersByFileName(String filename) throws ServiceException {
		List retVal = null;

		// Both null and an empty file name give an empty list without a query.
		if (filename == null || filename.isEmpty()) {
			retVal = new ArrayList();
		} else {
			try {
				retVal = this.ccnServiceLogDAO.findFileTransfersByFilename(filename);
			} catch (DAOException e) {
				throw new ServiceException("Failed to get the Messages matching the criteria", e);
			}
		}

		return retVal;
	}

	/**
	 * This method retransmits the ServiceLog entry.
	 * 
	 * 
	 * @throws ServiceException
	 */

	public void retransmitServiceLog(String svcLogId) throws ServiceException {
		try {
    		
		    // Expects the id, a comma and a source tag, for example "42,ReceivedServiceLog" or
		    // "42,ServiceLog". Without a comma, svcLog[1] throws an
		    // ArrayIndexOutOfBoundsException, which the catch below wraps in a ServiceException.
		    String[] svcLog = svcLogId.split(",");
		   
		    LookupService lookupSvc = getLookupService();
		    
			// Status and type are looked up before the entry is read. The copy always goes out
			// with the SEND status and the "MA" transmission type, whatever type the source entry
			// had.
			CCNTransmissionStatusType stType = lookupSvc.getCCNTransmissionStatusTypeByCode(CCNTransmissionStatusType.SEND.getCode());
		    CCNTransmissionType tranType = lookupSvc.getCCNTransmissionTypeByCode("MA");
		    CCNServiceLogEntry entry = null;
		    if (svcLog[1] != null) {
			    // With the tag "ReceivedServiceLog", "42" is read as the id of a received entry
			    // and the outgoing entry linked to it is used. Any other tag treats "42" as the
			    // outgoing entry's own key.
			    if (svcLog[1].equalsIgnoreCase("ReceivedServiceLog")) {
				    entry = this.getCCNServiceLogEntryByReceivedId (new BigDecimal(svcLog[0]));
			    } else {
				    EntityKey key = CommonEntityKeyFactory.createCCNServiceLogEntityKey(svcLog[0]);
				    entry = (CCNServiceLogEntry)this.getCcnServiceLogDAO().getByKey(key);
			    }
			   
		    }
		    CCNServiceLogEntry svcEntry = new CCNServiceLogEntry();
		    
		    // A missing source entry fails before anything is copied.
		    if (entry == null) {
			    throw new ServiceException("Cannot Retrieve the Service Log Entry : " + svcLogId);
		    }
		    
		    Person person = entry.getPerson();
			boolean isPersonEnrolled = true;
			// Only entries whose person exists and is enrolled can be retransmitted; otherwise a
			// ServiceException is thrown and nothing is saved.
			if (person == null) {
				isPersonEnrolled = false;
			} else if (person.isEnrolled() == false) {
				isPersonEnrolled = false;
			}
		    if (isPersonEnrolled == false) {
			   throw new ServiceException("Person is not Enrolled for Service Log : " + svcLogId);
		    }
		    
		    // Copies the stored snapshot field by field into a fresh entry, so the original entry
		    // stays as it was and the retransmission becomes a separate record. The EDIPI and VISN
		    // values are not copied.
		    svcEntry.setBirthSex(entry.getBirthSex());
		    svcEntry.setCellPhone(entry.getCellPhone());
		    svcEntry.setHomePhone(entry.getHomePhone());
		    svcEntry.setTempPhone(entry.getTempPhone());
		    svcEntry.setComment("Retransmitting...");
		    svcEntry.setDateOfBirth(entry.getDateOfBirth());
		    svcEntry.setDateOfDeath(entry.getDateOfDeath());
		    svcEntry.setEmail(entry.getEmail());
		    svcEntry.setFirstName(entry.getFirstName());
		    svcEntry.setMiddleName(entry.getMiddleName());
		    svcEntry.setLastName(entry.getLastName());
		    svcEntry.setSuffix(entry.getSuffix());
		    svcEntry.setGeoStation(entry.getGeoStation());
		    svcEntry.setNotEnrESDate(entry.getNotEnrESDate());
		    svcEntry.setNotEnrolledES(entry.getNotEnrolledES());
		    svcEntry.setHistoricCCEligibility(entry.getHistoricCCEligibility());
		    svcEntry.setHistoricPreferredFacility(entry.getHistoricPreferredFacility());
		    svcEntry.setResidentialAddress(entry.getResidentialAddress());
		    svcEntry.setMailingAddress(entry.getMailingAddress());
		    svcEntry.setPerson(entry.getPerson());
		    // The copy is stamped with the current time and the SEND status, which marks it as
		    // waiting to be sent.
		    svcEntry.setTransmissionDate(new Date());
		    svcEntry.setTransmissionStatusType(stType);
		    svcEntry.setTransmissionType(tranType);
		    
		    this.saveCCNServiceLogEntry(svcEntry);
		    
		    
		} catch(Exception e) {
			e.printStackTrace();
			throw new ServiceException("Failed to get the CCN Service Log cannot be retransmitted", e);
		}

	}
	

	@Override
	public void saveCheckOrUpdate(Person person, String comment, String type) throws ServiceException {
		try {
			// Identity traits are fetched by the person's VPID first; without them nothing can be
			// built, so the method stops.
			PersonIdentityTraits pTraits = this.getPsDelegateService().getIdentityTraits(person.getVPIDEntityKey());
			if (pTraits == null) {
				throw new ServiceException("Cannot retrieve Traits");
			}
			boolean bNotFound = true;
			
			String memberId = null;
			// The member id is the traits' EDIPI. When that is missing or empty, the first
			// correlation whose assigning authority contains "DOD" supplies it. Any exception in
			// this lookup is printed and ignored, so the save continues, possibly with no member
			// id.
			try
			{
				memberId = pTraits.getEdipi();
				// Fall back to the first DOD correlation when no EDIPI is in the traits
				if (memberId == null || memberId.length() == 0)  {
					List ids = this.getPersonService().getCorrelationsForMemberId(person.getVPIDEntityKey());
					// The non-short-circuit & still stops the loop, because bNotFound turns false
					// after the first match.
					for(int k = 0 ; k < ids.size() & bNotFound ; k++) {
						PatientIdentifier p = (PatientIdentifier)ids.get(k);
		
						if (p.getAssigningAuthority().contains("DOD")) {
							memberId = p.getIdentity();
							bNotFound = false;
						}
					}
				}	
		
			}
			catch(Exception ex) {
				ex.printStackTrace();
			}
			
			// The enrollment check comes after the traits lookup, so an unenrolled person still
			// costs the traits call before the ServiceException is thrown.
			if (person.isEnrolled() == false) {
				throw new ServiceException("Person is not Enrolled ");
			}
			
			LookupService lookupSvc = getLookupService();
						
			CCNTransmissionStatusType stType = lookupSvc.getCCNTransmissionStatusTypeByCode(CCNTransmissionStatusType.SEND.getCode());
			CCNTransmissionType tranType = lookupSvc.getCCNTransmissionTypeByCode(type);
	
			// Reuses a pending entry instead of creating a duplicate. Among the person's unsent
			// entries with this status, the last one in list order whose type code is not the
			// initial-transmission code is updated; entries of the initial type are never reused.
			List ccSvcLogEntries = this.ccnServiceLogDAO.getServiceLogEntriesByParametersAllUnsent(person, stType);
					
			CCNServiceLogEntry svcEntry = null;
			
			if (ccSvcLogEntries.size() == 0) {
			} else {
				Iterator<CCNServiceLogEntry> entryIter = ccSvcLogEntries.iterator(); 
				while (entryIter.hasNext()) {
					CCNServiceLogEntry svcEntryTmp = entryIter.next();
					if (svcEntryTmp.getTransmissionType().getCode().equals(CCNTransmissionType.INITIAL_TRANSMISSION) == false) {
						svcEntry = svcEntryTmp;
					}
				}
			}
					
			// Only a new entry needs its person set here; a reused entry already points to the
			// person.
			if (svcEntry == null)  {
			    svcEntry = new CCNServiceLogEntry();
   			    svcEntry.setPerson(person);
			}	
			if (memberId != null) {
				// A member id that is not numeric throws NumberFormatException, which the outer
				// catch wraps, so nothing is saved.
				svcEntry.setEdipi(new BigDecimal(memberId));
			}
			
			if (pTraits.getGender() != null) {
				svcEntry.setBirthSex(pTraits.getGender().getCode());
			}
			
			// The temporary phone is read now but stored only later, when the chosen mailing
			// address turns out to be temporary.
			Phone cellPhone = person.getMobilePhone();
			Phone homePhone = person.getHomePhone();
			Phone tempPhone = person.getTemporaryPhone();
			
			if (cellPhone != null){
				svcEntry.setCellPhone(cellPhone.getPhoneNumber());
			}
			if (homePhone != null){
				svcEntry.setHomePhone(homePhone.getPhoneNumber());
			}
			
			svcEntry.setComment(comment);
	
			if (pTraits.getBirthRecord() != null) {
				svcEntry.setDateOfBirth(pTraits.getBirthRecord().getBirthDate().getDate());
			}
			
			// The death date is stored as a yyyyMMdd string; when there is no death record or
			// date, the field keeps its earlier value, which for a reused entry may be a value set
			// before.
			if (person.getDeathRecord() != null) {
				if (person.getDeathRecord().getDeathDate() != null) {
					if (person.getDeathRecord().getDeathDate() != null) {
						svcEntry.setDateOfDeath(person.getDeathRecord().getDeathDate().getyyyyMMddFormat());
					}
				}
			}
			
			if (person.getEmails() != null && person.getEmails().size() > 0) {
				// Takes the first address in the email collection's iteration order; with several
				// emails, which one is taken depends on that order.
				Email email = (Email)person.getEmails().toArray()[0];
				svcEntry.setEmail(email.getAddress());
			}
	    			
			// The name parts come from the person's legal name and are set only when the traits
			// carry a legal name.
			if (pTraits.getLegalName() != null) {
			 	Name lName = person.getLegalName();
			 	svcEntry.setFirstName(lName.getGivenName());
			 	svcEntry.setMiddleName(lName.getMiddleName());
			 	svcEntry.setLastName(lName.getFamilyName());
			 	svcEntry.setSuffix(lName.getSuffix());
			}
			
			if (person.getGeocode() != null) {
				if (person.getGeocode().getGeocodeStation() != null) {
					// Stores the historic snapshot of the current geocode station, looked up by
					// that station's key string. The VISN string must parse as a long, or the
					// whole save fails through the outer catch.
					HistoricGeocodeStation geoStation = ccnServiceLogDAO.getHistoricGeoStationData(person.getGeocode().getGeocodeStation().getEntityKey().getKeyValueAsString());
					svcEntry.setGeoStation(geoStation);
					if (person.getGeocode().getNewVisn() != null) {
						svcEntry.setVisnGeo(Long.parseLong(person.getGeocode().getNewVisn()));
					}
				} 
			}
		
			// Without a Veterans Choice eligibility the method logs and returns without saving, so
			// the fields set above are not written by this call.
			if (person.getVcEligibility() == null) {
				logger.info("Person does not have a Veterans Choice Eligibility determined");
				return;
			}
			HistoricVcEligibility historicCCEligibility = ccnServiceLogDAO.getHistoricEligibilityData(person.getVcEligibility().getEntityKey().getKeyValueAsString());
			svcEntry.setHistoricCCEligibility(historicCCEligibility);
			
			String notEnrolledES = "N";
			// When the historic eligibility has the "X" status code, the entry is flagged "Y" and
			// dated from the eligibility's modification time. Otherwise it is flagged "N" and the
			// date is cleared.
			if (historicCCEligibility != null && "X".equals(historicCCEligibility.getVceStatusType().getCode()) == true) {
				notEnrolledES = "Y";
				svcEntry.setNotEnrESDate(historicCCEligibility.getModifiedOn());
		
			    CCNTransmissionStatusType stType1 = lookupSvc.getCCNTransmissionStatusTypeByCode(CCNTransmissionStatusType.SEND.getCode());
			  
			
			    // For the "X" case, it checks the person's earlier sent-eligible entries. With
			    // none, it returns without saving. Otherwise it looks only at the first: if that
			    // entry already carried "X", or its status code equals SEND, it also returns
			    // without saving. Only when neither holds does the flagged entry go on to be
			    // saved.
			    List ccSvcLogEntriesTest = ccnServiceLogDAO.getServiceLogEntriesByParametersSentEligible(person, stType1);
			    
			    if (ccSvcLogEntriesTest.size() == 0) {
			      return;
			    }
			    else if (ccSvcLogEntriesTest.size() > 0) {
			    	CCNServiceLogEntry svcEntryTemp = (CCNServiceLogEntry)ccSvcLogEntriesTest.get(0);
			    	
			    	HistoricVcEligibility hElig = svcEntryTemp.getHistoricCCEligibility();
			      
			    	if (hElig != null && "X".equals(hElig.getVceStatusType().getCode()) == true) {
			    		return;
			    	} 
			    	/*
			    	 * If not sent, can ignore.  If sent, do not resend!
			    	 */
			    	else if (svcEntryTemp.getTransmissionStatusType().getCode().equals(CCNTransmissionStatusType.SEND.getCode())) {
				    	logger.info("Service Log cannot be deleted :"  + svcEntryTemp.getEntityKey().getKeyValueAsString());
			    		return;
			       
			      	}
			    }
			    
			} else {
				svcEntry.setNotEnrESDate(null);
			}

			svcEntry.setNotEnrolledES(notEnrolledES);
		
			
			// Uses the first preferred facility in iteration order, and only when both the single
			// preferred facility and the facility collection are present.
			if (person.getPreferredFacility() != null) {
				if (person.getPreferredFacilities() != null && person.getPreferredFacilities().size() > 0) {
					PreferredFacility pref = (PreferredFacility)person.getPreferredFacilities().toArray()[0];
					HistoricPreferredFacility historicPreferredFacility = ccnServiceLogDAO.getHistoricPrefFacilityData(pref.getEntityKey().getKeyValueAsString());
					svcEntry.setHistoricPreferredFacility(historicPreferredFacility);
				}
			}
			
			// A person with no residential address is logged and skipped without saving; every
			// saved entry therefore has a residential address snapshot.
			if (person.getResidentialAddress() == null) {
				logger.info("Failed - CCN Service Log Saved/Updated : " + "Residential Address not found");
				return;
			} else {
				
				HistoricAddress residentialAddress = ccnServiceLogDAO.getHistoricAddressData(person.getResidentialAddress().getEntityKey().getKeyValueAsString());
				svcEntry.setResidentialAddress(residentialAddress);
				System.out.println(residentialAddress.getEntityKey().getKeyValueAsString());
				System.out.println(svcEntry.getResidentialAddress().getEntityKey().getKeyValueAsString());
				
				Address address=null;
						
			    // The mailing address is chosen from all the person's addresses by
			    // MailingAddressHelper and stored as its historic snapshot; if no address is
			    // chosen, the key lookup throws and the outer catch wraps the failure.
			    address = MailingAddressHelper.selectAddressForMailing(person.getAddresses());
				HistoricAddress mailingAddress  = ccnServiceLogDAO.getHistoricAddressData(address.getEntityKey().getKeyValueAsString());
				svcEntry.setMailingAddress(mailingAddress);
				System.out.println(mailingAddress.getEntityKey().getKeyValueAsString());
				System.out.println(svcEntry.getMailingAddress().getEntityKey().getKeyValueAsString());
			 
				// For a temporary mailing address, the temporary phone is the address's own phone
				// number when one is set. Otherwise it is the person's temporary phone, or "" when
				// the person has none.
				if (mailingAddress.isTemporary()) {
					String phoneNumber = (tempPhone != null) ? tempPhone.getPhoneNumber() : "";
					if (mailingAddress.getAddressPhoneNumber() != null) {
						phoneNumber = mailingAddress.getAddressPhoneNumber();
					}
					svcEntry.setTempPhone(phoneNumber);
				}
				
			}
		
			// Status, type and time are set last, just before saving. An entry that took any early
			// return above is not saved by this method.
			svcEntry.setPerson(person);
			svcEntry.setTransmissionDate(new Date());
			svcEntry.setTransmissionStatusType(stType);
			svcEntry.setTransmissionType(tranType);
			
			this.saveCCNServiceLogEntry(svcEntry);			
			
		} catch(Exception e) {			
			e.printStackTrace();
			throw new ServiceException("Failed to get the CCN Service Log Saved/Updated", e);
		}
	}


	/*
	 * @see gov.va.med.esr.service.CCNServiceLogService#save(gov.va.med.esr.common.model.ccn.CCNServiceData)
	 */
	@Override
	public void save(CCNServiceData data) throws ServiceException  {
			try {					
				// Saves the service data through the log DAO.
				this.getCcnServiceLogDAO().saveObject(data);		
		} catch (DAOException e) {
			throw new ServiceException("Error saving CCNService Log ", e);
	   }
	}
	
	/*
	 * @see gov.va.med.esr.service.CCNServiceLogService#saveFileTransfer(gov.va.med.esr.common.model.ccn.CCNFileTransfer)
	 */
	@Override
	public void saveFileTransfer(CCNFileTransfer data) throws ServiceException  {
			try {					
				// Saves the file transfer through the same log DAO.
				this.getCcnServiceLogDAO().saveObject(data);		
		} catch (DAOException e) {
			throw new ServiceException("Error saving CCNService File Transfer ", e);
	   }
	}

	/**
	 * @see gov.va.med.esr.service.CCNServiceLogService#getReceivedServiceLogEntriesByServiceLogEntry(gov.va.med.esr.common.model.ccn.CCNServiceLogEntry)
	 */
	@Override
	public List<CCNReceivedServiceLogEntry> getReceivedServiceLogEntriesByServiceLogEntry(CCNServiceLogEntry messageLogEntry) throws ServiceException {
		List<CCNReceivedServiceLogEntry> retVal = null;
		
		// Returns null, not an empty list, when the log entry is null.
		if (messageLogEntry != null) {
    		EntityKey logEntryKey = messageLogEntry.getEntityKey();
    	    try {
     			retVal = this.ccnServiceLogDAO.findReceivedServiceLogEntriesForLogEntry(logEntryKey);
    			} catch (DAOException e) {
    				throw new ServiceException("Failed to get the Messages matching the criteria", e);
    			}	
    	}

		return retVal;
	}

	@Override
	public CCNReceivedServiceLogEntry getReceivedEntry (BigDecimal id) throws ServiceException {
		CCNReceivedServiceLogEntry retVal = null;
		// A null id gives null without a query.
		if (id != null) {
		  try {
			  retVal = this.ccnServiceLogDAO.findReceivedDataById(id);
		  } catch (DAOException e) {
				throw new ServiceException("Failed to get the Messages matching the criteria", e);
		  }			
		}
		return retVal;
	}
	
	@Override
	public CCNServiceLogEntry getCCNServiceLogEntryByReceivedId (BigDecimal receivedServiceLogEntryId) throws ServiceException {
		CCNServiceLogEntry retVal = null;
		// Finds the outgoing entry linked to a received entry; retransmitServiceLog uses this for
		// the "ReceivedServiceLog" tag. A null id gives null.
		if (receivedServiceLogEntryId != null) {
		  try {
			  retVal = this.ccnServiceLogDAO.findByReceivedLogEntry(receivedServiceLogEntryId);
		  } catch (DAOException e) {
				throw new ServiceException("Failed to get the Messages matching the criteria", e);
		  }			
		}
		return retVal;
	}
	
	@Override
	public String getContractorList(boolean initialSeeding) throws ServiceException {
		
		String retVal = "";
		
		try {
			// Picks the named DAO query: "GetDailyContractors" by default and
			// "GetSeedingContractors" for initial seeding. Only the first returned string is used,
			// and when the query returns nothing the result is "".
			String query = "GetDailyContractors";
			if (initialSeeding) {
				query = "GetSeedingContractors";
			}
			
			ArrayList<String> values =  this.ccnServiceLogDAO.getContractors(query);
			if (values != null && values.size() > 0) {
				retVal = values.get(0);
			}
		} catch(DAOException e) {
			throw new ServiceException("Failed to get the Messages matching the criteria", e);
		} 
		
		return retVal;
	}

	public LookupService getLookupService() {
		return lookupService;
	}

	public void setLookupService(LookupService lookupService) {
		this.lookupService = lookupService;
	}
	
    public PersonService getPersonService() {
		return personService;
	}

	public void setPersonService(PersonService personService) {
		this.personService = personService;
	}
	
	public PSDelegateService getPsDelegateService() {
		return psDelegateService;
	}

	public void setPsDelegateService(PSDelegateService psDelegateService) {
		this.psDelegateService = psDelegateService;
	}

}
