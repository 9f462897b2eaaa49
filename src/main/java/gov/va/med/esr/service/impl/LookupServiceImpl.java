/*
 * Resolves lookup entities by code or by name, and lists all entities of a lookup class, all
 * through the LookupsDAO. Every path first checks that the class is a concrete subclass of
 * AbstractLookup and then asks the DAO. For single lookups, a null argument, a DAO failure or a
 * missing row becomes an UnknownLookupCodeException. The typed getters only fix the class for
 * getByCode and cast the result, and those taking a Code type go through the AbstractCode
 * overload.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.lookup.AddressType;
import gov.va.med.esr.common.model.lookup.AssetType;
import gov.va.med.esr.common.model.lookup.CCNTransmissionStatusType;
import gov.va.med.esr.common.model.lookup.CCNTransmissionType;
import gov.va.med.esr.common.model.lookup.ComAACRejectReasonType;
import gov.va.med.esr.common.model.lookup.ComLetterTemplateType;
import gov.va.med.esr.common.model.lookup.ComMailingStatusType;
import gov.va.med.esr.common.model.lookup.ComMailingTriggerType;
import gov.va.med.esr.common.model.lookup.CombatPayType;
import gov.va.med.esr.common.model.lookup.County;
import gov.va.med.esr.common.model.lookup.EligibilityVerificationSource;
import gov.va.med.esr.common.model.lookup.ExpenseType;
import gov.va.med.esr.common.model.lookup.HandBookMailStatusType;
import gov.va.med.esr.common.model.lookup.HandBookRequestStatusType;
import gov.va.med.esr.common.model.lookup.IncomeTestType;
import gov.va.med.esr.common.model.lookup.IncomeType;
import gov.va.med.esr.common.model.lookup.Indicator;
import gov.va.med.esr.common.model.lookup.InsuredRelationship;
import gov.va.med.esr.common.model.lookup.MessageStatus;
import gov.va.med.esr.common.model.lookup.MonetaryBenefitType;
import gov.va.med.esr.common.model.lookup.PhoneType;
import gov.va.med.esr.common.model.lookup.SSAVerificationStatus;
import gov.va.med.esr.common.model.lookup.SSNType;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.persistent.lookup.LookupsDAO;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.UnknownLookupCodeException;
import gov.va.med.esr.service.UnknownLookupTypeException;
import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;
import gov.va.med.fw.persistent.DAOException;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;

import java.lang.reflect.Modifier;
import java.util.List;

import org.apache.commons.lang.Validate;

/**
 * Lookup service over a LookupsDAO (property lookupsDAO).
 */
public class LookupServiceImpl extends AbstractComponent implements LookupService {

	/**
	 * Set by injection and required by afterPropertiesSet; every lookup reads through it.
	 */
	private LookupsDAO lookupsDAO;

	public LookupsDAO getLookupsDAO() {
		return lookupsDAO;
	}

	public void setLookupsDAO(LookupsDAO lookupsDAO) {
		this.lookupsDAO = lookupsDAO;
	}

	public void afterPropertiesSet() throws Exception {
		super.afterPropertiesSet();
		// A missing DAO fails bean startup with IllegalArgumentException, so no lookup method
		// needs its own null check on it.
		Validate.notNull(lookupsDAO, "A lookupsDAO is needed");
	}

	public AbstractLookup getByCode(Class type, String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		// The class is checked before the code, so a bad class given with a null code reports the
		// type error.
		checkType(type);
		// A null code never reaches the DAO and is reported as an unknown code.
		if (code == null) {
			// The message names the class by its simple name, for example County for the county
			// lookup.
			throw new UnknownLookupCodeException("No " + type.getSimpleName() + " has a null code");
		}
		AbstractLookup lookup;
		try {
			lookup = lookupsDAO.getByCode(type, code);
		} catch (DAOException e) {
			// A DAO failure is also reported as an unknown code, with the DAO exception as its
			// cause, so callers that catch only UnknownLookupCodeException also see read failures.
			throw new UnknownLookupCodeException("Failed to read the " + type.getSimpleName() + " with code " + code, e);
		}
		// A missing row is never returned as null; callers get either a lookup or an exception.
		if (lookup == null) {
			throw new UnknownLookupCodeException("Unknown " + type.getSimpleName() + " code: " + code);
		}
		return lookup;
	}

	public AbstractLookup getByCode(Class type, AbstractCode code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		// A null code object becomes a null code string, which the String overload then rejects.
		return getByCode(type, code == null ? null : code.getCode());
	}

	public AbstractLookup getByName(Class type, String name) throws UnknownLookupTypeException, UnknownLookupCodeException {
		// Uses the same order of checks as getByCode, with the name in place of the code.
		checkType(type);
		if (name == null) {
			throw new UnknownLookupCodeException("No " + type.getSimpleName() + " has a null name");
		}
		AbstractLookup lookup;
		try {
			lookup = lookupsDAO.getByName(type, name);
		} catch (DAOException e) {
			// As in getByCode, read failures become UnknownLookupCodeException with the DAO
			// exception as their cause.
			throw new UnknownLookupCodeException("Failed to read the " + type.getSimpleName() + " named " + name, e);
		}
		if (lookup == null) {
			throw new UnknownLookupCodeException("Unknown " + type.getSimpleName() + " name: " + name);
		}
		return lookup;
	}

	public List findAll(Class type) throws ServiceException {
		checkType(type);
		try {
			// The list comes straight from the DAO with no check on it. Unlike the single lookups,
			// a failure here is a plain ServiceException.
			return lookupsDAO.findAll(type);
		} catch (DAOException e) {
			throw new ServiceException("Failed to read the lookups of " + type.getSimpleName(), e);
		}
	}

	public AddressType getAddressTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		// Each typed getter below fixes the class and casts the result of getByCode, so it throws
		// the same exceptions for unknown or null codes.
		return (AddressType) getByCode(AddressType.class, code);
	}

	public AssetType getAssetTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (AssetType) getByCode(AssetType.class, code);
	}

	public CCNTransmissionStatusType getCCNTransmissionStatusTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (CCNTransmissionStatusType) getByCode(CCNTransmissionStatusType.class, code);
	}

	public CCNTransmissionType getCCNTransmissionTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (CCNTransmissionType) getByCode(CCNTransmissionType.class, code);
	}

	public ComAACRejectReasonType getComAACRejectReasonTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (ComAACRejectReasonType) getByCode(ComAACRejectReasonType.class, code);
	}

	public ComLetterTemplateType getComLetterTemplateTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (ComLetterTemplateType) getByCode(ComLetterTemplateType.class, code);
	}

	public ComMailingStatusType getComMailingStatusTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		// CommsLogServiceImpl reads its closed and mailed statuses through this getter, once per
		// call and before changing any entry.
		return (ComMailingStatusType) getByCode(ComMailingStatusType.class, code);
	}

	public ComMailingTriggerType getComMailingTriggerTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (ComMailingTriggerType) getByCode(ComMailingTriggerType.class, code);
	}

	public CombatPayType getCombatPayTypeByCode(CombatPayType.Code code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		// Code-typed getters such as this one use the AbstractCode overload, which takes the
		// string from code.getCode().
		return (CombatPayType) getByCode(CombatPayType.class, code);
	}

	public County getCountyByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (County) getByCode(County.class, code);
	}

	public EligibilityVerificationSource getEligibilityVerificationSourceByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (EligibilityVerificationSource) getByCode(EligibilityVerificationSource.class, code);
	}

	public ExpenseType getExpenseTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (ExpenseType) getByCode(ExpenseType.class, code);
	}

	public HandBookMailStatusType getHandBookMailingStatusTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (HandBookMailStatusType) getByCode(HandBookMailStatusType.class, code);
	}

	public HandBookRequestStatusType getHandBookRequestStatusTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (HandBookRequestStatusType) getByCode(HandBookRequestStatusType.class, code);
	}

	public IncomeTestType getIncomeTestTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (IncomeTestType) getByCode(IncomeTestType.class, code);
	}

	public IncomeType getIncomeTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (IncomeType) getByCode(IncomeType.class, code);
	}

	public Indicator getIndicatorByCode(Indicator.Code code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		// As with the combat pay getter, a null Indicator.Code ends in UnknownLookupCodeException,
		// not a NullPointerException.
		return (Indicator) getByCode(Indicator.class, code);
	}

	public InsuredRelationship getInsuredRelationshipByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (InsuredRelationship) getByCode(InsuredRelationship.class, code);
	}

	public MessageStatus getMessageStatusByCode(MessageStatus.Code code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		// The message status code also goes through the AbstractCode overload.
		return (MessageStatus) getByCode(MessageStatus.class, code);
	}

	public MonetaryBenefitType getMonetaryBenefitTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (MonetaryBenefitType) getByCode(MonetaryBenefitType.class, code);
	}

	public PhoneType getPhoneTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (PhoneType) getByCode(PhoneType.class, code);
	}

	public SSAVerificationStatus getSSAVerificationStatusByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (SSAVerificationStatus) getByCode(SSAVerificationStatus.class, code);
	}

	public SSNType getSSNTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (SSNType) getByCode(SSNType.class, code);
	}

	public VAFacility getVaFacilityByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException {
		return (VAFacility) getByCode(VAFacility.class, code);
	}

	// Only concrete subclasses of AbstractLookup are lookup classes.
	private void checkType(Class type) throws UnknownLookupTypeException {
		// The checks run in this order so that a null class stops the test before isAssignableFrom
		// is called with it. AbstractLookup itself fails the abstract test, and a null class shows
		// as null in the message.
		if (type == null || !AbstractLookup.class.isAssignableFrom(type) || Modifier.isAbstract(type.getModifiers())) {
			throw new UnknownLookupTypeException("Not a lookup class: " + (type == null ? null : type.getName()));
		}
	}
}
