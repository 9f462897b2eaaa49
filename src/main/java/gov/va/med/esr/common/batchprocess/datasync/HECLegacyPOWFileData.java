/*
 * Holds one prisoner-of-war record read from the legacy synchronization file as a serializable
 * bean with a getter and setter for each field and no checks or conversions of its own. The
 * capture, release and entry dates are ImpreciseDate values, so each may carry only a year, or
 * only a year and month.
 */
package gov.va.med.esr.common.batchprocess.datasync;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.person.Name;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Prisoner of war record of the HEC legacy data synchronization file.
 */
public class HECLegacyPOWFileData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty Name, so callers can fill in its parts without a null check; setLegalName
	 * can still replace it with null.
	 */
	private Name legalName = new Name();
	private String ssn;
	private ImpreciseDate captureDate;
	private ImpreciseDate releaseDate;
	private String confinementLocation;
	private String casualtyPlace;
	private String source;
	private ImpreciseDate entered;
	private Integer daysIncarcirated;
	private String user;
	private String confirmed;
	/**
	 * A raw set that starts empty; getServiceNumbers returns this same set, so adding to the
	 * returned set changes the record, and setServiceNumbers replaces the set rather than copying
	 * it.
	 */
	private Set serviceNumbers = new HashSet();

	public Name getLegalName() {
		return legalName;
	}

	public void setLegalName(Name legalName) {
		this.legalName = legalName;
	}

	/**
	 * The property is exposed as SSN (getSSN/setSSN), not ssn; the stored text is neither checked
	 * nor formatted.
	 */
	public String getSSN() {
		return ssn;
	}

	public void setSSN(String ssn) {
		this.ssn = ssn;
	}

	public ImpreciseDate getCaptureDate() {
		return captureDate;
	}

	public void setCaptureDate(ImpreciseDate captureDate) {
		this.captureDate = captureDate;
	}

	public ImpreciseDate getReleaseDate() {
		return releaseDate;
	}

	public void setReleaseDate(ImpreciseDate releaseDate) {
		this.releaseDate = releaseDate;
	}

	public String getConfinementLocation() {
		return confinementLocation;
	}

	public void setConfinementLocation(String confinementLocation) {
		this.confinementLocation = confinementLocation;
	}

	public String getCasualtyPlace() {
		return casualtyPlace;
	}

	public void setCasualtyPlace(String casualtyPlace) {
		this.casualtyPlace = casualtyPlace;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public ImpreciseDate getEntered() {
		return entered;
	}

	public void setEntered(ImpreciseDate entered) {
		this.entered = entered;
	}

	public Integer getDaysIncarcirated() {
		return daysIncarcirated;
	}

	public void setDaysIncarcirated(Integer daysIncarcirated) {
		this.daysIncarcirated = daysIncarcirated;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getConfirmed() {
		return confirmed;
	}

	public void setConfirmed(String confirmed) {
		this.confirmed = confirmed;
	}

	public Set getServiceNumbers() {
		return serviceNumbers;
	}

	public void setServiceNumbers(Set serviceNumbers) {
		this.serviceNumbers = serviceNumbers;
	}

}
