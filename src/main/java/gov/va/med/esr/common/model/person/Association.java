/*
 * Entity for a contact linked to a person, holding a type lookup, names, phone, relationship text
 * and an Address. It also has a static finder that picks one association out of a collection by
 * its type code.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.model.party.Address;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.model.lookup.Lookup;
import java.util.Collection;
import java.util.Iterator;

/**
 * A contact associated with a person (guardian, next of kin...).
 */
public class Association extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * A generic Lookup, so any lookup class can serve as the type; the finder compares only its
	 * code.
	 */
	private Lookup type;
	private String representativeName;
	private String organizationName;
	private String primaryPhone;
	private String relationship;
	private Address address;

	public Lookup getType() {
		return this.type;
	}

	public void setType(Lookup type) {
		this.type = type;
	}

	public String getRepresentativeName() {
		return this.representativeName;
	}

	public void setRepresentativeName(String representativeName) {
		this.representativeName = representativeName;
	}

	public String getOrganizationName() {
		return this.organizationName;
	}

	public void setOrganizationName(String organizationName) {
		this.organizationName = organizationName;
	}

	public String getPrimaryPhone() {
		return this.primaryPhone;
	}

	public void setPrimaryPhone(String primaryPhone) {
		this.primaryPhone = primaryPhone;
	}

	public String getRelationship() {
		return this.relationship;
	}

	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}

	public Address getAddress() {
		return this.address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	/** The association in the collection whose type has the given code, or null. */
	public static Association getAssociationOfType(Collection associations, String typeCode) {
		// Either null argument returns null instead of throwing.
		if (associations == null || typeCode == null) {
			return null;
		}
		// Linear scan in the collection's iteration order where the first match wins. If two
		// associations share a type, the result depends on that order, which a HashSet does not
		// fix.
		for (Iterator i = associations.iterator(); i.hasNext();) {
			// Every element must be an Association, or the cast throws ClassCastException.
			Association association = (Association) i.next();
			// Associations with no type are skipped, and codes match case-sensitively, so "gd"
			// does not match "GD".
			if (association.getType() != null && typeCode.equals(association.getType().getCode())) {
				return association;
			}
		}
		// Also reached for an empty collection.
		return null;
	}
}
