/*
 * Checks message log searches. The archived messaging service pages through archived entries by
 * MessageLogCriteria and fills in the total count. The live DAO filters by income year. A search
 * that finds more rows than the criteria allow is refused. Each test instance draws its own person
 * id from nanoTime and gives it to every entry it saves, so other rows stay out of the counts.
 */
package gov.va.med.esr.common.persistent.messaging;

import static org.junit.Assert.*;

import gov.va.med.esr.ContextTestSupport;
import gov.va.med.esr.common.model.lookup.MessageStatus;
import gov.va.med.esr.common.model.messaging.AbstractMessageLogEntry;
import gov.va.med.esr.common.model.messaging.ArchivedMessageLogEntry;
import gov.va.med.esr.common.model.messaging.ArchivedMessageLogEntryLite;
import gov.va.med.esr.common.model.messaging.MessageLogEntry;
import gov.va.med.esr.common.model.messaging.MessageLogEntryLite;
import gov.va.med.esr.service.ArchivedMessagingService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.MessageLogCriteria;
import gov.va.med.fw.persistent.MaxRecordsExceededException;
import gov.va.med.fw.service.ServiceException;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class MessageLogSearchTest extends ContextTestSupport {

	/**
	 * JUnit 4 makes a new instance for each test method, so each test gets its own person id.
	 */
	private final BigDecimal personId = BigDecimal.valueOf(System.nanoTime());
	private final LookupService lookups = bean("lookupService");
	private final ArchivedMessageLogEntryDAO archived = bean("archivedMessageLogEntryDAO");
	private final ArchivedMessagingService service = bean("archivedMessagingService");

	/**
	 * Fills in the fields all entries here share: the person, message type ORU-Z07, a
	 * nanoTime-based control identifier, a transmission time minutesAgo before now, the status and
	 * facility 742.
	 */
	private <T extends AbstractMessageLogEntry> T entry(T e, MessageStatus.Code status, int minutesAgo) throws Exception {
		e.setPersonId(personId);
		e.setMessageType("ORU-Z07");
		e.setControlIdentifier("C" + System.nanoTime());
		e.setTransmissionDate(new Date(System.currentTimeMillis() - minutesAgo * 60000L));
		e.setStatus(lookups.getMessageStatusByCode(status));
		e.setVaFacility(lookups.getVaFacilityByCode("742"));
		return e;
	}

	@Test
	public void searchesTheLogsInPagesByCriteria() throws Exception {
		// One COMPLETE entry 10 minutes old and four awaiting acknowledgement 0 to 3 minutes old,
		// all inside the one-hour window searched below.
		archived.saveObject(entry(new ArchivedMessageLogEntry(), MessageStatus.COMPLETE, 10));
		for (int i = 0; i < 4; i++) {
			archived.saveObject(entry(new ArchivedMessageLogEntry(), MessageStatus.AWAITING_ACKNOWLEDGEMENT, i));
		}
		MessageLogCriteria criteria = new MessageLogCriteria();
		criteria.setPersonId(personId);
		criteria.setStationNumber("742");
		criteria.setTransmissionDateFrom(new Date(System.currentTimeMillis() - 3600000L));
		criteria.setPageSize(2);
		Set<Object> seen = new HashSet<Object>();
		// With page size 2, five rows make pages of 2, 2 and 1. Collecting identifiers across the
		// pages shows no row is repeated or skipped.
		for (int page = 1; page <= 3; page++) {
			criteria.setPageNumber(page);
			List result = service.search(criteria);
			assertEquals(page < 3 ? 2 : 1, result.size());
			for (Object row : result) {
				seen.add(((ArchivedMessageLogEntryLite) row).getIdentifier());
			}
		}
		// The search sets the criteria's total to every match, not just one page.
		assertEquals(5, criteria.getTotalNumberOfEntries());
		assertEquals(5, seen.size());

		// Adding a status narrows the same criteria to the single COMPLETE entry. The page number
		// goes back to 1 because the loop left it at 3.
		criteria.setStatus(lookups.getMessageStatusByCode(MessageStatus.COMPLETE));
		criteria.setPageNumber(1);
		assertEquals(1, service.search(criteria).size());

		MessageLogEntryDAO live = bean("messageLogEntryDAO");
		MessageLogEntry wanted = entry(new MessageLogEntry(), MessageStatus.ERROR, 1);
		wanted.setIncomeYear(2023);
		live.saveObject(wanted);
		live.saveObject(entry(new MessageLogEntry(), MessageStatus.ERROR, 2));
		criteria = new MessageLogCriteria();
		criteria.setPersonId(personId);
		criteria.setIncomeYear(2023);
		// Both live entries belong to the person, but only the one with income year 2023 matches.
		// The result rows are lite entries.
		List result = live.find(criteria);
		assertEquals(1, result.size());
		assertEquals(wanted.getControlIdentifier(), ((MessageLogEntryLite) result.get(0)).getControlIdentifier());
	}

	@Test
	public void refusesASearchPastItsRecordLimit() throws Exception {
		for (int i = 0; i < 2; i++) {
			archived.saveObject(entry(new ArchivedMessageLogEntry(), MessageStatus.COMPLETE, i));
		}
		MessageLogCriteria criteria = new MessageLogCriteria();
		criteria.setPersonId(personId);
		criteria.setMaxAllowedRecords(1);
		try {
			service.search(criteria);
			fail("the record limit was not enforced");
		} catch (ServiceException e) {
			// The service wraps the DAO's MaxRecordsExceededException in a ServiceException, and
			// the cause still reports the full count of 2 against the limit of 1.
			assertEquals(2, ((MaxRecordsExceededException) e.getCause()).getTotalRecords());
		}
	}
}
