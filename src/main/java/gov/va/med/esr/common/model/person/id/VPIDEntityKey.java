package gov.va.med.esr.common.model.person.id;

import gov.va.med.fw.model.EntityKey;

/**
 * Key of a Person by its VPID (the enterprise-wide person id).
 */
public interface VPIDEntityKey extends EntityKey {

	/** The full VPID. */
	String getVPID();

	/** The VPID without its trailing qualifiers (the ICN part). */
	String getShortVPID();
}
