/*
 * Carries the data for one 1095-B coverage record: the covered person's ICN, SSN, birth date and
 * name as strings, plus an error text and the MECPeriod of coverage. The Person constructor fills
 * the identity fields from a Person; the error text and coverage period are left for callers to
 * set.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.person.BirthRecord;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.esr.service.PersonIdentityTraits;
import java.io.Serializable;

/**
 * One 1095-B record: the covered person's identity and minimum essential coverage period.
 */
public class IRS1095B implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled from the person's VPID value by the Person constructor.
	 */
	private String IEN;
	private String SSN;
	private String DOB;
	private String firstName;
	private String middleName;
	private String lastName;
	private String suffix;
	/**
	 * Neither constructor sets this; it stays null until a caller records an error.
	 */
	private String errorText;
	private MECPeriod mecPeriod;

	public String getFirstName() {
		return this.firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getMiddleName() {
		return this.middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getLastName() {
		return this.lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getSuffix() {
		return this.suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public String getErrorText() {
		return this.errorText;
	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	public MECPeriod getMecPeriod() {
		return this.mecPeriod;
	}

	public void setMecPeriod(MECPeriod mecPeriod) {
		this.mecPeriod = mecPeriod;
	}

	public IRS1095B() {
		super();
	}

	/** Fills the record from the person: ICN, name, official SSN and birth date (from its identity traits when it holds none). */
	public IRS1095B(Person person) {
		super();
		// With a null person every field stays null, the same as with the no-arg constructor.
		if (person == null) {
			return;
		}
		this.IEN = person.getVPIDValue();
		PersonIdentityTraits traits = person.getIdentityTraits();
		// Uses the person's own legal name when present, and falls back to the traits' legal name
		// only when that is null and traits exist. Example: a person with no name but traits
		// holding one gives the traits name; with both missing the name is null and the four name
		// fields stay null.
		Name name = person.getLegalName() != null || traits == null ? person.getLegalName() : traits.getLegalName();
		if (name != null) {
			this.firstName = name.getGivenName();
			this.middleName = name.getMiddleName();
			this.lastName = name.getFamilyName();
			this.suffix = name.getSuffix();
		}
		SSN ssn = person.getOfficialSsn();
		// SSN stays null when the official SSN is missing or reports itself empty.
		if (ssn != null && !ssn.isEmpty()) {
			this.SSN = ssn.getSsnText();
		}
		BirthRecord birth = person.getBirthRecord();
		// DOB is stored as the birth date's standard-format string, and only when a birth record
		// with a date exists.
		if (birth != null && birth.getBirthDate() != null) {
			this.DOB = birth.getBirthDate().getStandardFormat();
		}
	}

	public String getIEN() {
		return this.IEN;
	}

	public void setIEN(String ien) {
		this.IEN = ien;
	}

	public String getSSN() {
		return this.SSN;
	}

	public void setSSN(String ssn) {
		this.SSN = ssn;
	}

	public String getDOB() {
		return this.DOB;
	}

	public void setDOB(String dob) {
		this.DOB = dob;
	}
}
