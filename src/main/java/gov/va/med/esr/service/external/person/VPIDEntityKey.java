package gov.va.med.esr.service.external.person;

import java.io.Serializable;

/**
 * Person key by VPID as external callers send it.
 */
public class VPIDEntityKey implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The bean property name is VPID, since decapitalizing keeps a leading double capital.
	 */
	private String VPID;

	public String getVPID() {
		return VPID;
	}

	public void setVPID(String VPID) {
		this.VPID = VPID;
	}

}
