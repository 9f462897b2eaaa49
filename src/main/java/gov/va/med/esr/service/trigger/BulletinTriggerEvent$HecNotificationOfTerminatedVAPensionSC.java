package gov.va.med.esr.service.trigger;

/**
 * The value is a fixed two-letter literal, unlike the key names in the sibling interfaces.
 */
interface HecNotificationOfTerminatedVAPensionSC {
	String SC_PERCENTAGE = "XX"; 
}
