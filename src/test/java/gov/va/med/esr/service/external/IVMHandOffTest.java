package gov.va.med.esr.service.external;

import static org.junit.Assert.*;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.common.model.ivmdm.IVMClearLoadErrorStatistics;
import gov.va.med.esr.common.model.ivmdm.IVMMigration;
import gov.va.med.esr.common.model.lookup.MessageStatus;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.esr.service.CommsLogService;
import gov.va.med.esr.service.impl.IVMDMServiceImpl;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.esr.service.external.person.IVMCandidateInfo;
import gov.va.med.esr.service.external.person.IvmLetterCandidateInfo;
import gov.va.med.esr.service.external.person.IvmLetterStatusInfo;
import gov.va.med.esr.service.impl.PSDelegateServiceImpl;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;

public class IVMHandOffTest extends IVMTestSupport {

	private final IVMDMServiceImpl service = bean("ivmDMService");
	private final IVMSummaryFactory factory = bean("ivmSummaryFactory");

	private IVMMigration migration(Person person, int year, MessageStatus.Code status, boolean remigrate) throws Exception {
		IVMMigration migration = new IVMMigration();
		migration.setPersonEntityKey(person.getPersonEntityKey());
		migration.setIcn(icn(person));
		migration.setIncomeYear(Integer.valueOf(year));
		migration.setRemigrate(remigrate);
		service.saveIVMMigration(migration, status);
		return migration;
	}

	private static IVMCandidateInfo handedOut(IVMCandidateInfo[] infos, IVMMigration migration) {
		for (int i = 0; i < infos.length; i++) {
			if (infos[i].getTransactionId().equals(migration.getIdentifier().toString())) {
				return infos[i];
			}
		}
		return null;
	}

	private String status(IVMMigration migration) throws Exception {
		return service.findIVMMigration((BigDecimal) migration.getIdentifier()).getStatus().getCode();
	}

	@Test
	public void candidatesAreHandedOutAndAcknowledged() throws Exception {
		Person person = save(newPerson("Candidate"));
		IVMMigration older = migration(person, 2020, MessageStatus.COMPLETE, false);
		IVMMigration cleared = migration(person, 2020, MessageStatus.ERROR, true);
		IVMMigration pending = migration(person, 2021, MessageStatus.AWAITING_ACKNOWLEDGEMENT, false);

		IVMCandidateInfo[] infos = factory.buildIVMCandidatesInfo(new Date());
		assertEquals(person.getVPIDValue(), handedOut(infos, cleared).getVpid());
		assertEquals(Integer.valueOf(2021), handedOut(infos, pending).getIncomeYear());
		assertNull(handedOut(infos, older));
		assertEquals("AA", status(cleared));

		assertTrue(factory.updateIVMStatus((BigDecimal) cleared.getIdentifier(), ""));
		assertEquals("CO", status(cleared));
		assertNotNull(service.findIVMMigration((BigDecimal) cleared.getIdentifier()).getMigrationDate());
		assertNull("archived", service.findIVMMigration((BigDecimal) older.getIdentifier()));

		assertTrue(factory.updateIVMStatus((BigDecimal) pending.getIdentifier(), "Rejected by IVM"));
		assertEquals("ER", status(pending));
		assertEquals("Rejected by IVM", service.findIVMMigration(icn(person), Integer.valueOf(2021)).getLoadFailureReason());
		assertNull(handedOut(factory.buildIVMCandidatesInfo(new Date()), pending));
	}

	@Test
	public void unknownTransactionIdIsNotAcknowledged() throws Exception {
		assertFalse(factory.updateIVMStatus(new BigDecimal("-911"), ""));
	}

	@Test
	public void letterCandidatesAreHandedOutOnce() throws Exception {
		Person person = save(newPerson("Letter"));
		CommsLogEntry entry = new CommsLogEntry();
		entry.setPersonId((BigDecimal) person.getIdentifier());
		entry.setIvmCaseNumber("C" + person.getIdentifier());
		entry.setFormNumber("IVM-100");
		entry.setMailingDate(new Date());
		entry.setSentToIVM(Boolean.TRUE);
		entry.addMailingStatus(lookups().getComMailingStatusTypeByCode("MA"));
		((CommsLogService) bean("commsLogService")).update(entry);

		IvmLetterCandidateInfo letter = letter(factory.buildIvmLetterCandidatesInfo(), entry);
		assertEquals(person.getVPIDValue(), letter.getVpid());
		assertEquals("IVM-100", letter.getIvmLetterCode());
		IvmLetterStatusInfo status = letter.getIvmLetterStatuses().getIvmLetterStatus()[0];
		assertEquals("MA", status.getLetterCommunicationStatus());
		assertEquals(entry.getCommsLogIdString(), status.getCommunicationId());
		assertNull(letter(factory.buildIvmLetterCandidatesInfo(), entry));
	}

	private static IvmLetterCandidateInfo letter(IvmLetterCandidateInfo[] infos, CommsLogEntry entry) {
		for (int i = 0; i < infos.length; i++) {
			if (entry.getIvmCaseNumber().equals(infos[i].getIvmCaseNumber())) {
				return infos[i];
			}
		}
		return null;
	}

	@Test
	public void extractSelectionAndLoadErrors() throws Exception {
		int year = service.getCurrentActiveIVMIncomeYear();
		Calendar now = Calendar.getInstance();
		int month = now.get(Calendar.MONTH) + 1;
		boolean afterCutOff = month > 3 || (month == 3 && now.get(Calendar.DAY_OF_MONTH) >= 15);
		assertEquals(now.get(Calendar.YEAR) - (afterCutOff ? 1 : 2), year);

		Person person = newPerson("Extract");
		incomeTest(person, year, "1", "30000");
		person = save(person);
		String icn = icn(person);
		VPIDEntityKey vpid = CommonEntityKeyFactory.createVPIDEntityKey(icn);
		PersonIdentityTraits traits = new PersonIdentityTraits();
		traits.setVpid(vpid);
		traits.setSsn(new SSN());
		traits.getSsn().setSsnText("666001234");
		traits.getSsn().setSsaVerificationStatus(lookups().getSSAVerificationStatusByCode(SSN.SSA_VERIFIED_CODE));
		((PSDelegateServiceImpl) bean("psDelegateService")).saveIdentityTraits(traits);
		PersonEntityKey key = person.getPersonEntityKey();
		Integer y = Integer.valueOf(year);

		assertTrue(service.meetSelectionCriteria(key, icn, y));
		assertFalse(service.meetSelectionCriteria(key, icn, Integer.valueOf(year + 1)));
		assertEquals(Collections.singleton(y), service.findExtractIncomeYears(key, null, vpid));

		service.saveIVMMigration(new Date(), key, icn, y);
		assertNotNull(service.findIVMMigration(key, y));
		assertTrue(service.updateErrorReasonData(y, icn, "", "SSN mismatch"));
		IVMMigration failed = service.findIVMMigration(icn, y);
		assertEquals("SSN mismatch", failed.getLoadFailureReason());
		assertNull(failed.getMigrationDate());
		assertTrue(service.findExtractIncomeYears(key, null, vpid).isEmpty());

		IVMClearLoadErrorStatistics stats = new IVMClearLoadErrorStatistics();
		service.updateClearLoadError(icn, String.valueOf(year), stats);
		service.updateClearLoadError(icn, String.valueOf(year), stats);
		IVMMigration cleared = service.findIVMMigration(key, y);
		assertNull(cleared.getLoadFailureReason());
		assertTrue(cleared.isRemigrate());
		assertEquals(1, stats.getNoErrorReasonsExistsCount());
		service.saveClearLoadErrorStatistics(stats);
		assertNotNull(stats.getIdentifier());
	}
}
