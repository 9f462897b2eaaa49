package gov.va.med.esr.common.model.security;

import gov.va.med.esr.common.model.lookup.Capability;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;

/**
 * Grants a capability to a user directly, between an active date and an optional inactive date.
 */
public class UserCapability extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1393275673806205257L;

	private ESRUserPrincipalImpl user;

	private Capability capability;

	private Date activeDate;

	private Date inactiveDate;

	public ESRUserPrincipalImpl getUser() {
		return user;
	}

	public void setUser(ESRUserPrincipalImpl user) {
		this.user = user;
	}

	public Capability getCapability() {
		return capability;
	}

	public void setCapability(Capability capability) {
		this.capability = capability;
	}

	public Date getActiveDate() {
		return activeDate;
	}

	public void setActiveDate(Date activeDate) {
		this.activeDate = activeDate;
	}

	public Date getInactiveDate() {
		return inactiveDate;
	}

	public void setInactiveDate(Date inactiveDate) {
		this.inactiveDate = inactiveDate;
	}

	public UserCapability() {
		super();
	}

	/**
	 * The dates are stored as given, neither ordered nor copied.
	 */
	public UserCapability(ESRUserPrincipalImpl user, Capability capability, Date activeDate, Date inactiveDate) {
		super();
		this.user = user;
		this.capability = capability;
		this.activeDate = activeDate;
		this.inactiveDate = inactiveDate;
	}

	/** Active from the active date (none: always) until the inactive date (none: for good). */
	public boolean isActive() {
		Date now = new Date();
		// Start inclusive, end exclusive, against the clock at each call. An inactive date on or
		// before the active date means never active.
		return (activeDate == null || !now.before(activeDate)) && (inactiveDate == null || now.before(inactiveDate));
	}
}
