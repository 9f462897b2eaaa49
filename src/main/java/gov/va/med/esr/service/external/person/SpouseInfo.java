/*
 * Spouse of a veteran. It adds a maiden name, an address and employment to the relationship string
 * it inherits from RelationInfo. As a subclass it is serializable through RelationInfo.
 */
package gov.va.med.esr.service.external.person;

/**
 * The spouse of a veteran.
 */
public class SpouseInfo extends RelationInfo {

	private static final long serialVersionUID = 1L;

	private String maidenName;
	private AddressInfo address;
	/**
	 * Holds one EmploymentInfo object, not an array.
	 */
	private EmploymentInfo employments;

	public String getMaidenName() {
		return maidenName;
	}

	public void setMaidenName(String maidenName) {
		this.maidenName = maidenName;
	}

	public AddressInfo getAddress() {
		return address;
	}

	public void setAddress(AddressInfo address) {
		this.address = address;
	}

	public EmploymentInfo getEmployments() {
		return employments;
	}

	public void setEmployments(EmploymentInfo employments) {
		this.employments = employments;
	}

}
