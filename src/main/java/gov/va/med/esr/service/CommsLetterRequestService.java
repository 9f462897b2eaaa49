package gov.va.med.esr.service;

/**
 * Requests communication letters (mail) for persons.
 */
public interface CommsLetterRequestService
{
}
