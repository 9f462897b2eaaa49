/*
 * Declares reads of lookups by class plus a String code, an AbstractCode or a name. It also
 * declares one typed getter per lookup class, which narrows the result from AbstractLookup to that
 * class. Both lookup exceptions extend ServiceException, so a caller may catch each one or the
 * common parent. findAll declares only ServiceException.
 */
package gov.va.med.esr.service;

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
import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;
import gov.va.med.fw.service.ServiceException;

import java.util.List;

/**
 * Reads lookups (reference data) by class and code. A class that is not a lookup class gives
 * UnknownLookupTypeException; a code no row has gives UnknownLookupCodeException.
 */
public interface LookupService {

	/**
	 * Returns AbstractLookup, so the caller casts to the class it passed; the typed getters below
	 * spare that cast.
	 */
	AbstractLookup getByCode(Class type, String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	/**
	 * Takes an AbstractCode instead of a String. The CombatPayType, Indicator and MessageStatus
	 * getters do the same with their nested Code types.
	 */
	AbstractLookup getByCode(Class type, AbstractCode code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	/**
	 * Matches on the lookup's name rather than its code, but declares the same two exceptions as
	 * the code forms.
	 */
	AbstractLookup getByName(Class type, String name) throws UnknownLookupTypeException, UnknownLookupCodeException;

	/** Every lookup of the class, ordered by code. */
	List findAll(Class type) throws ServiceException;

	/**
	 * From here on, each typed getter takes a String code unless noted and returns the named
	 * lookup class. Each declares both lookup exceptions.
	 */
	AddressType getAddressTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	AssetType getAssetTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	CCNTransmissionStatusType getCCNTransmissionStatusTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	CCNTransmissionType getCCNTransmissionTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	ComAACRejectReasonType getComAACRejectReasonTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	ComLetterTemplateType getComLetterTemplateTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	ComMailingStatusType getComMailingStatusTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	ComMailingTriggerType getComMailingTriggerTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	/**
	 * Takes CombatPayType.Code rather than a String, which ties the argument to that class's own
	 * Code type.
	 */
	CombatPayType getCombatPayTypeByCode(CombatPayType.Code code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	County getCountyByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	EligibilityVerificationSource getEligibilityVerificationSourceByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	ExpenseType getExpenseTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	HandBookMailStatusType getHandBookMailingStatusTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	HandBookRequestStatusType getHandBookRequestStatusTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	IncomeTestType getIncomeTestTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	IncomeType getIncomeTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	/**
	 * Takes Indicator.Code, a typed code like CombatPayType's above.
	 */
	Indicator getIndicatorByCode(Indicator.Code code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	InsuredRelationship getInsuredRelationshipByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	/**
	 * Takes MessageStatus.Code; the result can fill the status criterion of MessageLogCriteria.
	 */
	MessageStatus getMessageStatusByCode(MessageStatus.Code code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	MonetaryBenefitType getMonetaryBenefitTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	PhoneType getPhoneTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	SSAVerificationStatus getSSAVerificationStatusByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	SSNType getSSNTypeByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;

	/**
	 * Returns the VAFacility lookup for a String code.
	 */
	VAFacility getVaFacilityByCode(String code) throws UnknownLookupTypeException, UnknownLookupCodeException;
}
