package gov.va.med.fw.security;

import java.io.Serializable;

/**
 * Who logs in: a logical id (user name or calling application), possibly anonymous.
 */
public class UserCredentials implements Serializable {
	private static final long serialVersionUID = -1442316185233508425L;

	/**
	 * Null until set; LoginManager.login refuses a null or blank id.
	 */
	private String logicalID;
	/**
	 * False unless set; LoginManager.login copies this flag into the SecurityContext.
	 */
	private boolean anonymous = false;

	public String getLogicalID() {
		return logicalID;
	}

	public void setLogicalID(String logicalID) {
		this.logicalID = logicalID;
	}

	public boolean isAnonymous() {
		return anonymous;
	}

	public void setAnonymous(boolean anonymous) {
		this.anonymous = anonymous;
	}
}
