package gov.va.med.fw.security;

/**
 * A user: its name is the user name.
 */
public interface UserPrincipal extends Principal {
	/**
	 * May be null; LoginManager's principal leaves every name part unset.
	 */
	public String getGivenName();

	public String getMiddleName();

	public String getFamilyName();
}
