package gov.va.med.esr.common.rule.service;

/**
 * Validation rules run on incoming person data.
 */
public interface RuleValidationService
{
}
