/*
 * A link record granting one EEServiceUser one EEServiceRequestLite, the kind of request it may
 * make; EEServiceUser keeps a set of these. Its setters change only this record, so they never
 * update the user's set.
 */
package gov.va.med.esr.common.model.security;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Grants an external service account one kind of request.
 */
public class EEServiceUserRequest extends AbstractKeyedEntity {

	private static final long serialVersionUID = 5737066645497077466L;

	private EEServiceUser eeServiceUser;

	private EEServiceRequestLite eeServiceRequestLite;

	public EEServiceUserRequest() {
		super();
	}

	public EEServiceUser getEeServiceUser() {
		return eeServiceUser;
	}

	public void setEeServiceUser(EEServiceUser eeServiceUser) {
		this.eeServiceUser = eeServiceUser;
	}

	public EEServiceRequestLite getEeServiceRequestLite() {
		return eeServiceRequestLite;
	}

	public void setEeServiceRequestLite(EEServiceRequestLite eeServiceRequestLite) {
		this.eeServiceRequestLite = eeServiceRequestLite;
	}
}
