package gov.va.med.esr.service.trigger;

interface HecNotifyBadAddressField {
	String BAD_ADDRESS_REASON = "BadAddressRsn";
}
