/*
 * Runs the handbookBatchProcess extract job. The job writes queued handbook entries as lines into
 * the folder named by the handbook.extract.folder system property. The first test checks the
 * extract and reject files, the job's static stats, status changes and an email for an online
 * delivery preference. The other tests check which address a sent or unsent entry resolves to, and
 * convert handbook XML to PDF through a local web service endpoint. queued builds a person the
 * extract accepts unless dead, saves its identity traits, and queues a 400H entry.
 */
package gov.va.med.esr.handbook;

import static org.junit.Assert.*;

import gov.va.med.esr.Main;
import gov.va.med.esr.common.batchprocess.HandbookBatchProcess;
import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.comms.*;
import gov.va.med.esr.common.model.ee.ServiceConnectionAward;
import gov.va.med.esr.common.model.lookup.*;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.*;
import gov.va.med.esr.common.model.person.id.VPIDEntityKeyImpl;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.esr.service.PersonService;
import gov.va.med.esr.service.impl.MailFileCommsEmailBulletinService;
import gov.va.med.esr.service.impl.PSDelegateServiceImpl;
import gov.va.med.esr.vcg.webservice.HandbookServiceStandIn;
import gov.va.med.fw.persistent.DAOOperations;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.xml.ws.Endpoint;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HandbookExtractTest extends HandbookTestSupport {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A person the extract accepts (unless dead), with its identity traits and a queued entry. */
	private Person queued(boolean dead) throws Exception {
		Person p = person(dead);
		enroll(p);
		// The 50 percent service-connected award shows up in the extract line as "F02=50".
		ServiceConnectionAward award = new ServiceConnectionAward();
		award.setServiceConnectedPercentage(Integer.valueOf(50));
		p.setServiceConnectionAward(award);
		// The person is saved through genericDAO after the award and country are added, so the
		// extract reads them.
		p.getPermanentAddress().setCountryObject((Country) lookups().getByCode(Country.class, "USA"));
		((DAOOperations) bean("genericDAO")).saveObject(p);
		PersonIdentityTraits traits = new PersonIdentityTraits();
		traits.setVpid(new VPIDEntityKeyImpl(p.getVPIDValue()));
		Name name = new Name();
		name.setFamilyName("Doe");
		name.setGivenName("Jane");
		traits.setLegalName(name);
		BirthRecord birth = new BirthRecord();
		birth.setBirthDate(new ImpreciseDate("19500101"));
		traits.setBirthRecord(birth);
		// Gender "F" shows up in the extract line as "N02=F".
		traits.setGender(lookups().getByCode(Gender.class, "F"));
		((PSDelegateServiceImpl) bean("psDelegateService")).saveIdentityTraits(traits);
		service().request400HHandBookMail(id(p), null, null, service().getHandBookReleaseControl(null).getIdentifier());
		return p;
	}

	private HandBookMailStatus status(Person p) throws Exception {
		return ((HandBookMailQueue) service().findHandbookEntriesByPersonId(id(p)).get(0)).getHandBookMailStatus();
	}

	private void extract(File out) throws Exception {
		// The job reads its output folder from this property. It is cleared in finally so no later
		// test writes to a deleted temporary folder.
		System.setProperty("handbook.extract.folder", out.getPath());
		try {
			Main.run(context, "handbookBatchProcess", new String[0]);
		} finally {
			System.clearProperty("handbook.extract.folder");
		}
	}

	@Test
	public void extractsValidVeteransAndRejectsADeadOne() throws Exception {
		// A first run into a throwaway folder takes care of entries queued by earlier tests. The
		// second run then sees only this test's three entries, which the counts of 2 sent and 1
		// rejected rely on.
		extract(folder.newFolder("earlier"));
		Person a = queued(false), b = queued(false), dead = queued(true);
		// Only b has an online delivery preference with an email address. The mail folder is later
		// searched for a message to that address.
		DeliveryPreference dp = new DeliveryPreference();
		dp.setPersonId(id(b));
		dp.setDeliveryPreferenceType((DeliveryPreferenceType) lookups().getByCode(DeliveryPreferenceType.class, DeliveryPreferenceType.CODE_ONLINE));
		DeliveryPreferenceEmail email = new DeliveryPreferenceEmail();
		email.setAddress(b.getIdentifier() + "@example.org");
		dp.setEmail(email);
		service().saveDeliveryPreference(dp);
		File out = folder.newFolder("extract");
		extract(out);

		// stats is static on HandbookBatchProcess and holds the figures of the latest run.
		assertEquals(2, HandbookBatchProcess.stats.getNumberSent());
		assertEquals(1, HandbookBatchProcess.stats.getNumberRejected());
		File[] files = out.listFiles();
		// After sorting by name, the extract file comes before the reject file.
		Arrays.sort(files);
		List<String> lines = Files.readAllLines(files[0].toPath()), rejects = Files.readAllLines(files[1].toPath());
		assertEquals(2, lines.size());
		// Each line starts with the form code and the release code "2025-1".
		assertTrue(lines.get(0).startsWith("FORM=H400H^2025-1^"));
		assertEquals("ST", status(a).getStatusType().getCode());
		// the pool's tasks write the lines in either order: a's line is the one its status keeps
		String lineOfA = status(a).getDocument().getDocumentText().trim();
		assertTrue(lines.contains(lineOfA));
		// Field A15 carries the person's 17-character ICN.
		assertTrue(lineOfA.contains("A15=" + a.getVPIDValue().substring(0, 17) + "^"));
		assertTrue(lineOfA.contains("^N02=F^") && lineOfA.contains("^F02=50^"));
		// The deceased person's entry gets status RH with a date-of-death error. Its mail queue id
		// is written to the reject file.
		assertEquals("RH", status(dead).getStatusType().getCode());
		assertTrue(status(dead).getErrorText().contains("HAS DATE OF DEATH"));
		assertTrue(String.join("\n", rejects).contains("Mail Queue Id= " + status(dead).getIdentifier()));
		String mailFolder = ((MailFileCommsEmailBulletinService) bean("commsEmailBulletinService")).getMailFolder();
		boolean mailed = false;
		// Each file in the mail folder is read as UTF-8 and checked for a To header with b's
		// address.
		for (File mail : new File(mailFolder).listFiles()) {
			mailed |= new String(Files.readAllBytes(mail.toPath()), "UTF-8").contains("To: " + b.getIdentifier() + "@example.org");
		}
		assertTrue(mailed);
	}

	@Test
	public void givesTheAddressTheHandbookWasSentTo() throws Exception {
		PersonService persons = bean("personService");
		Person p = persons.save(queued(false));
		// the CMS date is read back cut to whole seconds: the version with the first address must be older
		Thread.sleep(1000);
		extract(folder.newFolder("extract"));
		HandBookMailQueue sent = (HandBookMailQueue) service().findHandbookEntriesByPersonId(id(p)).get(0);
		// The address changes only after the extract, and the change is saved as a new version of
		// the person.
		p.getPermanentAddress().setLine1("2 Oak Ave");
		p.getPermanentAddress().setCity("Boulder");
		persons.save(p);
		// For the sent entry, the address comes back as it stood at sending time: "1 Main St,
		// Denver".
		Address a = service().getHandBookMailingAddress(sent);
		assertEquals("1 Main St, Denver", a.getLine1() + ", " + a.getCity());
		// An entry with an empty status and the same address id resolves to the current address
		// instead.
		HandBookMailQueue unsent = new HandBookMailQueue();
		unsent.setPersonId(id(p));
		unsent.setAddressId(sent.getAddressId());
		unsent.setHandBookMailStatus(new HandBookMailStatus());
		a = service().getHandBookMailingAddress(unsent);
		assertEquals("2 Oak Ave, Boulder", a.getLine1() + ", " + a.getCity());
	}

	@Test
	public void convertsHandbookXmlToPdf() throws Exception {
		// The endpoint listens at the configured address the service calls. It is stopped in
		// finally so the address is freed even if an assertion fails.
		Endpoint endpoint = HandbookServiceStandIn.start(HandbookServiceStandIn.configuredAddress());
		try {
			File xml = folder.newFile("handbook.xml");
			Files.write(xml.toPath(), "<handbook><title>Your Health Benefits</title><p>Priority group 7</p></handbook>".getBytes("UTF-8"));
			// The PDF is parsed with PDFBox, and its text must contain both strings from the XML.
			// The document is closed in finally.
			PDDocument pdf = PDDocument.load(service().convertXmlHandBookToPDF(xml));
			try {
				String text = new PDFTextStripper().getText(pdf);
				assertTrue(text.contains("Your Health Benefits"));
				assertTrue(text.contains("Priority group 7"));
			} finally {
				pdf.close();
			}
		} finally {
			endpoint.stop();
		}
	}
}
