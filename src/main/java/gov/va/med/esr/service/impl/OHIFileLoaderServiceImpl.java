/*
 * Loads other-health-insurance records from a text file, one record per line, and adds each as a
 * private insurance policy on the matching person. loadOHIFile resolves the file in the injected
 * directory and passes each line, parsed into an OHIFileRecord, to processOHIRecord.
 * processOHIRecord finds the person by ICN, builds the policy with its address, phones and
 * subscriber, runs the insurance rules and saves the person. The caller's ccnCode is recorded as
 * creator and modifier of every policy. Processing stops at the first failing line, and save has
 * already been called for the lines before it.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.ccn.OHIFileRecord;
import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.insurance.InsuranceSubscriber;
import gov.va.med.esr.common.model.insurance.PrivateInsurance;
import gov.va.med.esr.common.model.lookup.InsuredRelationship;
import gov.va.med.esr.common.model.lookup.PhoneType;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.party.Phone;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.esr.common.model.person.id.VPIDEntityKeyImpl;
import gov.va.med.esr.common.model.security.ESRUserPrincipalImpl;
import gov.va.med.esr.common.persistent.person.PersonDAO;
import gov.va.med.esr.service.OHIFileLoaderService;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.validation.ValidationMessages;

import java.io.File;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

import org.apache.commons.lang.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OHIFileLoaderServiceImpl extends AbstractRuleAwareServiceImpl implements OHIFileLoaderService {

	private PersonDAO personDAO = null;
	private String ohiFileDirectory = null;
	protected Logger logger = LogManager.getLogger(OHIFileLoaderServiceImpl.class);

	/**
	 * Both the DAO and the directory must have been injected; otherwise Validate throws
	 * IllegalArgumentException before any file access. The filename is resolved inside
	 * ohiFileDirectory with a "/" separator.
	 */
	public void loadOHIFile(String filename, String ccnCode) throws ServiceException {

		Validate.notNull(this.personDAO, "PersonDAO spring injection failed");
		Validate.notNull(this.ohiFileDirectory, "OHIFileDirectory spring injection failed");
		Validate.notNull(filename, "OHI Filename is required");
			
		// add location to file name
		filename = ohiFileDirectory + "/" + filename;
        logger.debug("ohiFileDirectory is: " + ohiFileDirectory);
        logger.debug("processing OHI file: " + filename +"...");
    	
        if (!new File(filename).exists()) {
    		String errMessage = "file: "+ filename +" does not exist";
    		logger.error(errMessage);
    		throw new ServiceException(errMessage);
        }
            
    	// try-with-resources closes the scanner whether the loop ends normally or by an exception.
    	// A ServiceException is logged and rethrown unchanged; any other exception is logged and
    	// wrapped with its message only.
    	try (Scanner fileScanner = getFileScanner(filename)) {
    		while (fileScanner.hasNextLine()) {
    			// Get a new OHIFileRecord
    			OHIFileRecord ohiRecord = new OHIFileRecord(fileScanner.nextLine());    			
    			processOHIRecord(ohiRecord, ccnCode);
    		}
    	} 
    	catch(ServiceException e) {
    		logger.error("got ServiceException: " + e.getMessage(), e);    		
    		throw(e);
    	} 
    	catch (Exception e) {
    		logger.error("got Exception: " + e.getMessage(), e);    		
    		throw new ServiceException(e.getMessage());
    	}
    }
	
	/**
	 * Throws when no person has the record's ICN, which ends the whole file load.
	 */
	protected void processOHIRecord(OHIFileRecord ohiRecord, String ccnCode) throws DAOException, ServiceException {
		
		logger.info("============In the beginning of processOHIRecord=============");
		VPIDEntityKey key = new VPIDEntityKeyImpl(ohiRecord.getIcn());
		Person person = personDAO.getByVPID(key);
		if (person == null) {
			throw new ServiceException("Person ICN: " + ohiRecord.getIcn() + " not found.");
		}
	
		if(logger.isDebugEnabled()){
			logger.debug("OHI file record:");
			logger.debug(ohiRecord.toString());		
		}
		
		// create Private Insurance
		PrivateInsurance insurance = new PrivateInsurance();
		insurance.setCompanyName(ohiRecord.getCompanyName());
		insurance.setGroupName(ohiRecord.getGroupName());
		insurance.setGroupNumber(ohiRecord.getGroupNumber());
		insurance.setPolicyNumber(ohiRecord.getPolicyNumber());
		insurance.setPolicyEffectiveDate(new ImpreciseDate(ohiRecord.getEffectiveDate()));
		insurance.setPolicyExpirationDate(new ImpreciseDate(ohiRecord.getExpirationDate()));
		// The caller's ccnCode becomes the user principal set as both creator and modifier.
		ESRUserPrincipalImpl principal = new ESRUserPrincipalImpl(ccnCode);
		insurance.setModifiedBy(principal);
		insurance.setCreatedBy(principal);
		
		// create Address
		logger.debug("doing Address...");
		Address addr = new Address();
		addr.setActive(true);
		addr.setLine1(ohiRecord.getAddressLine1());
		addr.setLine2(ohiRecord.getAddressLine2());
		addr.setLine3(ohiRecord.getAddressLine3());
		addr.setCity(ohiRecord.getCity());
		addr.setZipCode(ohiRecord.getZipCode());
		addr.setState(ohiRecord.getState());
		insurance.setAddress(addr);

		// create Phone
		logger.debug("doing Phones...");
		Phone busPhone = new Phone();
		busPhone.setType(getLookupService().getPhoneTypeByCode(PhoneType.CODE_BUSINESS.getName()));
		busPhone.setPhoneNumber(ohiRecord.getCarrierPhone());
		insurance.setBusinessPhone(busPhone);

		// create Fax
		Phone fax = new Phone();
		fax.setType(getLookupService().getPhoneTypeByCode(PhoneType.CODE_FAX.getName()));
		fax.setPhoneNumber(ohiRecord.getCarrierFax());
		insurance.setFax(fax);

		// create Subscriber
		logger.debug("doing Subscriber...");
		InsuranceSubscriber subscriber = new InsuranceSubscriber();
		subscriber.setName(ohiRecord.getPolicyHolderName());
		logger.debug("doing InsuredRelationship...");
		// getRelationshipCode throws for any relation other than self, spouse or other, ignoring
		// case. The name and description of the returned entry are then overwritten with the
		// file's raw text, and the entry is marked active.
		InsuredRelationship relationship = getRelationshipCode(ohiRecord);
		relationship.setName(ohiRecord.getPolicyHolderRelation());
		relationship.setDescription(ohiRecord.getPolicyHolderRelation());
		relationship.setActive(true);
		subscriber.setRelationship(relationship);
		insurance.setSubscriber(subscriber);
		
		// add Insurance to set of existing insurances
		logger.debug("adding Insurance...");
		// The report site is the facility with the HEC code, the same facility that is passed to
		// the rule service below.
		insurance.setReportSite(this.getLookupService().getVaFacilityByCode(VAFacility.CODE_HEC.getCode()));
		insurance.setPerson(person);
		// The person's insurances are copied into a new set together with the new policy, so the
		// person's own collection is not changed here before the rule service receives the
		// combined set.
		Set insuranceSet = new HashSet(person.getInsurances());
		insuranceSet.add(insurance);

		// validate insurance policy set
		ValidationMessages messages = getInsuranceRuleService().manageInsurancePolicies(insuranceSet, person, this.getLookupService().getVaFacilityByCode(VAFacility.CODE_HEC.getCode()));
		// Validation messages are only logged at error level; they do not stop the save below.
		if (messages != null && messages.getCount() > 0) {
			logger.error("insuranceRuleService.manageInsurancePolicies validation messages:");
			logger.error(messages.getAllMessageText());
		}
		
		// save person changes
		logger.debug("saving person changes...");
		this.getPersonService().save(person);
		
		logger.info("==============Insurance Data added==============");
	}

	/**
	 * Maps the holder relation to the lookup entry for veteran, spouse or other and sets that
	 * entry's code from the matching constant. A null record returns null.
	 */
	protected InsuredRelationship getRelationshipCode(OHIFileRecord ohiFileRecord) throws ServiceException {
		InsuredRelationship relationship = null;
		if (ohiFileRecord != null) {
			if (ohiFileRecord.getPolicyHolderRelation().equalsIgnoreCase("self")) {
				relationship = this.getLookupService().getInsuredRelationshipByCode(InsuredRelationship.CODE_VETERAN.getName());
				relationship.setCode(InsuredRelationship.CODE_VETERAN.getCode());
			} else if (ohiFileRecord.getPolicyHolderRelation().equalsIgnoreCase("spouse")) {
				relationship = this.getLookupService().getInsuredRelationshipByCode(InsuredRelationship.CODE_SPOUSE.getName());
				relationship.setCode(InsuredRelationship.CODE_SPOUSE.getCode());
			} else if (ohiFileRecord.getPolicyHolderRelation().equalsIgnoreCase("other")) {
				relationship = this.getLookupService().getInsuredRelationshipByCode(InsuredRelationship.CODE_OTHER.getName());
				relationship.setCode(InsuredRelationship.CODE_OTHER.getCode());
			} else {
				throw new ServiceException("Invalid Policy Holder Relation value: " + ohiFileRecord.getPolicyHolderRelation());
			}
		}
		return relationship;
	}

    
    /**
     * Any failure, whether the existence check or a FileNotFoundException from Scanner, becomes a
     * ServiceException saying the file was not found.
     */
    protected Scanner getFileScanner(String filename) throws ServiceException {
    	
    	try {
	    	File ohiFile = new File(filename);
	    	if (!ohiFile.exists()) 
	    		throw new ServiceException("OHI file not found: " + filename);
	    	return new Scanner(ohiFile);
    	}
    	catch (Exception ex) {
    		throw new ServiceException("OHI file not found: " + filename);
    	}
    }

	/**
	 * @return the personDAO
	 */
	public PersonDAO getPersonDAO() {
		return personDAO;
	}

	/**
	 * @param personDAO the personDAO to set
	 */
	public void setPersonDAO(PersonDAO personDAO) {
		this.personDAO = personDAO;
	}

	/**
	 * @return the ohiFileDirectory
	 */
	public String getOhiFileDirectory() {
		return ohiFileDirectory;
	}

	/**
	 * @param ohiFileDirectory the ohiFileDirectory to set
	 */
	public void setOhiFileDirectory(String ohiFileDirectory) {
		this.ohiFileDirectory = ohiFileDirectory;
	}
    

	
}
