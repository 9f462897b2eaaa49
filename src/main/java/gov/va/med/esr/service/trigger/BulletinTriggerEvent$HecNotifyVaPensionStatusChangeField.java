package gov.va.med.esr.service.trigger;

interface HecNotifyVaPensionStatusChangeField {
	String DATE_OF_CHANGE = "DateOfChange";
	String PENSION_IND_CHANGED_FROM = "PensionIndChangedFrom";
	String PENSION_IND_CHANGED_TO = "PensionIndChangedTo";
}
