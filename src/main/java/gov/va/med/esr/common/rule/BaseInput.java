package gov.va.med.esr.common.rule;

/**
 * Common base of the rule inputs: the data a rule flow reads and writes through its input.
 */
public interface BaseInput
{
}
