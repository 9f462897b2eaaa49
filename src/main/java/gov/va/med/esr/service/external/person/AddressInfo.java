/*
 * Plain serializable bean holding an address as strings;
 * DemographicSummaryFactory.buildAddressInfo fills all ten fields from a domain Address, copying
 * whatever the source holds, nulls included.
 */
package gov.va.med.esr.service.external.person;

import java.io.Serializable;

/**
 * Address as handed to external callers.
 */
public class AddressInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String line1;
	private String line2;
	private String line3;
	private String city;
	private String state;
	private String county;
	private String country;
	/**
	 * zipCode and zipcode are separate fields with separate accessors; buildAddressInfo sets both
	 * from the same internal zip code, so a reader of either gets the same value, but any other
	 * producer has to set both for them to stay equal.
	 */
	private String zipCode;
	private String zipcode;
	/**
	 * Kept apart from the zip code, so the zip and its extension travel as two separate strings.
	 */
	private String zipPlus4;

	public String getLine1() {
		return line1;
	}

	public void setLine1(String line1) {
		this.line1 = line1;
	}

	public String getLine2() {
		return line2;
	}

	public void setLine2(String line2) {
		this.line2 = line2;
	}

	public String getLine3() {
		return line3;
	}

	public void setLine3(String line3) {
		this.line3 = line3;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getZipPlus4() {
		return zipPlus4;
	}

	public void setZipPlus4(String zipPlus4) {
		this.zipPlus4 = zipPlus4;
	}

}
