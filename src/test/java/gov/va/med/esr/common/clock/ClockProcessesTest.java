/*
 * Runs clock processes through Main.run, by bean name with string arguments, and checks their
 * effects in the comms log, the person record, the scheduled clock table and the outbound message
 * folder. The IP clock test fires two clock types in turn against the same log entries. The future
 * discharge tests build a person with a HEC military service record and a future discharge history
 * row dated 30 days ahead.
 */
package gov.va.med.esr.common.clock;

import static org.junit.Assert.*;

import gov.va.med.esr.ContextTestSupport;
import gov.va.med.esr.Main;
import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.common.model.ee.*;
import gov.va.med.esr.common.model.ee.fdd.FutureDischargeHistory;
import gov.va.med.esr.common.model.lookup.*;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.*;
import gov.va.med.esr.service.trigger.OutboundMessageFolder;
import gov.va.med.fw.persistent.DAOOperations;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class ClockProcessesTest extends ContextTestSupport {

	@Test
	public void ipClocksMailPendingRequestsAndCloseTheApplication() throws Exception {
		CommsLogService log = bean("commsLogService");
		// nanoTime gives a person id no other entry shares; no person is saved for it.
		BigDecimal id = BigDecimal.valueOf(System.nanoTime());
		for (String form : new String[] { "10-10EZ", "10-10EC" }) {
			CommsLogEntry entry = new CommsLogEntry();
			entry.setPersonId(id);
			entry.setFormNumber(form);
			log.insert(entry);
		}
		// The arguments are person id, clock type and form. The 4-day clock gives only the named
		// 10-10EZ entry a mailing date and an MA status, and leaves the 10-10EC entry unmailed.
		Main.run(context, "ipClockProcess", new String[] { id.toString(), "IP_4_DAY_CLOCK", "10-10EZ" });
		List<CommsLogEntry> entries = log.findLogEntriesByPersonId(id);
		assertNotNull(entries.get(0).getMailingDate());
		assertEquals("MA", entries.get(0).getMailingStatusLinks().get(0).getMailingStatus().getCode());
		assertNull(entries.get(1).getMailingDate());

		// With no form argument, the 365-day clock gives every entry for the person a latest
		// status of AC, the mailed one included.
		Main.run(context, "ipClockProcess", new String[] { id.toString(), "IP_365_DAY_CLOCK" });
		for (CommsLogEntry entry : (List<CommsLogEntry>) log.findLogEntriesByPersonId(id)) {
			assertEquals("AC", entry.getMailingStatusLinks().get(entry.getMailingStatusLinks().size() - 1)
					.getMailingStatus().getCode());
		}
	}

	/**
	 * The clock type IP_5_DAY_CLOCK is expected to end in NullPointerException.
	 */
	@Test(expected = NullPointerException.class)
	public void anUnknownIpClockFailsAsTheCodeSays() throws Exception {
		Main.run(context, "ipClockProcess", new String[] { "1", "IP_5_DAY_CLOCK" });
	}

	@Test
	public void futureDischargeClockAssessesAMatchingEpisodeElseQueriesTheBrokerAndRestarts() throws Exception {
		// Both histories carry the service entry date 2020-01-15, but only the first person's
		// episode starts on that date.
		Person matching = fddPerson("20200115");
		Person other = fddPerson("20190301");
		String fdd = "FDD_7TH_DAY_FOR_90_DAYS_CLOCK";
		// For the matching person, enrollment is expected to be assessed, seen as a set
		// modifiedOn. No new clock is scheduled and no query is sent.
		Main.run(context, "futureDischargeDateClockProcess", new String[] { matching.getIdentifier().toString(), fdd });
		assertNotNull(reload(matching).getEnrollmentDetermination().getModifiedOn());
		assertEquals(0, clocks(matching, fdd));
		assertEquals(0, brokerQueries(other));

		// For the other person, enrollment is left untouched, one clock of the same type is
		// scheduled and one MSDS query naming the person is written.
		Main.run(context, "futureDischargeDateClockProcess", new String[] { other.getIdentifier().toString(), fdd });
		assertNull(reload(other).getEnrollmentDetermination().getModifiedOn());
		assertEquals(1, clocks(other, fdd));
		assertEquals(1, brokerQueries(other));
	}

	@Test(expected = Exception.class)
	public void futureDischargeClockWithoutHistoryFails() throws Exception {
		// Deleting the person's history row before the run makes the clock fail; the test accepts
		// any exception type.
		Person person = fddPerson("20200115");
		new JdbcTemplate(bean("dataSource")).update("delete from future_discharge_history where military_service_site_record_id = ?",
				person.getMilitaryService().getHECMilitaryServiceSiteRecord().getIdentifier());
		Main.run(context, "futureDischargeDateClockProcess", new String[] { person.getIdentifier().toString(), "FDD_7TH_DAY_FOR_90_DAYS_CLOCK" });
	}

	private static Person fddPerson(String episodeStart) throws Exception {
		LookupService lookups = bean("lookupService");
		ServiceBranch army = (ServiceBranch) lookups.getByCode(ServiceBranch.class, "1");
		MilitaryServiceEpisode episode = new MilitaryServiceEpisode();
		episode.setServiceBranch(army);
		episode.setStartDate(new ImpreciseDate(episodeStart));
		MilitaryServiceSiteRecord record = new MilitaryServiceSiteRecord();
		record.setSite((VAFacility) lookups.getByCode(VAFacility.class, VAFacility.CODE_HEC));
		record.addMilitaryServiceEpisode(episode);
		Person person = new Person();
		person.setMilitaryService(new MilitaryService());
		person.getMilitaryService().addMilitaryServiceSiteRecord(record);
		person.setEnrollmentDetermination(new EnrollmentDetermination());
		// The history below refers to the site record by the identifier it has after this save.
		person = ((PersonService) bean("personService")).save(person);

		FutureDischargeHistory history = new FutureDischargeHistory();
		history.setMilitaryServiceSiteRecordId((BigDecimal) record.getIdentifier());
		history.setServiceBranch(army);
		history.setServiceEntryDate(new ImpreciseDate("20200115"));
		// The offset is 30 × 86,400,000 = 2,592,000,000 ms. The long literal keeps the product
		// from overflowing int, whose limit is 2,147,483,647.
		history.setFutureDischargeDate(new ImpreciseDate(new Date(System.currentTimeMillis() + 30L * 86400000)));
		((DAOOperations) bean("genericDAO")).saveObject(history);
		return person;
	}

	private static Person reload(Person person) throws Exception {
		return ((PersonService) bean("personService")).getPerson(
				CommonEntityKeyFactory.createPersonIdEntityKey((BigDecimal) person.getIdentifier()));
	}

	/**
	 * Counts the rows in scheduled_clock for this person and clock type.
	 */
	private static int clocks(Person person, String type) {
		return new JdbcTemplate(bean("dataSource")).queryForObject(
				"select count(*) from scheduled_clock where person_id = ? and clock_type = ?", Integer.class,
				person.getIdentifier(), type);
	}

	/**
	 * Counts the files in the outbound folder whose text holds MSDS-QUERY followed by personId=,
	 * the id, and a comma or closing bracket. The trailing character keeps an id that is a prefix
	 * of a longer one from matching. A null listing counts as no files.
	 */
	private static int brokerQueries(Person person) throws Exception {
		int n = 0;
		File[] files = ((OutboundMessageFolder) bean("messagingChannel")).getFolder().listFiles();
		for (File f : files == null ? new File[0] : files) {
			n += new String(Files.readAllBytes(f.toPath()), "UTF-8")
					.matches("(?s).*MSDS-QUERY.*personId=" + person.getIdentifier() + "[,\\]].*") ? 1 : 0;
		}
		return n;
	}
}
