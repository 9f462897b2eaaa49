/*
 * Collects the facilities of a person's preferred facilities that are still assigned at the moment
 * of the call; putting them in a set makes a facility that appears more than once count once.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.PreferredFacility;
import gov.va.med.esr.service.PreferredFacilityService;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Preferred facilities of persons.
 */
public class PreferredFacilityServiceImpl extends AbstractComponent implements PreferredFacilityService {

	/** The facilities (VAFacility) of the person's preferred facilities not unassigned by now. */
	public Set getPreferredFacilitySites(Person person) throws ServiceException {
		Set sites = new HashSet();
		Date now = new Date();
		// Expects a person with a non-null preferred facility collection; either being null gives
		// a NullPointerException.
		for (Iterator i = person.getPreferredFacilities().iterator(); i.hasNext();) {
			PreferredFacility pf = (PreferredFacility) i.next();
			// An entry counts only if it has a facility and either no unassignment date or one
			// strictly after now; for example, a date one second in the past excludes the
			// facility, and one a day ahead keeps it.
			if (pf.getFacility() != null && (pf.getUnassignmentDate() == null || pf.getUnassignmentDate().after(now))) {
				sites.add(pf.getFacility());
			}
		}
		return sites;
	}
}
