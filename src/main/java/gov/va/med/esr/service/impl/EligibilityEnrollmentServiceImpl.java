package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKeyImpl;
import gov.va.med.esr.common.rule.service.EligibilityEnrollmentRuleService;
import gov.va.med.esr.service.EligibilityEnrollmentService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.service.ServiceException;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

/**
 * Eligibility and enrollment determination through the eligibility and enrollment rules.
 */
public class EligibilityEnrollmentServiceImpl implements EligibilityEnrollmentService {

	private EligibilityEnrollmentRuleService eligibilityEnrollmentRuleService;
	private PersonService personService;

	/** Determines the person's enrollment and saves the person with it, the determination dated now. */
	public Person assessEEImpact(Person person) throws ServiceException {
		// The rules return the person to save. That returned object, not the argument, is dated
		// and saved.
		Person calculated = eligibilityEnrollmentRuleService.determineEnrollmentNoTriggerLetters(person);
		if (calculated.getEnrollmentDetermination() != null) {
			// Only the determination is stamped. A person without one is saved without a stamp.
			calculated.getEnrollmentDetermination().setModifiedOn(new Date());
		}
		return personService.save(calculated);
	}

	/**
	 * The person's enrollment determinations, oldest first. Only the current one is kept here, so
	 * the history holds that one (empty when the person has none).
	 */
	public Collection getEnrollmentDeterminationHistory(EntityKey personKey) throws ServiceException {
		// Only the key value is used, rewrapped as a person id key, so any key carrying the
		// person's id works.
		Person person = personService.getPerson(new PersonIdEntityKeyImpl(personKey.getKeyValue()));
		// An unknown person and a person without a determination both give an empty list, never
		// null.
		return person == null || person.getEnrollmentDetermination() == null ? Collections.EMPTY_LIST
				: Collections.singletonList(person.getEnrollmentDetermination());
	}

	/** True when the history holds a determination last changed before both dates. */
	public boolean getPriorToEnrDetermHistory(EntityKey personKey, Date fromDate, Date toDate) throws ServiceException {
		for (Iterator i = getEnrollmentDeterminationHistory(personKey).iterator(); i.hasNext();) {
			Date changed = ((EnrollmentDetermination) i.next()).getModifiedOn();
			// A determination with no modified date never counts, and a null bound sets no limit.
			// Both tests are strictly before: changed on Jan 5 with from Jan 10 and to Jan 3 gives
			// false.
			if (changed != null && (fromDate == null || changed.before(fromDate)) && (toDate == null || changed.before(toDate))) {
				return true;
			}
		}
		return false;
	}

	public void setEligibilityEnrollmentRuleService(EligibilityEnrollmentRuleService eligibilityEnrollmentRuleService) {
		this.eligibilityEnrollmentRuleService = eligibilityEnrollmentRuleService;
	}

	public void setPersonService(PersonService personService) {
		this.personService = personService;
	}
}
