/*
 * Stand-in for the rules engine behind RuleValidationService, which can't be had here. The
 * interface has no members (nothing in this code validates through it), so it does nothing.
 */
package gov.va.med.esr.common.rule.service.impl;

import gov.va.med.esr.common.rule.service.RuleValidationService;

public class RuleValidationServiceImpl implements RuleValidationService {
}
