/*
 * Drives the CCN service log service through its full life cycle on real persistence: a saved
 * veteran with identity traits gets a pending log entry from saveCheckOrUpdate, which is then
 * linked to file transfers, contractor acknowledgements and service data, searched by status,
 * type, date, contractor and ICN, and retransmitted. Helpers build each piece in order, since an
 * acknowledgement needs both an entry and a saved contractor. Every ICN, contractor code and file
 * name draws on one increasing counter, so each test sees only its own rows even in a shared
 * database. Retransmission ids are strings of the form id,ServiceLog or id,ReceivedServiceLog.
 */
package gov.va.med.esr.service.impl;

import static org.junit.Assert.*;

import gov.va.med.esr.ContextTestSupport;
import gov.va.med.esr.common.model.ccn.*;
import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.ee.HistoricVcEligibility;
import gov.va.med.esr.common.model.lookup.*;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.party.Phone;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.CCNServiceLogCriteria;
import gov.va.med.esr.service.CCNServiceLogService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.service.ServiceException;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.Test;

public class CCNServiceLogServiceTest extends ContextTestSupport {

	/**
	 * Seeded from nanoTime modulo 100000000 so separate runs start at different values;
	 * incrementAndGet then yields distinct values within a run.
	 */
	private static final AtomicLong NEXT = new AtomicLong(System.nanoTime() % 100000000L);

	private final CCNServiceLogService service = bean("ccnServiceLogService");

	private final LookupService lookups = bean("lookupService");

	private static String unique() {
		return String.valueOf(NEXT.incrementAndGet());
	}

	/** An enrolled veteran on file with a residential and a permanent address; the identity stand-in holds the traits. */
	private Person veteran(String icn) throws Exception {
		Person person = new Person();
		person.setVPIDValue(icn + "^NI^200M^USVHA");
		Name name = new Name();
		name.setType(code(NameType.class, "L"));
		name.setGivenName("Ann");
		name.setFamilyName("Log" + icn);
		person.addName(name);
		EnrollmentDetermination enrollment = new EnrollmentDetermination();
		enrollment.setEnrollmentStatus(code(EnrollmentStatus.class, "2"));
		person.setEnrollmentDetermination(enrollment);
		HistoricVcEligibility eligibility = new HistoricVcEligibility();
		eligibility.setVceStatusType(code(VceStatusType.class, "E"));
		person.setVcEligibility(eligibility);
		person.addAddress(address("R", "1 Home Rd"));
		person.addAddress(address("P", "2 Mail St"));
		Phone cell = new Phone();
		cell.setType(code(PhoneType.class, Person.PHONE_TYPE_MOBILE));
		cell.setPhoneNumber("5550101");
		person.addPhone(cell);
		// The saved copy is returned because it carries the identifiers and VPID key the later
		// lookups use.
		Person saved = ((PersonService) bean("personService")).save(person);

		PersonIdentityTraits traits = new PersonIdentityTraits();
		traits.setVpid(saved.getVPIDEntityKey());
		traits.setLegalName(name);
		// The EDIPI saved with the traits is the value the pending entry is later expected to
		// carry.
		traits.setEdipi(edipi(icn));
		((PSDelegateServiceImpl) bean("psDelegateService")).saveIdentityTraits(traits);
		return saved;
	}

	/**
	 * Keeps the digits between the leading character and the V, prefixed with 77; for ICN 112345V1
	 * this gives 7712345.
	 */
	private static String edipi(String icn) {
		return "77" + icn.substring(1, icn.indexOf('V'));
	}

	/**
	 * The cast is unchecked; a code of the wrong lookup type fails only where the result is used.
	 */
	private <T> T code(Class<T> type, String code) throws Exception {
		return (T) lookups.getByCode(type, code);
	}

	private Address address(String type, String line1) throws Exception {
		Address address = new Address();
		address.setType(code(AddressType.class, type));
		address.setLine1(line1);
		return address;
	}

	/** A veteran with the pending entry that saveCheckOrUpdate made for them. */
	private CCNServiceLogEntry pendingEntry(Person person) throws Exception {
		// The change reason and transmission type code SO are passed straight through; the
		// assertion then requires that exactly one entry exists for the person.
		service.saveCheckOrUpdate(person, "address changed", "SO");
		List entries = service.getServiceLogEntriesForPerson(person);
		assertEquals(1, entries.size());
		return (CCNServiceLogEntry) entries.get(0);
	}

	private CCNContractor contractor(String code) throws Exception {
		CCNContractor contractor = new CCNContractor();
		contractor.setCcnCode(code);
		contractor.setIsActive(Boolean.TRUE);
		// Starting one day (86400000 ms) back makes the contractor already in effect today.
		contractor.setStartDate(new Date(System.currentTimeMillis() - 86400000L));
		service.saveCCNContractor(contractor);
		return contractor;
	}

	private CCNReceivedServiceLogEntry acknowledge(CCNServiceLogEntry entry, CCNContractor contractor) throws Exception {
		CCNReceivedServiceLogEntry received = new CCNReceivedServiceLogEntry();
		// The received entry points at its log entry by the raw identifier, and the document
		// reference embeds that id so it can be checked later.
		received.setsLE((BigDecimal) entry.getIdentifier());
		received.setContractor(contractor);
		received.setAckDate(new Date());
		received.setDocumentReference("ack-" + entry.getIdentifier());
		service.saveCCNReceivedServiceLogEntry(received);
		return received;
	}

	@Test
	public void saveCheckOrUpdateBuildsThePendingEntryAndRefreshesIt() throws Exception {
		String icn = "1" + unique() + "V1";
		Person person = veteran(icn);
		CCNServiceLogEntry entry = pendingEntry(person);
		// The full name is expected in family-name, given-name order, built from the legal name of
		// the saved veteran.
		assertEquals("Log" + icn + ", Ann", entry.getFullName());
		assertEquals(new BigDecimal(edipi(icn)), entry.getEdipi());
		assertEquals("5550101", entry.getCellPhone());
		assertEquals("1 Home Rd", entry.getResidentialAddress().getLine1());
		assertEquals("2 Mail St", entry.getMailingAddress().getLine1());
		assertEquals(CCNTransmissionStatusType.SEND.getCode(), entry.getTransmissionStatusType().getCode());
		assertEquals("SO", entry.getTransmissionType().getCode());

		// A second call for the same person and type refreshes the pending entry instead of adding
		// one: the id and residential address id stay, only the comment changes.
		service.saveCheckOrUpdate(person, "phone changed", "SO");
		List entries = service.getServiceLogEntriesForPerson(person);
		assertEquals(1, entries.size());
		CCNServiceLogEntry refreshed = (CCNServiceLogEntry) entries.get(0);
		assertEquals(entry.getIdentifier(), refreshed.getIdentifier());
		assertEquals("phone changed", refreshed.getComment());
		assertEquals(entry.getResidentialAddress().getIdentifier(), refreshed.getResidentialAddress().getIdentifier());
	}

	@Test
	public void recordsAndReadsTheLog() throws Exception {
		Person person = veteran("1" + unique() + "V2");
		CCNServiceLogEntry entry = pendingEntry(person);
		BigDecimal id = (BigDecimal) entry.getIdentifier();
		CCNContractor contractor = contractor("RD" + unique());

		CCNFileTransfer transfer = new CCNFileTransfer();
		transfer.setFileName("ccn-" + id + ".txt");
		service.saveFileTransfer(transfer);
		entry.setFileTransfer(transfer);
		// The entry is saved again after the transfer is attached; without this the link to the
		// transfer would not be stored for the lookups below.
		service.saveCCNServiceLogEntry(entry);
		CCNReceivedServiceLogEntry received = acknowledge(entry, contractor);
		CCNServiceData data = new CCNServiceData();
		data.setFirstName("Data" + id);
		service.save(data);

		CCNServiceLogEntry byId = service.getCCNServiceLogEntryById(id);
		assertEquals(transfer.getIdentifier(), service.getFileTransferByLogEntry(byId).getIdentifier());
		assertEquals(1, service.getFileTransfersByFileName("ccn-" + id + ".txt").size());
		// The assertion expects a CCNServiceData saved through save to be readable by its own id
		// through getCCNServiceLogEntryById.
		assertEquals("Data" + id, service.getCCNServiceLogEntryById((BigDecimal) data.getIdentifier()).getFirstName());
		assertEquals(1, byId.getReceivedEntries().size());

		assertEquals(1, service.getReceivedServiceLogEntriesByServiceLogEntry(byId).size());
		assertEquals("ack-" + id, service.getReceivedEntry((BigDecimal) received.getIdentifier()).getDocumentReference());
		assertEquals(1, service.getReceivedServiceLogEntriesForContractor(contractor).size());
		assertEquals(id, service.getCCNServiceLogEntryByReceivedId((BigDecimal) received.getIdentifier()).getIdentifier());
		List forPerson = service.getReceivedServiceLogEntriesForPerson(person);
		assertEquals(received.getIdentifier(), ((CCNReceivedServiceLogEntry) forPerson.get(0)).getIdentifier());

		CCNTransmissionStatusType send = code(CCNTransmissionStatusType.class, "S");
		CCNTransmissionType solicited = code(CCNTransmissionType.class, "SO");
		// Date searches take the date as an MM/dd/yyyy string; today's date matches the entry just
		// created.
		String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
		assertTrue(ids(service.getServiceLogEntriesForTransmissionStatusType(send)).contains(id));
		assertTrue(ids(service.getServiceLogEntriesForTransmissionType(solicited)).contains(id));
		assertTrue(ids(service.getServiceLogEntriesByTransmissionDate(today)).contains(id));
		assertEquals(Arrays.asList(id), ids(service.getServiceLogEntriesByParameters(today, contractor, person, send, solicited)));
		// Null parameters leave that criterion out; since the contractor is unique to this test,
		// filtering by it alone yields exactly this entry.
		assertEquals(Arrays.asList(id), ids(service.getServiceLogEntriesByParameters(null, contractor, null, null, null)));
		// An old date with the same person finds nothing, so the date criterion is applied
		// together with the person.
		assertTrue(service.getServiceLogEntriesByParameters("01/02/2001", null, person, null, null).isEmpty());
	}

	@Test
	public void searchesByIcnPageByPage() throws Exception {
		String icn = "1" + unique() + "V3";
		Person person = veteran(icn);
		CCNServiceLogEntry entry = pendingEntry(person);
		// Retransmitting adds a second entry for the same person, giving two rows for one ICN.
		service.triggerRetransmission(entry.getIdentifier() + ",ServiceLog");

		CCNServiceLogCriteria criteria = new CCNServiceLogCriteria();
		criteria.setIcn(icn);
		// With one row per page the total of 2 is reported after the first search, and page 2
		// returns the other row.
		criteria.setPageSize(1);
		List first = service.search(criteria);
		assertEquals(2, criteria.getTotalNumberOfEntries());
		criteria.setPageNumber(2);
		List second = service.search(criteria);
		CCNServiceSearchData row1 = (CCNServiceSearchData) first.get(0);
		CCNServiceSearchData row2 = (CCNServiceSearchData) second.get(0);
		assertEquals(person.getIdentifier(), row1.getPersonId());
		assertEquals(person.getIdentifier(), row2.getPersonId());
		assertNotEquals(row1.getServiceLogId(), row2.getServiceLogId());
		// The second page's row carries the original entry's id in the same id,ServiceLog form
		// that triggerRetransmission takes.
		assertEquals(entry.getIdentifier() + ",ServiceLog", row2.getMessageLogId());
		assertEquals("Log" + icn + ", Ann", row2.getPersonName());
	}

	@Test
	public void retransmitsAnEntryOrTheEntryOfAnAcknowledgement() throws Exception {
		Person person = veteran("1" + unique() + "V4");
		CCNServiceLogEntry entry = pendingEntry(person);
		CCNReceivedServiceLogEntry received = acknowledge(entry, contractor("RT" + unique()));

		service.triggerRetransmission(entry.getIdentifier() + ",ServiceLog");
		// An acknowledgement id is resolved to the entry it acknowledges, so both calls copy the
		// same original entry.
		service.triggerRetransmission(received.getIdentifier() + ",ReceivedServiceLog");

		List entries = service.getServiceLogEntriesForPerson(person);
		assertEquals(3, entries.size());
		// Index 0 is taken to be the original; each copy has type MA, SEND status and a fixed
		// comment, and reuses the original's residential address row.
		for (int i = 1; i < 3; i++) {
			CCNServiceLogEntry copy = (CCNServiceLogEntry) entries.get(i);
			assertEquals("MA", copy.getTransmissionType().getCode());
			assertEquals(CCNTransmissionStatusType.SEND.getCode(), copy.getTransmissionStatusType().getCode());
			assertEquals("Retransmitting...", copy.getComment());
			assertEquals(entry.getResidentialAddress().getIdentifier(), copy.getResidentialAddress().getIdentifier());
		}
		// The original entry keeps its own comment; retransmission only adds copies.
		assertEquals("address changed", service.getCCNServiceLogEntryById((BigDecimal) entry.getIdentifier()).getComment());
	}

	@Test
	public void refusesToRetransmitAnUnknownEntry() throws Exception {
		// Both id forms with an id that has no row must fail, and the message checked is that of
		// the wrapped cause.
		for (String id : new String[] { "987654321098,ServiceLog", "987654321098,ReceivedServiceLog" }) {
			try {
				service.triggerRetransmission(id);
				fail("retransmitted " + id);
			} catch (ServiceException expected) {
				assertTrue(expected.getCause().getMessage().contains("Cannot Retrieve the Service Log Entry"));
			}
		}
	}

	@Test
	public void listsDailyAndSeedingContractors() throws Exception {
		CCNContractor daily = contractor("DY" + unique());
		CCNContractor seeding = contractor("SD" + unique());
		// Only the daily contractor gets an acknowledgement; the assertions show that
		// getContractorList(false) lists it, while getContractorList(true) lists the one without
		// any.
		acknowledge(pendingEntry(veteran("1" + unique() + "V5")), daily);

		List dailyCodes = Arrays.asList(service.getContractorList(false).split(","));
		List seedingCodes = Arrays.asList(service.getContractorList(true).split(","));
		assertTrue(dailyCodes.contains(daily.getCcnCode()));
		assertFalse(dailyCodes.contains(seeding.getCcnCode()));
		assertTrue(seedingCodes.contains(seeding.getCcnCode()));
		assertFalse(seedingCodes.contains(daily.getCcnCode()));
	}

	/**
	 * Keeps the service's order, so comparing with Arrays.asList(id) checks both the count and the
	 * entry.
	 */
	private static List ids(List entries) {
		Object[] ids = new Object[entries.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = ((CCNServiceLogEntry) entries.get(i)).getIdentifier();
		}
		return Arrays.asList(ids);
	}
}
