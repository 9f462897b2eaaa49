package gov.va.med.ps.model;

import java.io.Serializable;

/**
 * One identifier of a patient as known to an assigning authority (e.g. a DOD member id).
 */
public class PatientIdentifier implements Serializable {

	private static final long serialVersionUID = 2287643392214450178L;

	private String identity;

	private String assigningAuthority;

	/**
	 * No equals or hashCode, so two objects with the same values are not equal.
	 */
	public PatientIdentifier() {
	}

	/**
	 * Identity first, then the authority.
	 */
	public PatientIdentifier(String identity, String assigningAuthority) {
		this.identity = identity;
		this.assigningAuthority = assigningAuthority;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getAssigningAuthority() {
		return assigningAuthority;
	}

	public void setAssigningAuthority(String assigningAuthority) {
		this.assigningAuthority = assigningAuthority;
	}
}
