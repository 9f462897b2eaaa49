/*
 * Holds a user's login name, password and given, middle and family names as a keyed entity, so it
 * also carries identifier, version and audit fields. Passed to AbstractKeyedEntity.setCreatedBy or
 * setModifiedBy as a Principal, it records the value of getName.
 */
package gov.va.med.fw.model;

import gov.va.med.fw.security.Principal;
import gov.va.med.fw.security.UserPrincipal;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A user of the application: user name, password and personal names.
 */
public class UserPrincipalImpl extends AbstractKeyedEntity implements Principal, UserPrincipal {

	private static final long serialVersionUID = -2311466931264436052L;

	private String name;

	private String password;

	private String givenName;

	private String middleName;

	private String familyName;

	/**
	 * Leaves every field null, for filling through the setters.
	 */
	public UserPrincipalImpl() {
	}

	public UserPrincipalImpl(String name) {
		this.name = name;
	}

	public UserPrincipalImpl(String name, String password) {
		this.name = name;
		this.password = password;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getGivenName() {
		return givenName;
	}

	public void setGivenName(String givenName) {
		this.givenName = givenName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getFamilyName() {
		return familyName;
	}

	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}

	/**
	 * The password is left out, so toString shows identifier, version and the four names but not
	 * the password.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("name", name);
		builder.append("givenName", givenName);
		builder.append("middleName", middleName);
		builder.append("familyName", familyName);
	}
}
