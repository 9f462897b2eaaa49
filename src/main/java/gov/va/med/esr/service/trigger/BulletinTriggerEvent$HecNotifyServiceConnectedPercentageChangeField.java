package gov.va.med.esr.service.trigger;

interface HecNotifyServiceConnectedPercentageChangeField {
	/**
	 * "DateOfChange" is the same string in several interfaces, so any of those constants gives the
	 * same key.
	 */
	String DATE_OF_CHANGE = "DateOfChange";
	String SC_CHANGED_FROM = "SCChangedFrom";
	String SC_CHANGED_TO = "SCChangedTo";
}
