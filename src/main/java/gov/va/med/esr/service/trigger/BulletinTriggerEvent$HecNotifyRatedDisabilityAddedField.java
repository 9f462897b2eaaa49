package gov.va.med.esr.service.trigger;

interface HecNotifyRatedDisabilityAddedField {
	String DATE_OF_CHANGE = "DateOfChange";
	String SC_CODES_AND_DESCRIPTIONS_ADDED = "SCCodesAndDescriptionsAdded"; 
}
