package gov.va.med.esr.common.model.security;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.HashSet;
import java.util.Set;

/**
 * An external (EE web service) account and the kinds of request it may make.
 */
public class EEServiceUser extends AbstractKeyedEntity {

	private static final long serialVersionUID = 241038204342928684L;

	private String name;

	/** EEServiceUserRequest rows. */
	private Set eeServiceUserRequests = new HashSet();

	public EEServiceUser() {
		super();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The live set; changes through it change this account.
	 */
	public Set getEeServiceUserRequests() {
		return eeServiceUserRequests;
	}

	/**
	 * Stores the given set itself; the rows' eeServiceUser links are not set here.
	 */
	public void setEeServiceUserRequests(Set eeServiceUserRequests) {
		this.eeServiceUserRequests = eeServiceUserRequests;
	}
}
