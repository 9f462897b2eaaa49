package gov.va.med.esr.service.trigger;

interface HecNotifySsaRecordNotMatchHecInternalId {
}
