/*
 * Holds one private insurance policy of a person: company and group names, group and policy
 * numbers, effective and expiration dates, address, business phone and fax, the subscriber and the
 * reporting facility. Besides plain accessors it has two overloads taking an ESRUserPrincipalImpl
 * that record that principal's name as creator or last modifier.
 */
package gov.va.med.esr.common.model.insurance;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.party.Phone;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.security.ESRUserPrincipalImpl;
import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A private health insurance policy of a person.
 */
public class PrivateInsurance extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Owning person; setPerson only assigns the field and changes nothing on the Person side.
	 */
	private Person person;
	private String companyName;
	private String groupName;
	private String groupNumber;
	private String policyNumber;
	/**
	 * Effective and expiration dates are separate values; nothing here checks that the expiration
	 * comes after the effective date.
	 */
	private ImpreciseDate policyEffectiveDate;
	private ImpreciseDate policyExpirationDate;
	private Address address;
	private Phone businessPhone;
	private Phone fax;
	/**
	 * Held by reference, so later changes to the subscriber object show through this policy.
	 */
	private InsuranceSubscriber subscriber;
	private VAFacility reportSite;

	public Person getPerson() {
		return this.person;
	}

	public void setPerson(Person person) {
		this.person = person;
	}

	public String getCompanyName() {
		return this.companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getGroupName() {
		return this.groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupNumber() {
		return this.groupNumber;
	}

	public void setGroupNumber(String groupNumber) {
		this.groupNumber = groupNumber;
	}

	public String getPolicyNumber() {
		return this.policyNumber;
	}

	public void setPolicyNumber(String policyNumber) {
		this.policyNumber = policyNumber;
	}

	public ImpreciseDate getPolicyEffectiveDate() {
		return this.policyEffectiveDate;
	}

	public void setPolicyEffectiveDate(ImpreciseDate policyEffectiveDate) {
		this.policyEffectiveDate = policyEffectiveDate;
	}

	public ImpreciseDate getPolicyExpirationDate() {
		return this.policyExpirationDate;
	}

	public void setPolicyExpirationDate(ImpreciseDate policyExpirationDate) {
		this.policyExpirationDate = policyExpirationDate;
	}

	public Address getAddress() {
		return this.address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public Phone getBusinessPhone() {
		return this.businessPhone;
	}

	public void setBusinessPhone(Phone businessPhone) {
		this.businessPhone = businessPhone;
	}

	public Phone getFax() {
		return this.fax;
	}

	public void setFax(Phone fax) {
		this.fax = fax;
	}

	public InsuranceSubscriber getSubscriber() {
		return this.subscriber;
	}

	public void setSubscriber(InsuranceSubscriber subscriber) {
		this.subscriber = subscriber;
	}

	public VAFacility getReportSite() {
		return this.reportSite;
	}

	public void setReportSite(VAFacility reportSite) {
		this.reportSite = reportSite;
	}

	/** Records the principal's name as creator. */
	public void setCreatedBy(ESRUserPrincipalImpl principal) {
		// A null principal records null; otherwise its getName result goes to the setCreatedBy
		// overload that takes the name itself, so the principal object is not kept.
		setCreatedBy(principal == null ? null : principal.getName());
	}

	/** Records the principal's name as last modifier. */
	public void setModifiedBy(ESRUserPrincipalImpl principal) {
		// Same rule for the modifier: a null principal gives null, otherwise only the name is
		// passed on.
		setModifiedBy(principal == null ? null : principal.getName());
	}
}
