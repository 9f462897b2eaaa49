/*
 * Describes one employment: employer name, occupation, status, address and phone. Person holds no
 * typed reference to this class, so the code that uses it is elsewhere. All values are stored and
 * returned unchanged, with no validation.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.model.party.Address;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.model.lookup.Lookup;

/**
 * Employment of a person or spouse.
 */
public class Employment extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private String employerName;
	private String occupation;
	/**
	 * Status is a generic Lookup rather than a typed code, and nothing here restricts which lookup
	 * may be set.
	 */
	private Lookup employmentStatus;
	/**
	 * The Address is stored by reference, so changes made through the returned object show in this
	 * employment.
	 */
	private Address employerAddress;
	private String employerPhone;

	public String getEmployerName() {
		return this.employerName;
	}

	public void setEmployerName(String employerName) {
		this.employerName = employerName;
	}

	public String getOccupation() {
		return this.occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public Lookup getEmploymentStatus() {
		return this.employmentStatus;
	}

	public void setEmploymentStatus(Lookup employmentStatus) {
		this.employmentStatus = employmentStatus;
	}

	public Address getEmployerAddress() {
		return this.employerAddress;
	}

	public void setEmployerAddress(Address employerAddress) {
		this.employerAddress = employerAddress;
	}

	public String getEmployerPhone() {
		return this.employerPhone;
	}

	public void setEmployerPhone(String employerPhone) {
		this.employerPhone = employerPhone;
	}
}
