/*
 * Value object pairing a VA facility with a person's DFN at that facility. Equality and hashing
 * use the facility's code and the DFN rather than the facility object, so two separately loaded
 * VAFacility instances with the same code count as equal.
 */
package gov.va.med.esr.common.model.messaging;

import gov.va.med.esr.common.model.lookup.VAFacility;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * A person's identity at a VA facility: the facility and the person's DFN there.
 */
public class SiteIdentity implements Serializable {

	private static final long serialVersionUID = 6233878631807554554L;

	private VAFacility vaFacility;

	private String dfn;

	public SiteIdentity() {
		super();
	}

	public VAFacility getVaFacility() {
		return vaFacility;
	}

	public void setVaFacility(VAFacility vaFacility) {
		this.vaFacility = vaFacility;
	}

	public String getDfn() {
		return dfn;
	}

	public void setDfn(String dfn) {
		this.dfn = dfn;
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof SiteIdentity)) {
			return false;
		}
		SiteIdentity other = (SiteIdentity) obj;
		// Two identities whose facilities are both null and whose DFNs are equal compare equal,
		// because code() maps a null facility to null.
		return new EqualsBuilder().append(code(vaFacility), code(other.vaFacility)).append(dfn, other.dfn).isEquals();
	}

	public int hashCode() {
		// Hashes the same two values that equals compares, so equal objects hash alike. Changing
		// vaFacility or dfn while the object sits in a HashSet strands the entry.
		return new HashCodeBuilder().append(code(vaFacility)).append(dfn).toHashCode();
	}

	private static String code(VAFacility facility) {
		return facility == null ? null : facility.getCode();
	}
}
