/*
 * Immutable pairing of a user principal with an anonymous flag, both fixed at construction;
 * LoginManager builds one on each login and SecurityContextHelper keeps it per thread.
 */
package gov.va.med.fw.security;

import java.io.Serializable;

/**
 * The security state of the current thread: the logged-in user.
 */
public class SecurityContext implements Serializable {
	private static final long serialVersionUID = 6283011937545017766L;

	private final UserPrincipal userPrincipal;
	private final boolean anonymous;

	public SecurityContext(UserPrincipal userPrincipal, boolean anonymous) {
		this.userPrincipal = userPrincipal;
		this.anonymous = anonymous;
	}

	public UserPrincipal getUserPrincipal() {
		return userPrincipal;
	}

	public boolean isAnonymous() {
		return anonymous;
	}
}
