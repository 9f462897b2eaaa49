package gov.va.med.esr.service.trigger;

interface NotifySignatureInError {
	String STATION_ID = "StationId";
	String IMAGE_INDEX_NUMBER = "ImageIndexNumber";
}
