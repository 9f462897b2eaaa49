package gov.va.med.esr.service.trigger;

interface PersonIdentityFields {
	/**
	 * Same "VPID" string as HecNotifyPersonAddedFields.VPID.
	 */
	String VPID = "VPID";
}
