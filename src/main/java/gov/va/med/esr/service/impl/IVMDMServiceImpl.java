/*
 * Stores and looks up IVM migration records, and decides which income years a person's change
 * should be extracted for. Migrations are found by person and year, ICN and year, identifier, or
 * status. Candidate rows from findIVMMigrationData are turned into IVMCandidateInfo by
 * updateIVMCandidateRetrieval, which marks each one AWAITING_ACKNOWLEDGEMENT. updateIVMStatus then
 * records the result against the identifier: COMPLETE (archiving older complete rows of the same
 * year) or ERROR with a failure reason. Comms log entries go the same way:
 * findIVMLetterStatusData, then updateIVMLetterCandidateRetrieval, then
 * updateCommLogEntriesSentToIVMFlag. All reads and writes go through the injected genericDAO. The
 * current income year is computed on each call from a cut-off system parameter.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.common.model.comms.MailingStatusLink;
import gov.va.med.esr.common.model.ivmdm.IVMClearLoadErrorStatistics;
import gov.va.med.esr.common.model.ivmdm.IVMDMExtractBatch;
import gov.va.med.esr.common.model.ivmdm.IVMMigration;
import gov.va.med.esr.common.model.ivmdm.IVMMigrationArchive;
import gov.va.med.esr.common.model.lookup.MessageStatus;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.esr.service.CommsLogService;
import gov.va.med.esr.service.IVMDMService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PSDelegateService;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.esr.service.PersonService;
import gov.va.med.esr.service.SystemParameterService;
import gov.va.med.esr.service.external.person.IVMCandidateInfo;
import gov.va.med.esr.service.external.person.IvmLetterCandidateInfo;
import gov.va.med.esr.service.external.person.IvmLetterStatusInfo;
import gov.va.med.esr.service.external.person.collections.IvmLetterStatusCollection;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.util.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.Validate;

/**
 * EE IVM DM Service Implementation.
 * 
 */
public class IVMDMServiceImpl extends AbstractComponent implements IVMDMService {

   private static final long serialVersionUID = 63420326746244993L;
   private static final String QUERY_FIND_CONVERSION_BASE = "ivmReversalQuery_findConversionBase";
   /**
    * Named query names run through genericDAO.findByNamedQuery*; the mapping for each name must
    * declare the parameter names these methods bind.
    */
   private static final String QUERY_GET_IVM_MIGRATION_BY_PERSON_INCOME_YEAR = "ivmDMQuery_GetIVMMigrationByPersonAndIncomeYear";
   private static final String QUERY_GET_IVM_MIGRATION_MARKED_FOR_DELETE = "ivmDMQuery_GetIVMMigrationMarkedForDelete";
   private static final String QUERY_GET_IVM_MIGRATION_BY_PERSON_INCOME_YEAR_STATUS = "ivmDMQuery_GetIVMMigrationByPersonAndIncomeYearAndStatus";
   private static final String QUERY_GET_LATEST_MIGRATED_YEAR_BY_PERSON = "ivmDMQuery_GetLastedMigratedYearByPerson";
   private static final String QUERY_GET_MOST_RECENT_MIGRATED_YEAR_BY_PERSON = "ivmDMQuery_GetMostRecentMigratedYearByPerson";
   private static final String QUERY_CHECK_SELECTION_CRITERIA = "ivmDMQuery_checkSelectionCriteria";
   private static final String QUERY_GET_IVM_MIGRATION_BY_ICN_INCOME_YEAR = "ivmDMQuery_GetIVMMigrationByICNAndIncomeYear";
   private static final String QUERY_GET_IVM_MIGRATION_BY_IDENTIFIER = "ivmMigrationQuery_Identifier";
   private static final String QUERY_GET_IVM_CANDIDATES = "ivmDMQuery_GetIVMCandidatesObj";
   private static final String QUERY_GET_IVM_LETTER_CANDIDATES = "ivmLetterStatusQuery_GetIVMLetterCandidatesObj";
   private static final String QUERY_GET_IVM_DATA_FOR_ADVICE = "ivmDMQuery_GetIVMMigrationsWithCompleteOrPendingStatus";

   //System IVM extract file param names
   private static final String ICN_PARAM_NAME = "icn";
   /**
    * Bound parameter names; each must match a named parameter in the queries above or the DAO call
    * fails.
    */
   private static final String PERSON_ID_PARAM_NAME = "personId";
   private static final String INCOME_YEAR_PARAM_NAME = "incomeYear";   
   private static final String IDENTIFIER_PARAM_NAME = "identifier";   
   private static final String IVM_DATE_PARAM_NAME = "ivmdate";
   private static final String STATUS_PARAM_NAME = "status";
   private static final String IVM_LIMIT_PARAM_NAME = "ivmlimit";
   /**
    * Compared with the status description, not its code, when archivePreviousMigrations picks rows
    * to move.
    */
   private static final String STATUS_COMPLETE = "Complete";

   /**
    * Single gateway for every query, save and remove in this class; afterPropertiesSet refuses to
    * start without it.
    */
   private DAOOperations genericDAO;

   // Delegates
   private PSDelegateService psDelegateService;
   // Dependent Services
   private SystemParameterService systemParamService;
   private LookupService lookupService;
   private PersonService personService;
   private CommsLogService commsLogService;
   
   /**
    * Bound as the ivmlimit parameter of the candidate query; an int field, so it is 0 unless a
    * setter supplies a value.
    */
   private int ivmCandidateLimit; 
   /*
    * (non-Javadoc)
    * 
    * @see gov.va.med.fw.service.AbstractComponent#afterPropertiesSet()
    */
   public void afterPropertiesSet() throws Exception {
      // Validate.notNull throws IllegalArgumentException, so a missing dependency stops bean
      // start-up; personService and commsLogService are not checked here and surface only when
      // first used.
      super.afterPropertiesSet();
      Validate.notNull(this.genericDAO, "DAOOperations is required.");
      Validate.notNull(this.systemParamService, "SystemParameterService is required.");
      Validate.notNull(this.lookupService, "LookupService is required.");
      Validate.notNull(this.psDelegateService, "PSDelegateService is required.");
   }

   /*
    * (non-Javadoc)
    * 
    * @see gov.va.med.esr.service.IVMDMService#findIVMMigration(gov.va.med.esr.common.model.person.id.PersonEntityKey,
    * java.lang.Integer)
    */
   public IVMMigration findIVMMigration(PersonEntityKey person, Integer incomeYear) throws ServiceException {
      // Null arguments fail fast with IllegalArgumentException before any query runs.
      Validate.notNull(person, "A person must not be null");
      Validate.notNull(incomeYear, "Income year must not be null");

      try {

         String[] paramNames = new String[] { PERSON_ID_PARAM_NAME, INCOME_YEAR_PARAM_NAME };
         // The person key goes through its string form into a BigDecimal; a non-numeric key throws
         // NumberFormatException, which is not wrapped in ServiceException.
         Object[] paramValues = new Object[] { new BigDecimal(person.getKeyValueAsString()), incomeYear };

         List list = this.genericDAO.findByNamedQueryAndNamedParam(QUERY_GET_IVM_MIGRATION_BY_PERSON_INCOME_YEAR,
                  paramNames, paramValues);

         // Only the first row in query order is returned when several match; no match gives null.
         return list.isEmpty() ? null : (IVMMigration) list.get(0);

      }
      catch (DAOException e) {
         // DAOException is wrapped so callers deal with a single checked ServiceException.
         throw new ServiceException("Failed to get a list of IVM Migrations for person " + person.getKeyValue(), e);
      }

   }
   
   /*
    * (non-Javadoc)
    * 
    * @see gov.va.med.esr.service.IVMDMService#findIVMMigrationMarkedForDelete(gov.va.med.esr.common.model.person.id.PersonEntityKey,
    * java.lang.Integer)
    */
   public IVMMigration findIVMMigrationMarkedForDelete(PersonEntityKey person, Integer incomeYear) throws ServiceException {
      Validate.notNull(person, "A person must not be null");
      Validate.notNull(incomeYear, "Income year must not be null");

      try {

         String[] paramNames = new String[] { PERSON_ID_PARAM_NAME, INCOME_YEAR_PARAM_NAME };
         // Same binding as findIVMMigration(PersonEntityKey, Integer); only the named query
         // differs.
         Object[] paramValues = new Object[] { new BigDecimal(person.getKeyValueAsString()), incomeYear };

         List list = this.genericDAO.findByNamedQueryAndNamedParam(QUERY_GET_IVM_MIGRATION_MARKED_FOR_DELETE,
                  paramNames, paramValues);

         // First row only; null when nothing is marked for delete for this person and year.
         return list.isEmpty() ? null : (IVMMigration) list.get(0);

      }
      catch (DAOException e) {
         throw new ServiceException("Failed to get a list of IVM Migrations for person " + person.getKeyValue(), e);
      }

   }   
   
   /*
    * (non-Javadoc)
    * 
    * @see gov.va.med.esr.service.IVMDMService#findIVMMigration(java.lang.String, java.lang.Integer)
    */
   public IVMMigration findIVMMigration(String icn, Integer incomeYear) throws ServiceException {
      Validate.notNull(icn, "A ICN must not be null");
      Validate.notNull(incomeYear, "Income year must not be null");

      try {

         String[] paramNames = new String[] { ICN_PARAM_NAME, INCOME_YEAR_PARAM_NAME };
         // The ICN is bound as given, with no conversion, unlike the person-key lookups.
         Object[] paramValues = new Object[] { icn, incomeYear };

         List list = this.genericDAO.findByNamedQueryAndNamedParam(QUERY_GET_IVM_MIGRATION_BY_ICN_INCOME_YEAR,
                  paramNames, paramValues);

         // Also treats a null list as no match and returns null.
         return list != null && list.size() > 0 ? (IVMMigration) list.get(0) : null;
      }
      catch (DAOException e) {
         throw new ServiceException("Failed to get a list of IVM Migrations for icn " + icn, e);
      }

   }
   
   /*
    * (non-Javadoc)
    * 
    * @see gov.va.med.esr.service.IVMDMService#findIVMMigration(java.math.BigDecimal)
    */
   public IVMMigration findIVMMigration(BigDecimal identifier) throws ServiceException {
      // updateIVMStatus calls this lookup with its transactionId.
      Validate.notNull(identifier, "An Identifier must not be null");

      try {

         String[] paramNames = new String[] { IDENTIFIER_PARAM_NAME};
         Object[] paramValues = new Object[] { identifier };

         List list = this.genericDAO.findByNamedQueryAndNamedParam(QUERY_GET_IVM_MIGRATION_BY_IDENTIFIER,
                  paramNames, paramValues);

         // Null or empty result gives null, so updateIVMStatus reports the identifier as not
         // found.
         return list != null && list.size() > 0 ? (IVMMigration) list.get(0) : null;
      }
      catch (DAOException e) {
         throw new ServiceException("Failed to get a list of IVM Migrations for identifier " + identifier, e);
      }

   }
   
   /*
    * (non-Javadoc)
    * 
    * @see gov.va.med.esr.service.IVMDMService#saveClearLoadErrorStatistics(gov.va.med.esr.common.model.ivmdm.IVMClearLoadErrorStatistics)
    */
   public void saveClearLoadErrorStatistics(IVMClearLoadErrorStatistics ivmCLEStats) throws ServiceException {
      Validate.notNull(ivmCLEStats, "A IVMClearLoadErrorStatistics must not be null");

      try {

         // Persists the statistics object as passed.
         this.genericDAO.saveObject(ivmCLEStats);

      }
      catch (DAOException e) {
         throw new ServiceException("Failed to save a IVM Clear Load Error Statistics  ", e);
      }      
   }
   
   /*
    * (non-Javadoc)
    * 
    * @see gov.va.med.esr.service.IVMDMService#saveIVMMigration(gov.va.med.esr.common.model.ivmdm.IVMMigration)
    */
   public void saveIVMMigration(IVMMigration ivmMigration) throws ServiceException {
      Validate.notNull(ivmMigration, "A IVM migration must not be null");

      try {

         // Saves the migration as passed; its status is not touched, unlike the overload that
         // takes a status code.
         this.genericDAO.saveObject(ivmMigration);

      }
      catch (DAOException e) {
         throw new ServiceException("Failed to save a IVM migration ", e);
      }

   }   
   
   /*
    * (non-Javadoc)
    * 
    * @see gov.va.med.esr.service.IVMDMService#saveIVMMigration(gov.va.med.esr.common.model.ivmdm.IVMMigration,
    * gov.va.med.esr.common.model.lookup.MessageStatus.Code)
    */
   public void saveIVMMigration(IVMMigration ivmMigration, MessageStatus.Code status) throws ServiceException {
      Validate.notNull(ivmMigration, "A IVM migration must not be null");
      Validate.notNull(status, "IVM Migration Status must not be null");

      // The code is resolved to a MessageStatus entity through lookupService and set on the object
      // before the save, so the in-memory status changes even if the save then fails.
      ivmMigration.setStatus(this.lookupService.getMessageStatusByCode(status));

      try {

         this.genericDAO.saveObject(ivmMigration);      

      }
      catch (DAOException e) {
         throw new ServiceException("Failed to save a IVM migration ", e);
      }

   }   
   
   /*
    * (non-Javadoc)
    * 
    * @see gov.va.med.esr.service.IVMDMService#saveIVMMigration(java.util.Date,
    * gov.va.med.esr.common.model.person.id.PersonEntityKey, java.lang.String, java.lang.Integer)
    */
   public void saveIVMMigration(Date extractStartTime, PersonEntityKey personKey, String icn, Integer year)
            throws ServiceException {

      // Update-or-insert: reuses the existing row for this person and year, otherwise builds a new
      // one.
      IVMMigration ivmMigration = this.findIVMMigration(personKey, year);
      
      if(ivmMigration == null){
         ivmMigration = new IVMMigration();
      }
      
      ivmMigration.setMigrationDate(extractStartTime);
      ivmMigration.setIcn(icn);
      ivmMigration.setIncomeYear(year);
      ivmMigration.setPersonEntityKey(personKey);
      // Clearing the failure reason and the remigrate flag resets error state, so
      // handleNonIncomeYearSpecificChange will no longer drop this year.
      ivmMigration.setLoadFailureReason(null);
      ivmMigration.setRemigrate(false);
      
      try {

         this.genericDAO.saveObject(ivmMigration);

      }
      catch (DAOException e) {
         throw new ServiceException("Failed to save a IVM migration ", e);
      }

   }
   
   /*
    * (non-Javadoc)
    * 
    * @see gov.va.med.esr.service.IVMDMService#saveIVMDMExtractBatch(gov.va.med.esr.common.model.ivmdm.IVMDMExtractBatch)
    */
   public void saveIVMDMExtractBatch(IVMDMExtractBatch ivmdmExtract) throws ServiceException {
      Validate.notNull(ivmdmExtract, "A IVM DM Extract batch must not be null");

      try {

         // Persists the extract batch record as passed.
         this.genericDAO.saveObject(ivmdmExtract);

      }
      catch (DAOException e) {
         throw new ServiceException("Failed to save a list of IVM DM Extract batch ", e);
      }

   }
   
   /*
    * (non-Javadoc)
    * 
    * @see gov.va.med.esr.service.IVMDMService#findExtractIncomeYears(gov.va.med.esr.common.model.person.id.PersonEntityKey,
    * java.lang.Integer, gov.va.med.esr.common.model.person.id.VPIDEntityKey)
    */
   public Set findExtractIncomeYears(PersonEntityKey personKey, Integer incomeYear, VPIDEntityKey vpidKey) throws ServiceException{
      
      // Both years come from one getCurrentIY call; if the current income year is Y, nextYear is
      // Y+1.
      Integer currentYear = new Integer(getCurrentIY()); 
      Integer nextYear = new Integer(currentYear.intValue() + 1);
      
      // A given income year uses the rules for one changed year; null means an unspecific change
      // and checks the current and next years instead.
      if (incomeYear != null) {
         return handleIncomeYearSpecificChange(personKey, incomeYear, vpidKey, currentYear, nextYear);   
      } else {
         return handleNonIncomeYearSpecificChange(personKey, vpidKey, currentYear, nextYear);   
      }
   }
   
   /*
    * (non-Javadoc)
    * 
    * @see gov.va.med.esr.service.IVMDMService#getCurrentActiveIVMIncomeYear()
    */
   public int getCurrentActiveIVMIncomeYear() throws ServiceException{
      // Recomputed from the system parameter on every call; nothing is cached.
      return getCurrentIY();
   }
   
   /*
    * (non-Javadoc)
    * 
    * @see gov.va.med.esr.service.IVMDMService#getNextVMIncomeYear()
    */
   public int getNextVMIncomeYear() throws ServiceException{
      int currentYear = getCurrentIY();
      // One past the current income year; with current year Y this returns Y+1.
      return currentYear + 1;
   }
   
   /**
    * Assemble the list of IVMMigration data to be returned to the external subsystem - IVM
    * 
    * @param date
    * 
    * @return the set of IVM migration candidates
    * @throws ServiceException
    */
   public Set findIVMMigrationData(Date date) throws ServiceException{
      
      Set ivmMigrationData = new HashSet();
      
      Validate.notNull(date, "A date must not be null");
      
      try {
         if(logger.isInfoEnabled()) logger.info("Going to get environment property for limit data ");
         
         // Comes from the injected ivmCandidateLimit property and is autoboxed to Long for the
         // query parameter.
         long limit = getIvmCandidateLimit();
         
         if(logger.isInfoEnabled()) logger.info("Completed get environment property for limit data: ");


         String[] paramNames = new String[] { IVM_LIMIT_PARAM_NAME };
         Object[] paramValues = new Object[] { limit };
         
         if(logger.isInfoEnabled()) logger.info("Going to execute retrieve candidate query ");
         
         // The query's only bound parameter is the limit; it decides which rows are candidates.
         List list = this.genericDAO.findByNamedQueryAndNamedParam(QUERY_GET_IVM_CANDIDATES, paramNames,
                  paramValues);
         
         if(logger.isInfoEnabled()) logger.info("Completed executing query and received list of candidates ");
         
         if(logger.isInfoEnabled()) logger.info("Going to check if list is empty ");
         
         // An empty result gives an empty set, never null.
         if (list.isEmpty()) {
            if(logger.isInfoEnabled()) logger.info("List is EMPTY");
            return ivmMigrationData;
         }

         if(logger.isInfoEnabled()) logger.info("Completed check for empty list ");
         
         if(logger.isInfoEnabled()) logger.info("Going to loop through list and add to ivm migration data set for returning to IVM ");
         
         // Copying into a HashSet drops query order and merges rows that IVMMigration.equals
         // treats as equal.
         for (Iterator i = list.iterator(); i.hasNext();) {
            IVMMigration ivm = (IVMMigration) i.next();
            ivmMigrationData.add(ivm);
         }

         if(logger.isInfoEnabled()) logger.info("Completed looping ");
   
      }
      catch (DAOException e) {
         throw new ServiceException("Failed to get a list of IVM Candidates", e);
      }
      
      if(logger.isInfoEnabled()) logger.info("Going to return set to IVM ");
      
      return ivmMigrationData;      
   }

   public Set findIVMLetterStatusData() throws ServiceException{
      
      Set ivmLetterStatusData = new HashSet();
      
      
      try {
         
         // Runs without parameters; the named query alone decides which comms log entries are
         // letter candidates.
         List list = this.genericDAO.findByNamedQuery(QUERY_GET_IVM_LETTER_CANDIDATES);

         if (list.isEmpty()) {
            return ivmLetterStatusData;
         }

         
         for (Iterator i = list.iterator(); i.hasNext();) {
            CommsLogEntry entry = (CommsLogEntry) i.next();

            // Each result is cast to CommsLogEntry, so a query returning another type fails with
            // ClassCastException here.
            ivmLetterStatusData.add(entry);
         }

         if(logger.isInfoEnabled()) logger.info("Completed looping ");
         
      }
      catch (DAOException e) {
         throw new ServiceException("Failed to get a list of IVM Candidates", e);
      }
      
      if(logger.isInfoEnabled()) logger.info("Going to return set to IVM ");
      
      return ivmLetterStatusData;      
   }
   /*
    * Income years to extract when no specific income year changed; years whose
    * migration has a load failure reason are dropped.
    */
   private Set handleNonIncomeYearSpecificChange(PersonEntityKey personKey, VPIDEntityKey vpidKey, Integer currentYear, Integer nextYear)
         throws ServiceException {
      // The set comes from getNonIYSpecificChangeYears and is pruned in place below.
      Set incomeYears = this.getNonIYSpecificChangeYears(personKey, vpidKey, currentYear, nextYear);
      // Iterating a copied array lets the loop remove years from the set without a
      // ConcurrentModificationException.
      Integer[] yearsArray = (Integer[]) incomeYears.toArray(new Integer[0]);

      for (int i = 0; i < yearsArray.length; i++) {
         Integer year = yearsArray[i];
         IVMMigration ivmMigration = findIVMMigration(personKey, year);

         // A year is dropped only when a migration exists and has a failure reason; a year with no
         // migration row stays in.
         if (ivmMigration != null && ivmMigration.getLoadFailureReason() != null) {
            incomeYears.remove(year);
         }
      }
      return incomeYears;
   }

   private Set getNonIYSpecificChangeYears(PersonEntityKey personKey, VPIDEntityKey vpidKey, Integer currentYear, Integer nextYear)
            throws ServiceException {
      Set incomeYears = new HashSet();      
      // Both years are checked even when the first qualifies; each check runs a query and an
      // identity traits lookup.
      boolean meetCurrentIY = runSelectionCriteria(personKey, currentYear, vpidKey);
      boolean meetNextIY = runSelectionCriteria(personKey, nextYear, vpidKey);

      
      // Either year, both, or neither may be added; for example with current year Y, meeting only
      // the next-year criteria gives {Y+1}.
      if (meetCurrentIY) {
         incomeYears.add(currentYear);
      }

      if (meetNextIY) {
         incomeYears.add(nextYear);
      }

      // Fallback when neither year qualifies: the latest migrated year query's result is used, so
      // a past year can still be re-extracted; if that query finds nothing the set is empty.
      if (!meetCurrentIY && !meetNextIY) {
         Integer latestMigratedYear = getLatestMigratedYear(personKey);
         if (latestMigratedYear != null) {
            incomeYears.add(latestMigratedYear);
         }
      }
      
      return incomeYears;
   }

   /*
    * Income years to extract when a specific income year changed.
    */
   private Set handleIncomeYearSpecificChange(PersonEntityKey personKey, Integer incomeYear, VPIDEntityKey vpidKey, Integer currentYear,
            Integer nextYear) throws ServiceException {
      Set incomeYears = new HashSet();
      // An existing row for the changed year decides the result alone; the selection criteria are
      // not run for it.
      IVMMigration ivmMigration = findIVMMigration(personKey, incomeYear);

      if (ivmMigration != null) {
         // Included only if it has been migrated (migration date set) and has no load failure
         // reason; otherwise the result is empty.
         if (ivmMigration.getMigrationDate() != null && ivmMigration.getLoadFailureReason() == null) {
            incomeYears.add(incomeYear);
         }
      }
      else {
         // With no row, only the current or next income year can qualify: with current year Y, a
         // change to Y+1 that meets the criteria gives {Y+1}, while a change to Y-1 gives an empty
         // set.
         if ((incomeYear.intValue() == currentYear.intValue()) || (incomeYear.intValue() == nextYear.intValue())) {
            if (runSelectionCriteria(personKey, incomeYear, vpidKey)) {
               incomeYears.add(incomeYear);
            }
         }

      }

      return incomeYears;
   }

   /*
    * (non-Javadoc)
    * 
    * @see gov.va.med.esr.service.IVMDMService#meetSelectionCriteria(gov.va.med.esr.common.model.person.id.PersonEntityKey,
    * java.lang.String, java.lang.Integer)
    */
   public boolean meetSelectionCriteria(PersonEntityKey personKey, String icn, Integer incomeYear)
            throws ServiceException {
      // The ICN is turned into a VPID key for the SSN verification step.
      VPIDEntityKey vpidKey = CommonEntityKeyFactory.createVPIDEntityKey(icn);
      return runSelectionCriteria(personKey, incomeYear, vpidKey);
   }

   /*
    * Selection criteria hold when the query criteria match and the SSN is verified.
    */
   private boolean runSelectionCriteria(PersonEntityKey personKey, Integer incomeYear, VPIDEntityKey vpidKey) throws ServiceException {
      try {
         // The query check runs first; the && short-circuits, so the SSN status is fetched only
         // when the query matches.
         boolean allowed = meetPartialSelectionCriteria(personKey, incomeYear);
         return allowed && isSsnStatusVerified(vpidKey);
      }
      catch (Exception ex) {
         throw new ServiceException("Failed to check selection criteria", ex);
      }
   }

   /*
    * Runs the selection criteria query for the person and income year.
    */
   private boolean meetPartialSelectionCriteria(EntityKey entityKey, Integer incomeYear) throws DAOException {
      String[] paramNames = new String[] { PERSON_ID_PARAM_NAME, INCOME_YEAR_PARAM_NAME };
      // Unlike the other person lookups, the raw key value is bound here, not a BigDecimal built
      // from its string.
      Object[] paramValues = new Object[] { entityKey.getKeyValue(), incomeYear };

      List result = this.genericDAO.findByNamedQueryAndNamedParam(QUERY_CHECK_SELECTION_CRITERIA, paramNames,
               paramValues);

      // The query must return one numeric row read as Long; a positive count means the criteria
      // hold. An empty result throws IndexOutOfBoundsException, which runSelectionCriteria wraps.
      return (int) ((Long) result.get(0)).longValue() > 0;
   }

   /*
    * Whether the person's SSN is SSA verified.
    */
   private boolean isSsnStatusVerified(VPIDEntityKey vpidEntityKey) throws Exception {
      // Identity traits come from the person service delegate for the VPID.
      PersonIdentityTraits iTraits = psDelegateService.getIdentityTraits(vpidEntityKey);
      SSN ssn = iTraits.getSsn();

      // A person with no SSN counts as not verified.
      return ssn == null ? false : ssn.isSsaVerificationStatusVerified();
   }

   /*
    * Current IVM income year, derived from the cut off date (MMDD) system parameter.
    */
   private int getCurrentIY() throws ServiceException {
      // The parameter value is expected as MMDD: the first two characters are the month, the rest
      // the day.
      String incomeYearCutOff = this.systemParamService.getByName("IVM DM IY Cut Off Date").getValue();

      // trim tolerates padding; a value that is not numeric throws an unchecked
      // NumberFormatException, which propagates without being wrapped.
      int cutOffMonth = Integer.parseInt(incomeYearCutOff.substring(0, 2).trim());
      int cutOffDay = Integer.parseInt(incomeYearCutOff.substring(2).trim());
      Calendar calendar = Calendar.getInstance();
      int currentYear = calendar.get(Calendar.YEAR);
      // Calendar.MONTH is zero-based, so 1 is added to compare with the one-based cut-off month.
      int currentMonth = calendar.get(Calendar.MONTH) + 1;
      int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

      // On or after the cut off date of the calendar year. With "0315", 15 March and 2 May are
      // after the cut off, 14 March is not.
      boolean afterCutOff = (currentMonth > cutOffMonth) || (currentMonth == cutOffMonth && currentDay >= cutOffDay);

      // With calendar year C, a date on or after the cut-off gives C-1 and an earlier date gives
      // C-2. The check uses the default time zone from Calendar.getInstance.
      return afterCutOff ? currentYear - 1 : currentYear - 2;

   }

   /*
    * (non-Javadoc)
    * 
    * @see gov.va.med.esr.service.IVMDMService#getMostRecentIVMMigratedYear(gov.va.med.esr.common.model.person.id.PersonEntityKey)
    */
   public Integer getMostRecentIVMMigratedYear(PersonEntityKey person) throws ServiceException {

      // A null person throws NullPointerException here; there is no Validate check.
      Serializable param = new BigDecimal(person.getKeyValueAsString());

      try {
         List list = this.genericDAO.findByNamedQueryAndNamedParam(QUERY_GET_MOST_RECENT_MIGRATED_YEAR_BY_PERSON,
            PERSON_ID_PARAM_NAME, param);

         // The first row is cast to Integer; null when the person has no migrated year.
         return list.isEmpty() ? null : (Integer) list.get(0);
      }
      catch (DAOException e) {
         throw new ServiceException("Failed to get most recent migrated year for person " + param, e);
      }
   }
   
   /*
    * (non-Javadoc)
    * 
    * @see gov.va.med.esr.service.IVMDMService#findIVMMigration(gov.va.med.esr.common.model.person.id.PersonEntityKey,
    * java.lang.Integer, gov.va.med.esr.common.model.lookup.MessageStatus.Code)
    */
   public IVMMigration findIVMMigration(PersonEntityKey personKey, Integer incomeYear, MessageStatus.Code status) throws ServiceException {
      Validate.notNull(personKey, "A person key must not be null");
      Validate.notNull(incomeYear, "Income year must not be null");
      Validate.notNull(status, "status must not be null");

      try {

         String[] paramNames = new String[] { PERSON_ID_PARAM_NAME, INCOME_YEAR_PARAM_NAME, STATUS_PARAM_NAME};
         // The status is bound by its code string, not the MessageStatus entity.
         Object[] paramValues = new Object[] { new BigDecimal(personKey.getKeyValueAsString()), incomeYear, status.getCode() };

         List list = this.genericDAO.findByNamedQueryAndNamedParam(QUERY_GET_IVM_MIGRATION_BY_PERSON_INCOME_YEAR_STATUS,
                  paramNames, paramValues);

         // First row only; null when no migration has that status for the year.
         return list.isEmpty() ? null : (IVMMigration) list.get(0);

      }
      catch (DAOException e) {
         throw new ServiceException("Failed to get a list of IVM Migrations for person " + personKey.getKeyValue(), e);
      }

   }   
   
   /*
    * (non-Javadoc)
    * 
    * @see gov.va.med.esr.service.IVMDMService#getLatestHECLegacyYear(gov.va.med.esr.common.model.person.id.PersonEntityKey)
    */
   public Integer getLatestHECLegacyYear(PersonEntityKey person) throws ServiceException{
      
      // Same query and result as getLatestMigratedYear, including null when nothing is found.
      return getLatestMigratedYear(person);
      
   }
   
   /*
    *  (non-Javadoc).
    * 
    * @see gov.va.med.esr.service.IVMDMService#findIVMMigrationsWithCompleteOrPendingStatus(gov.va.med.esr.common.model.person.id.PersonEntityKey)
    */    
    public Set findIVMMigrationsWithCompleteOrPendingStatus(PersonEntityKey person) throws ServiceException{
                
       Set data = new HashSet();
       
       Validate.notNull(person, "A person key must not be null");
             
       try {
          
          String[] paramNames = new String[] { PERSON_ID_PARAM_NAME };
          Object[] paramValues = new Object[] { new BigDecimal(person.getKeyValueAsString()) };
       
          // The named query decides which statuses count as complete or pending; nothing is
          // filtered here.
          List list = this.genericDAO.findByNamedQueryAndNamedParam(QUERY_GET_IVM_DATA_FOR_ADVICE, paramNames, paramValues);

          if (list.isEmpty()){
             return data;
          }
          
          // Copied into a HashSet, so order is lost; archivePreviousMigrations relies only on the
          // set's membership.
          for (Iterator i = list.iterator(); i.hasNext();) {
             IVMMigration ivm = (IVMMigration) i.next();
             
             
             
             data.add(ivm);
          }
       
       }
            
       catch (DAOException e) {
          throw new ServiceException("Failed to get a list of IVM migration records", e);
       }
       
       return data;    
    }   
   
   private Integer getLatestMigratedYear(PersonEntityKey person) throws ServiceException {

      // The key is converted like the other person lookups; a null person throws
      // NullPointerException.
      Serializable param = new BigDecimal(person.getKeyValueAsString());

      try {
         List list = this.genericDAO.findByNamedQueryAndNamedParam(QUERY_GET_LATEST_MIGRATED_YEAR_BY_PERSON, PERSON_ID_PARAM_NAME,
                  param);

         // Null when no migrated year exists; getNonIYSpecificChangeYears then adds nothing.
         return list.isEmpty() ? null : (Integer) list.get(0);
      }
      catch (DAOException e) {
         throw new ServiceException("Failed to get lastest migrated year for person " + param, e);
      }
   }

   /*
    * (NON-Javadoc)
    * 
    * @see gov.va.med.esr.service.IVMDMService#updateErrorReasonData(java.lang.Integer, java.lang.String, java.lang.String, java.lang.String)
    */   
   public boolean updateErrorReasonData(Integer incomeYear, String icn, String date, String errorReason) throws ServiceException {

      // Looked up by ICN and income year; a null ICN or year throws IllegalArgumentException from
      // that lookup.
      IVMMigration ivmMigration = findIVMMigration(icn, incomeYear);      
      
      if (ivmMigration != null) {
         // An empty or null reason keeps any existing failure reason instead of clearing it.
         if (StringUtils.isNotEmpty(errorReason)) {
            ivmMigration.setLoadFailureReason(errorReason);
         }
         // An empty date clears the migration date, so shouldRemigrate and
         // handleIncomeYearSpecificChange then treat the row as not migrated. A non-empty date is
         // not parsed, and the stored date is kept.
         if(StringUtils.isEmpty(date)){
            ivmMigration.setMigrationDate(null);
         }
         
         // The remigrate flag is always reset when error data is recorded.
         ivmMigration.setRemigrate(false);

         try {
            this.genericDAO.saveObject(ivmMigration);
         }
         catch (DAOException e) {
            throw new ServiceException("Failed to save a IVM Migration for "+ivmMigration.getEntityKey().getKeyValueAsString() , e);
         }

         return true;
      }

      // False means no migration matched the ICN and year, and nothing was saved.
      return false;

   }
   
   /*(non-Javadoc)
    * @see gov.va.med.esr.service.IVMDMService#updateClearLoadError(java.lang.String, java.lang.String, gov.va.med.esr.common.model.ivmdm.IVMClearLoadErrorStatistics)
    */
   public void updateClearLoadError(String icn, String incomeYear,
         IVMClearLoadErrorStatistics loadErrorStats) throws ServiceException {

      // new Integer parses the string; a non-numeric income year throws NumberFormatException
      // before any lookup.
      IVMMigration ivmMigration = this.findIVMMigration(icn,
            new Integer(incomeYear));

      // A missing migration and a migration without a failure reason both count as no error
      // reason, and nothing is saved.
      if (!isErrorReasonExists(ivmMigration)) {
         loadErrorStats.incrementNoErrorReasonsExistsCount();
      }
      else {
         // The reason is cleared first, then shouldRemigrate decides whether the row goes back
         // out.
         ivmMigration.setLoadFailureReason(null);

         if (shouldRemigrate(ivmMigration)) {
            ivmMigration.setRemigrate(true);
         }
         else {
            // Rows that were never migrated and no longer meet the criteria are counted and kept
            // with remigrate false.
            loadErrorStats.incrementNoLongerMeetingCriteriaCount();
            ivmMigration.setRemigrate(false);
         }
         
         try {
            // Only the branch that had an error reason saves; the no-error branch only updates the
            // statistics.
            this.genericDAO.saveObject(ivmMigration);
         }
         catch (DAOException e) {
            throw new ServiceException("Failed to save a IVM Migration for "+ivmMigration.getEntityKey().getKeyValueAsString() , e);
         }
      }
   }
   
   /*
    * (non-Javadoc)
    * 
    * @see gov.va.med.esr.service.IVMDMService#updateIVMCandidateRetrieval(java.util.Set)
    */
   public IVMCandidateInfo[] updateIVMCandidateRetrieval(Set candidateSet) throws ServiceException{      
      
      int i=0;
      
      // One slot per set element; a null set gives an empty array and skips the loop.
      IVMCandidateInfo[] eeIVMCandidateInfo = new IVMCandidateInfo[candidateSet!=null?candidateSet.size():0];
      Iterator itr = candidateSet!=null?candidateSet.iterator():null;
      while(itr!=null && itr.hasNext()){
         IVMCandidateInfo ivmCandidateInfo = new IVMCandidateInfo();
         IVMMigration ivmCandidate = (IVMMigration) itr.next();
         
         // A null element still takes a slot, holding an IVMCandidateInfo with no fields set.
         if(ivmCandidate!=null){
            if(logger.isInfoEnabled()) logger.info("Going to person service for: " + ivmCandidate);
            // One person service call per candidate to resolve the VPID from the person key.
            ivmCandidateInfo.setVpid(getPersonService().getVPIDByPersonId(ivmCandidate.getPersonEntityKey()).getVPID());
            if(logger.isInfoEnabled()) logger.info("Completed person service call for: " + ivmCandidate);
            if(logger.isInfoEnabled()) logger.info("Going to set income year for: " + ivmCandidate);
            ivmCandidateInfo.setIncomeYear(ivmCandidate.getIncomeYear());
            if(logger.isInfoEnabled()) logger.info("Completed set income year for: " + ivmCandidate);
            if(logger.isInfoEnabled()) logger.info("Going to set transaction retrieving entity key: " + ivmCandidate);
            // The transaction id is the migration's own entity key as a string; updateIVMStatus
            // looks migrations up through the identifier query.
            ivmCandidateInfo.setTransactionId(ivmCandidate.getEntityKey().getKeyValueAsString());
            if(logger.isInfoEnabled()) logger.info("Completed set transaction retrieving entity key: " + ivmCandidate);
            
            if(logger.isInfoEnabled()) logger.info("Going to decide on saving " + ivmCandidate);
            // The stored status code is compared with the AWAITING_ACKNOWLEDGEMENT name; rows
            // already in that state are not saved again, while the rest are saved with the new
            // status.
            if(!MessageStatus.AWAITING_ACKNOWLEDGEMENT.getName().equals(ivmCandidate.getStatus().getCode())){
               if(logger.isInfoEnabled()) logger.info("Going to save ivm migration " + ivmCandidate);
               saveIVMMigration(ivmCandidate, MessageStatus.AWAITING_ACKNOWLEDGEMENT);
               if(logger.isInfoEnabled()) logger.info("Completed save ivm migration " + ivmCandidate);
            }
            
            logger.info("Ended task within loop for ="+ivmCandidate);        
         }
         // Slots fill in iteration order, so array positions follow the set's iteration order.
         eeIVMCandidateInfo[i] = ivmCandidateInfo;
         i++;
      }
      if(logger.isInfoEnabled()) logger.info("Outside while loop - Returning candidate info array to caller ="+eeIVMCandidateInfo.length);
        
      return eeIVMCandidateInfo;
   }   
   
   public IvmLetterCandidateInfo[] updateIVMLetterCandidateRetrieval(Set letterCandidates) throws ServiceException {      
      
      int i=0;
      
      // Sized like the candidate array above; a null set gives an empty array.
      IvmLetterCandidateInfo[] ivmLetterCandidateInfos = new IvmLetterCandidateInfo[letterCandidates!=null?letterCandidates.size():0];
      Iterator itr = letterCandidates!=null?letterCandidates.iterator():null;
      while(itr!=null && itr.hasNext()){
         IvmLetterCandidateInfo ivmLetterCandidateInfo = new IvmLetterCandidateInfo();
         CommsLogEntry entry = (CommsLogEntry) itr.next();
         
         // A null entry leaves an empty IvmLetterCandidateInfo in its slot.
         if(entry!=null) {
            ivmLetterCandidateInfo.setVpid(getPersonService().getVPIDByPersonId(entry.getPersonIdEntityKey()).getVPID());
            ivmLetterCandidateInfo.setIvmCaseNumber(entry.getIvmCaseNumber());
            // The entry's form number is sent as the letter code.
            ivmLetterCandidateInfo.setIvmLetterCode(entry.getFormNumber());
            ivmLetterCandidateInfo.setIvmLetterMailedDate(entry.getMailingDate());
            
            List<MailingStatusLink> links = entry.getMailingStatusLinks();
            // One status slot per mailing status link; a null link list gives an empty array, so
            // the collection is never built from null.
            IvmLetterStatusInfo[] ivmLetterStatusInfos = links!=null?new IvmLetterStatusInfo[links.size()]:new IvmLetterStatusInfo[0];
            if(links!=null) {
               int j=0;
               for(Iterator it = links.iterator();it.hasNext();) {
                  MailingStatusLink link = (MailingStatusLink) it.next();
                  IvmLetterStatusInfo ivmLetterStatusInfo = new IvmLetterStatusInfo();
                  // Each status carries the parent entry's comms log id, with the link's creation
                  // time and mailing status code.
                  ivmLetterStatusInfo.setCommunicationId(entry.getCommsLogIdString());
                  ivmLetterStatusInfo.setRecordModifiedDate(link.getCreatedOn());
                  ivmLetterStatusInfo.setLetterCommunicationStatus(link.getMailingStatus().getCode());
                  
                  ivmLetterStatusInfos[j] = ivmLetterStatusInfo;
                  j++;
               }
            }
            // Wrapped in a collection even when empty, so every non-null entry gets a status
            // collection.
            IvmLetterStatusCollection ivmLetterStatusCollection = new IvmLetterStatusCollection(ivmLetterStatusInfos);
            ivmLetterCandidateInfo.setIvmLetterStatuses(ivmLetterStatusCollection);
         }
         ivmLetterCandidateInfos[i] = ivmLetterCandidateInfo;
         i++;
      }
        
      return ivmLetterCandidateInfos;
   }

   public void updateCommLogEntriesSentToIVMFlag(Set letterCandidates) throws ServiceException {
      IvmLetterCandidateInfo[] ivmLetterCandidateInfos = new IvmLetterCandidateInfo[letterCandidates!=null?letterCandidates.size():0];
      Iterator itr = letterCandidates!=null?letterCandidates.iterator():null;
      while(itr!=null && itr.hasNext()){
         CommsLogEntry entry = (CommsLogEntry) itr.next();
         // Each entry gets sentToIVM set to FALSE and is updated through the comms log service,
         // one update call per entry.
         entry.setSentToIVM(Boolean.FALSE);
         getCommsLogService().update(entry);
      }
   }
   
   /*
    * (non-Javadoc)
    * 
    * @see gov.va.med.esr.service.IVMDMService#updateIVMStatus(java.math.BigDecimal, java.lang.String)
    */
   public boolean updateIVMStatus(BigDecimal transactionId, String status) throws ServiceException{      
      // transactionId is matched against the migration identifier; no match leaves everything
      // unchanged.
      IVMMigration ivmRecord = findIVMMigration(transactionId); 
      String errMsg = status;      
      
      // Messages over 1500 characters are cut to their first 1500; for example a 2000-character
      // message is stored as characters 0 to 1499.
      if (status != null && status.length() > 1500){
         errMsg = status.substring(0, 1500);
      } 

      if(logger.isInfoEnabled()) logger.info("IVM Record found = record id: "+((ivmRecord==null)?"":ivmRecord.getEntityKey())+" , uncoming transation id: "+transactionId);
      
      boolean updated = false;
      if (ivmRecord != null){
         updated = true; 
         // A null or empty status means success: the migration date becomes now, the failure
         // reason takes the null or empty status, and the row is saved COMPLETE.
         if(status == null || status.equals("")){  
            ivmRecord.setMigrationDate(new Date());
            ivmRecord.setLoadFailureReason(status); 
            saveIVMMigration(ivmRecord, MessageStatus.COMPLETE);
            
            // Runs after the COMPLETE save, and archivePreviousMigrations skips this record by
            // entity key, so only older complete rows of the same year are moved.
            archivePreviousMigrations(ivmRecord);
            
            if(logger.isInfoEnabled()) logger.info("Saved Status to complete for transaction id: "+" = "+transactionId );  
         }
         else{
            // Error path: the truncated message becomes the failure reason; the migration date is
            // left as it was.
            ivmRecord.setLoadFailureReason(errMsg); 
            saveIVMMigration(ivmRecord, MessageStatus.ERROR);
            
            if(logger.isInfoEnabled()) logger.info("Saved Status to Error for transaction id: "+" = "+transactionId );  
         }         
      }
      if(logger.isInfoEnabled()) logger.info("Completed archiving/updating for transaction id: "+" = "+transactionId );

    
      // True whenever a record was found, whichever path was taken.
      return updated;
   } 
   
   public void archivePreviousMigrations(IVMMigration ivmRecord) throws ServiceException{
      // Candidates come from the complete-or-pending query for the same person.
      Set previousMigrations = findIVMMigrationsWithCompleteOrPendingStatus(ivmRecord.getPersonEntityKey());
      
      for (Iterator iter = previousMigrations.iterator(); iter.hasNext();) {
         IVMMigration prev = (IVMMigration) iter.next();
         
         // Only rows of the same income year whose status description equals Complete are
         // archived; pending rows stay.
         if((prev.getIncomeYear().equals(ivmRecord.getIncomeYear())) &&
               (prev.getStatus().getDescription().equals(STATUS_COMPLETE))){
            try {
               // The record that just completed is never archived against itself.
               if(!prev.getEntityKey().equals(ivmRecord.getEntityKey())){
                  IVMMigrationArchive ar = new IVMMigrationArchive(prev);
                  // The archive copy is saved before the original is removed, so a failing save
                  // leaves the original row in place.
                  genericDAO.saveObject(ar);
                  genericDAO.removeObject(prev.getEntityKey());
                  
                  if(logger.isDebugEnabled()) logger.debug("Archived IVM MIGRATE_ID:="+prev.getEntityKey().getKeyValueAsString());
               }
            }
            catch (DAOException e) {
               throw new ServiceException("Failed to ARCHIVE a completed IVM migration: "+ivmRecord.getEntityKey().getKeyValueAsString(), e);
            }
         }
      }
      
   } 

   /*
    * A migration is remigrated if it was migrated before or still meets the selection criteria.
    */
   private boolean shouldRemigrate(IVMMigration ivmMigration) throws ServiceException {

      Validate.notNull(ivmMigration, "IVMMigration Object must not be null.");

      // A row that has been migrated before is always remigrated, without checking the criteria.
      if (ivmMigration.getMigrationDate() != null) {
         return true;
      }

      // Otherwise the full selection criteria, the query plus SSN verification, decide, using the
      // row's own ICN and income year.
      return meetSelectionCriteria(ivmMigration.getPersonEntityKey(), ivmMigration.getIcn(), ivmMigration.getIncomeYear());
   }
   
   /*
    * Whether the migration exists and has a load failure reason.
    */
   private boolean isErrorReasonExists(IVMMigration ivmMigration) {
      // Null-safe: a null migration gives false rather than an exception.
      return (ivmMigration == null || ivmMigration.getLoadFailureReason() == null) ? false : true;
   }
   
   /**
    * Get the genericDAO property.
    * 
    * @return genericDAO.
    */
   public DAOOperations getGenericDAO() {
      return this.genericDAO;
   }

   /**
    * Set the genericDAO property.
    * 
    * @param dao
    *           The DAOOperations to set for the genericDAO property.
    */
   public void setGenericDAO(DAOOperations dao) {
      this.genericDAO = dao;
   }
   
   /*************************************************************************/
   /* DI getters/setters */
   /*************************************************************************/
   public void setSystemParameterService(SystemParameterService systemParamService) {
      this.systemParamService = systemParamService;
   }

   public void setLookupService(LookupService lookupService) {
      this.lookupService = lookupService;
   }

   public void setPsDelegateService(PSDelegateService psDelegateService) {
      this.psDelegateService = psDelegateService;
   }

   public PersonService getPersonService() {
      return personService;
   }

   public void setPersonService(PersonService personService) {
      this.personService = personService;
   }

   public int getIvmCandidateLimit() {
      // Read on each findIVMMigrationData call, so a change through the setter takes effect on the
      // next call.
      return ivmCandidateLimit;
   }

   public void setIvmCandidateLimit(int ivmCandidateLimit) {
      this.ivmCandidateLimit = ivmCandidateLimit;
   }

   public CommsLogService getCommsLogService() {
      return commsLogService;
   }

   public void setCommsLogService(CommsLogService commsLogService) {
      this.commsLogService = commsLogService;
   }
   
}
