package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.VPIDEntityKeyImpl;
import gov.va.med.esr.service.PersonHelperService;
import gov.va.med.fw.service.AbstractComponent;

/**
 * Helpers over persons and their identifiers.
 */
public class PersonHelperServiceImpl extends AbstractComponent implements PersonHelperService {

	/**
	 * The ICN with its check sum (as in 1012345678V123456) of a VPID or ICN: the part before the
	 * first ^ of a VPID, else the ICN and the six check-sum digits after its V.
	 */
	public String getICNChecksum(String icn) {
		// Surrounding blanks are removed before parsing. A null input gives null, not an
		// exception.
		return icn == null ? null : new VPIDEntityKeyImpl(icn.trim()).getShortVPID();
	}

	/** The income test of the person's latest income year, or null when the person has none. */
	public IncomeTest getCurrentIncomeTest(Person person) {
		Integer latest = null;
		if (person != null && person.getIncomeTests() != null) {
			for (java.util.Iterator i = person.getIncomeTests().keySet().iterator(); i.hasNext();) {
				Integer year = (Integer) i.next();
				// Years are the keys of the income-test map. A null key is skipped, and the
				// greatest year wins.
				if (year != null && (latest == null || year.intValue() > latest.intValue())) {
					latest = year;
				}
			}
		}
		// latest is set only when the person and its income tests are non-null. So person is
		// non-null whenever it is used here.
		return latest == null ? null : person.getIncomeTest(latest);
	}
}
