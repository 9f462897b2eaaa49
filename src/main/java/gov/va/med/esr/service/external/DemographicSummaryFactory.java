package gov.va.med.esr.service.external;

import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.Dependent;
import gov.va.med.esr.common.model.person.Employment;
import gov.va.med.esr.common.model.person.Spouse;
import gov.va.med.esr.service.external.person.AddressInfo;
import gov.va.med.esr.service.external.person.DependentInfo;
import gov.va.med.esr.service.external.person.EmploymentInfo;
import gov.va.med.esr.service.external.person.SpouseInfo;

/**
 * Maps demographic parts of a person (addresses, relations, employment) to their external info beans.
 */
public class DemographicSummaryFactory {

	public DemographicSummaryFactory() {
	}

	/**
	 * Copies the address fields; a null address gives null.
	 */
	public AddressInfo buildAddressInfo(Address address) {
		if (address == null) {
			return null;
		}
		AddressInfo info = new AddressInfo();
		// Address lines and zip parts come from the internal getters, not the plain ones.
		info.setLine1(address.getInternalLine1());
		info.setLine2(address.getInternalLine2());
		info.setLine3(address.getInternalLine3());
		info.setCity(address.getCity());
		info.setState(address.getState());
		info.setCounty(address.getCounty());
		info.setCountry(address.getCountry());
		// Both zip properties get the same value, so a reader of either name sees the zip code. A
		// change to one line needs the same change to the other.
		info.setZipCode(address.getInternalZipCode());
		info.setZipcode(address.getInternalZipCode());
		info.setZipPlus4(address.getInternalZipPlus4());
		return info;
	}

	/**
	 * A null employment gives null.
	 */
	public EmploymentInfo buildEmployment(Employment employment) {
		// A non-null employment always gives a new, empty EmploymentInfo, because that bean has no
		// properties to copy.
		return employment == null ? null : new EmploymentInfo();
	}

	/**
	 * Fills the relation data of a dependent into the given info and returns it.
	 */
	public Object populateRelationInfo(Dependent dependent, DependentInfo info) {
		// A null dependent, null info or null relationship leaves info untouched. The same info
		// object comes back, so a null info gives null.
		if (dependent != null && info != null && dependent.getRelationship() != null) {
			info.setRelationship(dependent.getRelationship().getDescription());
		}
		return info;
	}

	/**
	 * Fills the relation data of a spouse into the given info and returns it.
	 */
	public Object populateRelationInfo(Spouse spouse, SpouseInfo info) {
		// The rules match the dependent overload: nothing is set unless all three are non-null,
		// and the given info comes back as passed.
		if (spouse != null && info != null && spouse.getRelationship() != null) {
			info.setRelationship(spouse.getRelationship().getDescription());
		}
		return info;
	}
}
