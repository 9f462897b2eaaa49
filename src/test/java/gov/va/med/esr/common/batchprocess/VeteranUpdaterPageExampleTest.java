/*
 * Drives the veteranUpdaterProcess bean one call per veteran, the way a page would, and checks
 * both the accepted case and the refused ones. Each test first saves a person whose enrollment
 * determination carries the given priority group, subgroup and status codes. It then hands the
 * bean a fresh mock response, with a writer over that response, before calling updateVeteran. The
 * progress text is read back from that same response.
 */
package gov.va.med.esr.common.batchprocess;

import static org.junit.Assert.*;

import gov.va.med.esr.ContextTestSupport;
import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.lookup.*;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.*;

import java.math.BigDecimal;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockJspWriter;

/** Does the part of the (absent) JSP page: takes the bean per result row, hands it the page's response and writer. */
public class VeteranUpdaterPageExampleTest extends ContextTestSupport {

	@Test
	public void savesAQualifyingVeteranWithItsLettersAndShowsTheProgress() throws Exception {
		// Group 8, subgroup b and status 2 is the combination this test expects to be saved and to
		// get a letter.
		BigDecimal id = veteran("8", "b", "2");
		MockHttpServletResponse response = new MockHttpServletResponse();
		// The VPID is built from the id so that the progress line can be matched exactly. The
		// index 0 passed last shows in the output as "Processing veteran: 1".
		page(response).updateVeteran(id, "VPID" + id, 0);

		String shown = response.getContentAsString();
		// The (?s) flag lets .* cross line breaks, so the four progress messages need only appear
		// in this order, anywhere in the output.
		assertTrue(shown, shown.matches("(?s).*Processing veteran: 1 with person id: " + id + " and vpid: VPID" + id
				+ ".*Triggering letters.*Processing events and messages.*Saving veteran to database.*"));
		EnrollmentDetermination saved = ((PersonService) bean("personService"))
				.getPerson(CommonEntityKeyFactory.createPersonIdEntityKey(id)).getEnrollmentDetermination();
		// Reading the person back shows that the group and subgroup set before the update are now
		// also its initial group and subgroup.
		assertEquals("8", saved.getInitialPriorityGroup().getCode());
		assertEquals("b", saved.getInitialPrioritySubGroup().getCode());
		// The first comms log entry for the person must be form 623R, the letter the update
		// triggered.
		assertEquals("623R", ((CommsLogEntry) ((CommsLogService) bean("commsLogService")).findLogEntriesByPersonId(id)
				.get(0)).getFormNumber());
	}

	@Test
	public void refusesOtherGroupsAndUnverifiedStatuses() throws Exception {
		try {
			// Group 7, with an otherwise qualifying subgroup and status, must be refused with
			// UnexpectedEnrollmentException. Reaching fail means it was accepted.
			page(new MockHttpServletResponse()).updateVeteran(veteran("7", "b", "2"), "V1", 0);
			fail("group 7 is not expected");
		} catch (UnexpectedEnrollmentException expected) {
		}
		try {
			// A group 8d veteran with status 6 is refused for its status, with a different
			// exception type from the group refusal.
			page(new MockHttpServletResponse()).updateVeteran(veteran("8", "d", "6"), "V2", 1);
			fail("a cancelled 8d is not expected");
		} catch (UnexpectedEnrollmentStatusException expected) {
		}
	}

	/**
	 * Both the response and a writer over that same response are set before updateVeteran, so
	 * whatever the process writes ends up in the response that getContentAsString reads.
	 */
	private static VeteranUpdaterProcess page(MockHttpServletResponse response) {
		VeteranUpdaterProcess process = bean("veteranUpdaterProcess");
		process.setHttpServletResponse(response);
		process.setJspWriter(new MockJspWriter(response));
		return process;
	}

	/**
	 * Each code goes through the lookup service, so only codes present in the reference data work.
	 * The helper returns the identifier the save assigns.
	 */
	private static BigDecimal veteran(String group, String subGroup, String status) throws Exception {
		LookupService lookups = bean("lookupService");
		EnrollmentDetermination ed = new EnrollmentDetermination();
		ed.setPriorityGroup((EnrollmentPriorityGroup) lookups.getByCode(EnrollmentPriorityGroup.class, group));
		ed.setPrioritySubGroup((EnrollmentPrioritySubGroup) lookups.getByCode(EnrollmentPrioritySubGroup.class, subGroup));
		ed.setEnrollmentStatus((EnrollmentStatus) lookups.getByCode(EnrollmentStatus.class, status));
		Person person = new Person();
		person.setEnrollmentDetermination(ed);
		return (BigDecimal) ((PersonService) bean("personService")).save(person).getIdentifier();
	}
}
