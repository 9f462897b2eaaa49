package gov.va.med.fw.security;

import javax.security.auth.login.LoginException;

/**
 * Logs the current thread in: puts a SecurityContext for the user into SecurityContextHelper.
 */
public class LoginManager {
	private String anonymousUserName = "anonymous";

	/** Logs in the user named by the credentials' logical id. */
	public void login(UserCredentials credentials) throws LoginException {
		// A null, empty or all-blank logical id is refused before any context is set, so the
		// thread keeps whatever login it had.
		if (credentials == null || credentials.getLogicalID() == null || credentials.getLogicalID().trim().length() == 0) {
			throw new LoginException("Credentials with a logical id are needed to log in");
		}
		// The trimmed id becomes the principal name, so " bob " and "bob" log in as the same user;
		// this replaces the thread's current context.
		SecurityContextHelper.setSecurityContext(new SecurityContext(new NamedUserPrincipal(credentials.getLogicalID().trim()), credentials.isAnonymous()));
	}

	/** Logs in anonymously. */
	public void loginAnonymous() throws LoginException {
		loginAnonymous(null);
	}

	/** Logs in anonymously on behalf of the given logical id (the anonymous name when blank). */
	public void loginAnonymous(String logicalID) throws LoginException {
		// A null or blank id falls back to the configured anonymous name, "anonymous" unless set
		// otherwise.
		String name = (logicalID == null || logicalID.trim().length() == 0) ? anonymousUserName : logicalID.trim();
		SecurityContextHelper.setSecurityContext(new SecurityContext(new NamedUserPrincipal(name), true));
	}

	public void logout() {
		// Afterwards SecurityContextHelper.getSecurityContext() on this thread returns null.
		SecurityContextHelper.clearSecurityContext();
	}

	public String getAnonymousUserName() {
		return anonymousUserName;
	}

	public void setAnonymousUserName(String anonymousUserName) {
		this.anonymousUserName = anonymousUserName;
	}

	/** The principal of a logged-in name; the name parts are not known here. */
	private static class NamedUserPrincipal implements UserPrincipal {
		private static final long serialVersionUID = 3969364287290618840L;
		private final String name;

		NamedUserPrincipal(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public String getGivenName() {
			return null;
		}

		public String getMiddleName() {
			return null;
		}

		public String getFamilyName() {
			return null;
		}

		/**
		 * Equality and hash go by name alone; the name parts are always null here.
		 */
		public boolean equals(Object other) {
			return other instanceof NamedUserPrincipal && name.equals(((NamedUserPrincipal) other).name);
		}

		public int hashCode() {
			return name.hashCode();
		}

		public String toString() {
			return name;
		}
	}
}
