/*
 * Entity for a postal address. It holds a type, up to three lines, US fields (state, zip, zip+4,
 * county), foreign fields (province, postal code), a country lookup, an active flag, a bad-address
 * reason, and when, by what source and at which site it last changed. Besides plain accessors, it
 * derives the country code and a US test from countryObject. The getInternal* methods return the
 * same stored fields as the plain getters.
 */
package gov.va.med.esr.common.model.party;

import gov.va.med.esr.common.model.lookup.AddressType;
import gov.va.med.esr.common.model.lookup.Country;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractKeyedEntity;
import java.util.Date;

/**
 * A postal address of a person or organization.
 */
public class Address extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private AddressType type;
	private String line1;
	private String line2;
	private String line3;
	private String city;
	/**
	 * Plain text, not the State lookup, so nothing here checks it against the postal
	 * abbreviations.
	 */
	private String state;
	private String zipCode;
	private String zipPlus4;
	private String postalCode;
	private String province;
	private String county;
	/**
	 * The only source of country: getCountry and isUSAddress both read this field.
	 */
	private Country countryObject;
	/**
	 * A primitive, so a new address starts inactive until setActive(true) is called.
	 */
	private boolean active;
	private String badAddressReason;
	/**
	 * The three change fields are set independently, and no other setter updates changeDate.
	 */
	private Date changeDate;
	private String changeSource;
	private VAFacility changeSite;

	public AddressType getType() {
		return this.type;
	}

	public void setType(AddressType type) {
		this.type = type;
	}

	public String getLine1() {
		return this.line1;
	}

	public void setLine1(String line1) {
		this.line1 = line1;
	}

	public String getLine2() {
		return this.line2;
	}

	public void setLine2(String line2) {
		this.line2 = line2;
	}

	public String getLine3() {
		return this.line3;
	}

	public void setLine3(String line3) {
		this.line3 = line3;
	}

	public String getCity() {
		return this.city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return this.state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getZipCode() {
		return this.zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getZipPlus4() {
		return this.zipPlus4;
	}

	public void setZipPlus4(String zipPlus4) {
		this.zipPlus4 = zipPlus4;
	}

	public String getPostalCode() {
		return this.postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getProvince() {
		return this.province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCounty() {
		return this.county;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public Country getCountryObject() {
		return this.countryObject;
	}

	public void setCountryObject(Country countryObject) {
		this.countryObject = countryObject;
	}

	public boolean isActive() {
		return this.active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public String getBadAddressReason() {
		return this.badAddressReason;
	}

	public void setBadAddressReason(String badAddressReason) {
		this.badAddressReason = badAddressReason;
	}

	public Date getChangeDate() {
		return this.changeDate;
	}

	public void setChangeDate(Date changeDate) {
		this.changeDate = changeDate;
	}

	public String getChangeSource() {
		return this.changeSource;
	}

	public void setChangeSource(String changeSource) {
		this.changeSource = changeSource;
	}

	public VAFacility getChangeSite() {
		return this.changeSite;
	}

	public void setChangeSite(VAFacility changeSite) {
		this.changeSite = changeSite;
	}

	/** Country code, or null. */
	public String getCountry() {
		// Gives the lookup's code, or null when no country object is set.
		return this.countryObject == null ? null : this.countryObject.getCode();
	}

	/** True when no country is given or the country is the United States. */
	public boolean isUSAddress() {
		// A missing country counts as US, so an address with only a state and zip set gives true.
		if (this.countryObject == null) {
			return true;
		}
		// Matches "USA" case-insensitively against either the code or the alpha-3 code. For
		// example, a code of "usa" gives true, and so does an alpha-3 of "USA". A null code gives
		// false without error, because equalsIgnoreCase is called on the literal.
		return "USA".equalsIgnoreCase(this.countryObject.getCode())
				|| "USA".equalsIgnoreCase(this.countryObject.getAlpha3Code());
	}

	/** The stored first line, as entered. */
	public String getInternalLine1() {
		// Returns exactly what getLine1 returns, since both read line1 unchanged.
		return this.line1;
	}

	/**
	 * Same field as getLine2, returned unchanged.
	 */
	public String getInternalLine2() {
		return this.line2;
	}

	public String getInternalLine3() {
		return this.line3;
	}

	/** The stored zip code, as entered. */
	public String getInternalZipCode() {
		// Same field as getZipCode, with no formatting applied.
		return this.zipCode;
	}

	public String getInternalZipPlus4() {
		return this.zipPlus4;
	}
}
