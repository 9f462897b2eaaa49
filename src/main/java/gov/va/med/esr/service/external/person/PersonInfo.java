/*
 * Serializable carrier for a veteran's name parts, SSN text, gender, date of birth, SSA
 * verification status and date, and the facilities where the person is known. Accessors store and
 * return values as given, with no validation or formatting. The facility data is one
 * VamcDataCollection that wraps a VamcInfo array, so reaching a facility takes two steps, and
 * either step may be null.
 */
package gov.va.med.esr.service.external.person;

import gov.va.med.esr.service.external.person.collections.VamcDataCollection;

import java.io.Serializable;
import java.util.Date;

/**
 * Identity and VAMC data of a veteran for external callers.
 */
public class PersonInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String lastName;
	private String firstName;
	private String middleName;
	private String prefix;
	private String suffix;
	/**
	 * Kept as free text; no digit count or separators are enforced here.
	 */
	private String ssnText;
	private String gender;
	/**
	 * The date of birth is a String, not a Date; this class neither parses it nor fixes its
	 * format.
	 */
	private String dob;
	private String ssaVerificationStatus;
	/**
	 * The getter returns this Date itself, not a copy.
	 */
	private Date ssaVerificationDate;
	/**
	 * Null until set; the setter stores the caller's collection by reference.
	 */
	private VamcDataCollection vamcData;

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public String getSsnText() {
		return ssnText;
	}

	public void setSsnText(String ssnText) {
		this.ssnText = ssnText;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getDob() {
		return dob;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public String getSsaVerificationStatus() {
		return ssaVerificationStatus;
	}

	public void setSsaVerificationStatus(String ssaVerificationStatus) {
		this.ssaVerificationStatus = ssaVerificationStatus;
	}

	public Date getSsaVerificationDate() {
		return ssaVerificationDate;
	}

	public void setSsaVerificationDate(Date ssaVerificationDate) {
		this.ssaVerificationDate = ssaVerificationDate;
	}

	public VamcDataCollection getVamcData() {
		return vamcData;
	}

	public void setVamcData(VamcDataCollection vamcData) {
		this.vamcData = vamcData;
	}

}
