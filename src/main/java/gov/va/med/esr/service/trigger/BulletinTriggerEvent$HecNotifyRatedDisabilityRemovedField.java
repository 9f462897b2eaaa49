package gov.va.med.esr.service.trigger;

interface HecNotifyRatedDisabilityRemovedField {
	String DATE_OF_CHANGE = "DateOfChange";
	String SC_CODES_AND_DESCRIPTIONS_REMOVED = "SCCodesAndDescriptionsRemoved"; 
}
