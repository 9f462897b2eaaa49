package gov.va.med.esr.service.impl;

/**
 * Holder of the VOA application comparators' service reference; the VOA application service
 * itself is not implemented (nothing calls it).
 */
public class VOAApplicationServiceImpl
{
}
