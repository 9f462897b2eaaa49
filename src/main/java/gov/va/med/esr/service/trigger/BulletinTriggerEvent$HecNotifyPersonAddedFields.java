package gov.va.med.esr.service.trigger;

interface HecNotifyPersonAddedFields {
	/**
	 * Key values here are short codes: STATION_ID is "STN", not "StationId" as in
	 * NotifySignatureInError.
	 */
	String VPID = "VPID";
	String DFN = "DFN";
	String STATION_ID = "STN";
	/**
	 * This value differs from HecNotifySiteVeteranVerification.PREFERRED_FACILITY
	 * ("PreferredFacility"), so the two constants cannot replace each other.
	 */
	String PREFERRED_FACILITY = "SITE NAME";
}
