/*
 * Holds, for one user name, the date of the last successful login and the date of the last failed
 * one as two separate fields, so recording one kind of login leaves the other date as it was. The
 * user is held by name string, not by a user object.
 */
package gov.va.med.esr.common.model.security;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;

/**
 * When a user last logged in successfully and last failed to.
 */
public class UserLastLoginInfo extends AbstractKeyedEntity {

	private static final long serialVersionUID = 2222527952433889568L;

	/**
	 * The name string ties this record to its user.
	 */
	private String userName;

	private Date successfulLoginDate;

	private Date failedLoginDate;

	public UserLastLoginInfo() {
		super();
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Date getSuccessfulLoginDate() {
		return successfulLoginDate;
	}

	public void setSuccessfulLoginDate(Date successfulLoginDate) {
		this.successfulLoginDate = successfulLoginDate;
	}

	public Date getFailedLoginDate() {
		return failedLoginDate;
	}

	public void setFailedLoginDate(Date failedLoginDate) {
		this.failedLoginDate = failedLoginDate;
	}
}
