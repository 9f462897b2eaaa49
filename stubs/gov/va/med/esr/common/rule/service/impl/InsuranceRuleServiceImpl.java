// Stands in for the insurance rules of the rules engine (not available here) behind
// InsuranceRuleService: it evaluates no rules and reports no validation messages; it only writes
// the set of policies it is given onto the person, as the rules do once they accept the set.
package gov.va.med.esr.common.rule.service.impl;

import gov.va.med.esr.common.model.insurance.PrivateInsurance;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.rule.service.InsuranceRuleService;
import gov.va.med.fw.validation.ValidationMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class InsuranceRuleServiceImpl implements InsuranceRuleService {

	public ValidationMessages manageInsurancePolicies(Set insurancePolicies, Person person, VAFacility sendingFacility) {
		List policies = insurancePolicies == null ? new ArrayList() : new ArrayList(insurancePolicies);
		person.removeAllInsurances();
		for (Iterator iter = policies.iterator(); iter.hasNext();) {
			person.addInsurance((PrivateInsurance) iter.next());
		}
		return new ValidationMessages();
	}
}
