/*
 * Represents an application user as a security principal and as a lookup entry. It keeps account
 * dates, login counters and password state. It links the user to roles, capabilities and
 * capability sets through UserRole, UserCapability and UserCapabilitySet objects held in lazily
 * created sets. Add and remove methods edit those sets without creating duplicates: roles and sets
 * are matched by entity key string, and capabilities by equality. Getters unwrap the links into
 * new sets; getActiveCapabilities merges direct, set and active-role capabilities, and
 * getAuthorities turns them plus active role names into Spring authorities.
 */
package gov.va.med.esr.common.model.security;

import gov.va.med.esr.common.model.lookup.Capability;
import gov.va.med.esr.common.model.lookup.FunctionalGroup;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.UserPrincipalImpl;
import gov.va.med.fw.model.lookup.Lookup;
import gov.va.med.fw.security.RolePrincipal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.Validate;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.springframework.security.core.authority.SimpleGrantedAuthority;

public class ESRUserPrincipalImpl
		extends UserPrincipalImpl implements ESRUserPrincipal, Comparable, Lookup
{
	private static final long serialVersionUID = -3232693004167806247L;

	// Constructor
    public ESRUserPrincipalImpl(){
        super();
    }

    public ESRUserPrincipalImpl(String name){
        super(name);
    }

    public ESRUserPrincipalImpl(String userId, String userPassword){
        super(userId, userPassword);
    }

    // attributes
	private String fullName;
	private Date lockDate;
	private Date lastAccessDate;
	private Date inActiveDate;
	private Date initialLoginDate;
	private Date passwordChangeDate;
	private int failAttemptCount;	// number of consecutive failed logins for this user
	private boolean passwordChangeWarningDays;//indicates whether this login has given a password expiration warning within sysParm days prior vice days prior to expiration,
	private int daysRemainingToExpirePassword; //number of days left in this users password before expiration
	private VAFacility facility;
	private String jobTitle;
    private String agreementSignatureCode;
    // indicates whether the signature code on a signature agreement was verified.
    // Field will be null if not applicaple at this time
	private Boolean signatureVerified = null;
    private Date passwordCreateDate;
    private Date passwordSuspendDate;
	private Date passwordExpireDate;
    private FunctionalGroup functionalGroup;

    /**
     * Source of the failed and successful login dates; while null, both of those getters return
     * null.
     */
    private UserLastLoginInfo userLastLoginInfo = null;

    // associations
    private Set internalUserRoles = null;
    /**
     * Holds UserCapabilitySet links; created on first access like the role set.
     */
    private Set internalCapabilitySets = null;
    /**
     * Holds UserCapability links, which carry their own active and inactive dates.
     */
    private Set internalCapabilities = null;
    
    // built lazily from given and family name
    public String getFullName()
	{
    	// The value is cached, so later changes to given or family name are not reflected until
    	// setFullName(null) clears it; given "Ann" and no family name yields "Ann ", and with
    	// neither name it yields " ".
    	if(fullName == null)
    	{
    		String firstName = (getGivenName() == null) ? "" : getGivenName();
    		String lastName = (getFamilyName() == null) ? "" : getFamilyName();
			fullName = firstName + " " + lastName;
    	}
		return fullName;
	}

	public void setFullName(String fullName)
	{
		this.fullName = fullName;
	}

	// implements Lookup interface
	public String getCode()
	{
		// The principal name serves as the lookup code, while the full name serves as the
		// description.
		return this.getName();
	}

	public String getDescription()
	{
		return getFullName();
	}

	public int getFailAttemptCount()
	{
		return failAttemptCount;
	}

	public void setFailAttemptCount(int failAttemptCount)
	{
		this.failAttemptCount = failAttemptCount;
	}

	public Date getLastAccessDate()
	{
		return lastAccessDate;
	}

	public void setLastAccessDate(Date lastAccessDate)
	{
		this.lastAccessDate = lastAccessDate;
	}

	public Date getLockDate()
	{
		return lockDate;
	}

	public void setLockDate(Date lockDate)
	{
		this.lockDate = lockDate;
	}

	public Date getInActiveDate()
	{
		return inActiveDate;
	}

	public void setInActiveDate(Date inActiveDate)
	{
		this.inActiveDate = inActiveDate;
	}

	public Date getInitialLoginDate()
	{
		return initialLoginDate;
	}

	public void setInitialLoginDate(Date initialLoginDate)
	{
		this.initialLoginDate = initialLoginDate;
	}

	public Date getPasswordChangeDate()
	{
		return passwordChangeDate;
	}

	public void setPasswordChangeDate(Date passwordChangeDate)
	{
		this.passwordChangeDate = passwordChangeDate;
	}
	
	public boolean isPasswordChangeWarningDays()
	{
		return passwordChangeWarningDays;
	}
	
	public void setPasswordChangeWarningDays(boolean passwordChangeWarningDays)
	{
		this.passwordChangeWarningDays = passwordChangeWarningDays;
	}

	public int getDaysRemainingToExpirePassword()
	{
		return daysRemainingToExpirePassword;
	}

	public void setDaysRemainingToExpirePassword(int daysRemainingToExpirePassword)
	{
		this.daysRemainingToExpirePassword = daysRemainingToExpirePassword;
	}

	public String getAgreementSignatureCode()
	{
		return agreementSignatureCode;
	}

	public void setAgreementSignatureCode(String agreementSignatureCode)
	{
		this.agreementSignatureCode = agreementSignatureCode;
	}
	
	public VAFacility getFacility()
	{
		return facility;
	}

	public void setFacility(VAFacility facility)
	{
		this.facility = facility;
	}

	public String getJobTitle()
	{
		return jobTitle;
	}

	public void setJobTitle(String jobTitle)
	{
		this.jobTitle = jobTitle;
	}

    public Date getPasswordCreateDate() {
		return passwordCreateDate;
	}

	public void setPasswordCreateDate(Date passwordCreateDate) {
		this.passwordCreateDate = passwordCreateDate;
	}

    public Boolean getSignatureVerified() {
    	return signatureVerified;
    }

	public void setSignatureVerified(Boolean signatureVerified) {
		this.signatureVerified = signatureVerified;
	}
	
	public FunctionalGroup getFunctionalGroup() {
		return functionalGroup;
	}

	public void setFunctionalGroup(FunctionalGroup functionalGroup) {
		this.functionalGroup = functionalGroup;
	}

	public UserLastLoginInfo getUserLastLoginInfo()
	{
		return userLastLoginInfo;
	}

	public void setUserLastLoginInfo(UserLastLoginInfo userLastLoginInfo)
	{
		this.userLastLoginInfo = userLastLoginInfo;
	}

    public Date getFailedLoginDate() {
        return userLastLoginInfo == null ? null : userLastLoginInfo.getFailedLoginDate();
    }

    public Date getSuccessfulLoginDate() {
        return userLastLoginInfo == null ? null : userLastLoginInfo.getSuccessfulLoginDate();
    }

    public Date getPasswordSuspendDate()
	{
		return passwordSuspendDate;
	}

	public void setPasswordSuspendDate(Date passwordSuspendDate)
	{
		this.passwordSuspendDate = passwordSuspendDate;
	}
	public void setPasswordExpireDate(Date passwordExpireDate)
	{
		this.passwordExpireDate = passwordExpireDate;
	}


    public Date getPasswordExpireDate()
    {
        return passwordExpireDate;
    }

    public boolean isCapabilityAssigned(Capability capability)
    {
    	// Checks only capabilities assigned directly to the user, not those reached through
    	// capability sets or roles, using the Capability's equals and hashCode.
    	return getCapabilities().contains(capability);
    }

    public boolean isCapabilitySetAssigned(CapabilitySet capabilitySet)
    {
    	return getCapabilitySets().contains(capabilitySet);
    }

    public boolean isRoleAssigned(RolePrincipal rolePrincipal)
    {
    	// Matches by entity key string, so a different RolePrincipal instance with the same key
    	// counts as assigned.
    	UserRole userRole =  findUserRole(rolePrincipal);
    	return userRole != null;
    }

    public Set getUserRoles()
    {
    	Set roles = new HashSet();
    	Iterator iter = getInternalUserRoles().iterator();
    	while(iter.hasNext())
    	{
    		UserRole userRole = (UserRole)iter.next();
    		RolePrincipal rolePrincipal = userRole.getRolePrincipal();
    		// Links whose role principal is null are left out of the returned set.
    		if (rolePrincipal != null)
    		{
    			roles.add(rolePrincipal);
    		}
    	}
    	return roles;
    }

    public void addUserRole(RolePrincipal rolePrincipal)
    {
    	// Validate.notNull throws IllegalArgumentException for a null role, before any lookup.
    	Validate.notNull(rolePrincipal, "Can not add null RolePrincipal");
    	UserRole userRole =  findUserRole(rolePrincipal);
    	// Adding a role whose key is already linked does nothing, so repeated calls keep a single
    	// link.
    	if (userRole == null)
    	{
    		userRole = new UserRole(this, rolePrincipal);
    		getInternalUserRoles().add(userRole);
    	}
    }


    public void removeUserRole(RolePrincipal rolePrincipal)
    {
    	Validate.notNull(rolePrincipal, "Can not remove null RolePrincipal");
    	UserRole userRoleToDelete = findUserRole(rolePrincipal);
    	// Removing a role that is not linked is a no-op.
    	if (userRoleToDelete != null)
    	{
    		getInternalUserRoles().remove(userRoleToDelete);
    	}
    }


 	@SuppressWarnings( { "UnusedDeclaration" })
    private Set getInternalUserRoles() {
        // Lazy creation means callers never see a null set; every role lookup and change goes
        // through here.
        if (internalUserRoles == null) {
            internalUserRoles = new HashSet();
        }
        return internalUserRoles;
    }

    @SuppressWarnings( { "UnusedDeclaration" })
	private void setInternalUserRoles(Set userRoles) {
		internalUserRoles = userRoles;
	}

	public Set getCapabilities()
    {
    	// Returns every directly assigned capability, whatever its active dates; the result is a
    	// new set, so changing it does not change the user.
    	Set capabilities = new HashSet();
    	Iterator iter = getInternalCapabilities().iterator();
    	while(iter.hasNext())
    	{
    		capabilities.add(((UserCapability)iter.next()).getCapability());
    	}
     	return capabilities;
    }

    public List getActiveRoles()
	{
        List activeRoles = new ArrayList();
        Set assignedRoles = getUserRoles();
        Iterator iter = assignedRoles.iterator();
        while(iter.hasNext()){
            // Each assigned role must be an ESRRolePrincipalImpl, or the cast throws
            // ClassCastException.
            ESRRolePrincipalImpl role = (ESRRolePrincipalImpl)iter.next();
            if(role.isActive()){
                activeRoles.add(role);
            }
        }
        return activeRoles;
    }

    /**
     * The list can hold the same capability more than once when several sources grant it.
     * Capabilities from sets are gathered from every assigned set, and those from roles only from
     * the active roles.
     */
    public List getActiveCapabilities()
    {
        List capabilities = new ArrayList();
        // get active capabilities assigned at the user level
    	Iterator iter = getInternalCapabilities().iterator();
        while(iter.hasNext()){
            UserCapability userCapability = ((UserCapability)iter.next());
            if (userCapability.isActive())  {
                capabilities.add(userCapability.getCapability());
            }
        }
        // gather active capabilities from assigned capability sets
        iter = getCapabilitySets().iterator();
        while(iter.hasNext()){
            // A capability granted both directly and through a role is added twice; for example,
            // one direct grant and two active roles that grant it give three entries.
            capabilities.addAll(((CapabilitySet)iter.next()).getActiveCapabilities());
        }
        // gather active capabilities based on assigned roles
        iter = getActiveRoles().iterator();
        while(iter.hasNext()){
            capabilities.addAll(((ESRRolePrincipalImpl)iter.next()).getActiveCapabilities());
        }
        return capabilities;
    }

    public Set getCapabilitySets()
    {
    	Set capabilitySets = new HashSet();
    	Iterator iter = getInternalCapabilitySets().iterator();
    	while(iter.hasNext())
    	{
    		// Unwraps each link into its CapabilitySet; the HashSet collapses sets that compare
    		// equal.
    		capabilitySets.add(((UserCapabilitySet)iter.next()).getCapabilitySet());
    	}
    	return capabilitySets;
    }

    public Set getUserCapabilities()
    {
    	// A read-only view of the live link set, so later add and remove calls show through it.
    	return Collections.unmodifiableSet(getInternalCapabilities());
    }

	public void addCapability(Capability capability,Date activeDate, Date inactiveDate)
	{
		// The capability must be non-null, because the lookup calls equals on it.
		UserCapability userCapability = findUserCapability(capability);
		if (userCapability == null)
		{
			// A new link is added only when the capability is absent; otherwise the existing link
			// keeps its identity and only its dates are overwritten, even with null.
			userCapability = new UserCapability(this,capability,activeDate,inactiveDate);
			getInternalCapabilities().add(userCapability);
		}else{
		    // update dates if necessary
            userCapability.setActiveDate(activeDate);
            userCapability.setInactiveDate(inactiveDate);
        }
	}

    public void removeCapability(UserCapability userCapability)
	{
   		// Removes by link equality and does nothing if the link is absent.
   		getInternalCapabilities().remove(userCapability);
	}

	public void removeCapability(Capability capability)
	{
	    UserCapability userCapability =  findUserCapability(capability);
		if (userCapability != null)
		{
			getInternalCapabilities().remove(userCapability);
		}
	}

    @SuppressWarnings( { "UnusedDeclaration" })
    private Set getInternalCapabilities() {
        if (internalCapabilities == null) {
            internalCapabilities = new HashSet();
        }
        return internalCapabilities;
    }

	@SuppressWarnings( { "UnusedDeclaration" })
	private void setInternalCapabilities(Set capabilities) {
		internalCapabilities = capabilities;
	}

    public Set getUserCapabilitySets()
    {
    	return Collections.unmodifiableSet(getInternalCapabilitySets());
    }

    public void addCapabilitySet(CapabilitySet capabilitySet)
    {
    	// An already linked set, matched by entity key string, is left unchanged rather than
    	// replaced.
    	if(findUserCapabilitySet(capabilitySet) == null)
    	{
    		UserCapabilitySet userCapabilitySet = new UserCapabilitySet(this, capabilitySet);
    		getInternalCapabilitySets().add(userCapabilitySet);
    	}
    }

    public void removeCapabilitySet(CapabilitySet capabilitySet)
    {
    	UserCapabilitySet userCapabilitySet = findUserCapabilitySet(capabilitySet);
    	if (userCapabilitySet != null)
    	{
			getInternalCapabilitySets().remove(userCapabilitySet);
    	}
    }

    public Set getAuthorities()
    {
        Set authorities = new HashSet();
        // Duplicates from getActiveCapabilities collapse here, because SimpleGrantedAuthority
        // compares by its authority string; a capability code equal to a role name also becomes
        // one authority.
        Iterator iter = getActiveCapabilities().iterator();
        while(iter.hasNext()) {
            String roleName = ((Capability)iter.next()).getCode();
            authorities.add(new SimpleGrantedAuthority(roleName));
        }
        //add the active role names as authorities too
        iter = getActiveRoles().iterator();
        while(iter.hasNext()) {
            String roleName = ((ESRRolePrincipal)iter.next()).getName();
            authorities.add(new SimpleGrantedAuthority(roleName));
        }
        return authorities;
    }

    public int compareTo(Object o) {
        //anything that is not an ESRUserPrincipalImpl sorts before this one
        if(o == null || !(o instanceof ESRUserPrincipalImpl)){
            return 1;
        }else{
            // Orders by the cached full name using case-sensitive String order, e.g. "Ann Lee"
            // before "Bob Ray".
            return getFullName().compareTo(((ESRUserPrincipalImpl)o).getFullName());
        }
    }
    
    @SuppressWarnings( { "UnusedDeclaration" })
	private Set getInternalCapabilitySets() {
		if (internalCapabilitySets == null) {
			internalCapabilitySets = new HashSet();
		}
		return internalCapabilitySets;
	}
    
    @SuppressWarnings( { "UnusedDeclaration" })
	private void setInternalCapabilitySets(Set value) {
		internalCapabilitySets = value;
	}

    private UserRole findUserRole(RolePrincipal rolePrincipal)
    {
    	Iterator iter = getInternalUserRoles().iterator();
    	while(iter.hasNext())
    	{
    		UserRole userRole = (UserRole)iter.next();
    		// Compares key strings rather than objects, which lets separately loaded copies of the
    		// same role match.
    		if (rolePrincipal.getEntityKey().getKeyValueAsString().equals(
    				userRole.getRolePrincipal().getEntityKey().getKeyValueAsString()))
    		{
    			return userRole;
    		}
    	}
    	return null;
    }

    public UserCapability findUserCapability(Capability capability)
    {
    	Iterator iter = getInternalCapabilities().iterator();
    	while(iter.hasNext())
    	{
    		UserCapability userCapability = (UserCapability)iter.next();
    		// Unlike role and set lookups, this matches on Capability equality; it is public so
    		// callers can read a link's dates.
    		if (capability.equals(userCapability.getCapability()))
    		{
    			return userCapability;
    		}
    	}
    	return null;
    }

    private UserCapabilitySet findUserCapabilitySet(CapabilitySet capabilitySet)
    {
    	Iterator iter = getInternalCapabilitySets().iterator();
    	while(iter.hasNext())
    	{
    		UserCapabilitySet userCapabilitySet = (UserCapabilitySet)iter.next();
    		// Compares key strings, the same rule findUserRole uses for roles.
    		if(capabilitySet.getEntityKey().getKeyValueAsString().equals(
    				userCapabilitySet.getCapabilitySet().getEntityKey().getKeyValueAsString()))
    		{
    			return userCapabilitySet;
    		}
    	}
    	return null;
    }

	protected void finalize() throws Throwable
	{
		// The superclass finalizer runs first, then these fields are dropped.
		super.finalize();
		fullName= null;
		lockDate= null;
		inActiveDate= null;
		passwordChangeDate= null;
		failAttemptCount= 0;
		internalUserRoles = null;
		facility = null;
		jobTitle = null;
		agreementSignatureCode = null;
		signatureVerified = null;
	    passwordCreateDate = null;
	    functionalGroup = null;
	    passwordSuspendDate = null;
	}

	protected void buildToString(ToStringBuilder toStringBuilder) {
		// Appends this class's fields after the superclass's; the association sets are not
		// appended, so toString does not walk roles or capabilities.
		super.buildToString(toStringBuilder);
		toStringBuilder.append("inActiveDate", inActiveDate);
		toStringBuilder.append("lockDate", lockDate);
		toStringBuilder.append("failAttemptCount", failAttemptCount);
		toStringBuilder.append("passwordChangeDate", passwordChangeDate);
		toStringBuilder.append("facility", facility);
		toStringBuilder.append("jobTitle", jobTitle);
		toStringBuilder.append("agreementSignatureCode", agreementSignatureCode);
		toStringBuilder.append("signatureVerified", signatureVerified);
	    toStringBuilder.append("passwordCreateDate", passwordCreateDate);
		toStringBuilder.append("passwordSuspendDate", passwordSuspendDate);
		toStringBuilder.append("passwordExpireDate", passwordExpireDate);
	    toStringBuilder.append("functionalGroup", functionalGroup);
	}
}
