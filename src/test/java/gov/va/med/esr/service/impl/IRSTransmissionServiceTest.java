package gov.va.med.esr.service.impl;

import static org.junit.Assert.*;

import gov.va.med.esr.ContextTestSupport;
import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.ee.IRS1095B;
import gov.va.med.esr.common.model.ee.MECPeriod;
import gov.va.med.esr.common.model.lookup.NameType;
import gov.va.med.esr.common.model.lookup.TransmissionStatus;
import gov.va.med.esr.common.model.messaging.IrsTransmissionLogDetailEntry;
import gov.va.med.esr.common.model.messaging.IrsTransmissionLogEntry;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.model.person.id.VPIDEntityKeyImpl;
import gov.va.med.esr.common.persistent.messaging.IrsTransmissionLogDetailEntryDAO;
import gov.va.med.esr.common.persistent.messaging.IrsTransmissionLogEntryDAO;
import gov.va.med.esr.common.util.CxfInInterceptor;
import gov.va.med.esr.service.IRSTransmissionService;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.persistent.DAOOperations;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.*;

import org.apache.commons.io.IOUtils;
import org.apache.cxf.Bus;
import org.apache.cxf.BusFactory;
import org.apache.cxf.helpers.FileUtils;
import org.apache.cxf.io.CachedConstants;
import org.apache.cxf.message.Message;
import org.apache.cxf.message.MessageImpl;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import us.gov.treasury.irs.srv.ACAServiceStandIn;

/** The 1095-B jobs against the ACA stand-in, signed with a keystore made here by keytool. */
public class IRSTransmissionServiceTest extends ContextTestSupport {
	static final String YEAR = "2016";
	/**
	 * A fresh password per run serves as keystore, key and signing password alike.
	 */
	static final String PW = "pw" + UUID.randomUUID();
	static File dir;
	static ACAServiceStandIn standIn;
	static IRSWebServiceDelegateImpl delegate;
	static IRSTransmissionService service;
	static IrsTransmissionLogEntryDAO entries;
	static IrsTransmissionLogDetailEntryDAO details;
	static PersonService persons;
	static Random random = new Random();

	@BeforeClass
	public static void startStandIn() throws Exception {
		dir = Files.createTempDirectory("irs").toFile();
		// The property is set before the delegate is obtained, so signing can read the password
		// from it.
		System.setProperty("irs.sign.key", PW);
		delegate = bean("irsWebServiceDelegate");
		delegate.setIrsSignatureFile(keystore("signing.jks"));
		// Port 0 lets the system choose a free port; the socket is closed so the ACAServiceStandIn
		// can bind that port itself.
		ServerSocket socket = new ServerSocket(0);
		String base = "http://127.0.0.1:" + socket.getLocalPort() + "/aca/";
		socket.close();
		delegate.setIrsServiceBulkEndPoint(base + "bulk");
		delegate.setIrsServiceStatusEndPoint(base + "status");
		standIn = new ACAServiceStandIn(base + "bulk", base + "status", delegate.getIrsSignatureFile(), PW, 0).start();
		service = bean("irsTransmissionService");
		entries = bean("irsTransmissionLogEntryDAO");
		details = bean("irsTransmissionLogDetailEntryDAO");
		persons = bean("personService");
		((MailFileCommsEmailBulletinService) bean("irsBulletinService")).setMailFolder(new File(dir, "mail").getPath());
	}

	@AfterClass
	public static void stopStandIn() {
		if (standIn != null) {
			standIn.stop();
		}
		// Received messages are logged to this file in the working directory, so it is removed
		// once the class is done.
		new File("cxf.IN.intercept.txt").delete();
	}

	static String keystore(String name) throws Exception {
		File f = new File(dir, name);
		// Runs the keytool of the running JDK to make a 2048-bit RSA key pair in a JKS store,
		// valid for two days; error output is merged into standard output.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias",
				"signer.example", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=signer.example", "-validity", "2",
				"-storetype", "JKS", "-keystore", f.getPath(), "-storepass", PW, "-keypass", PW).redirectErrorStream(true).start();
		// A non-zero exit code fails setup before any test uses a missing keystore.
		assertEquals(0, p.waitFor());
		return f.getPath();
	}

	static String validSsn() {
		// Area 100 to 599, group 1 to 98 and serial 1 to 9998, zero-padded: nextInt results of 0,
		// 0 and 0 give 100010001.
		return String.format("%03d%02d%04d", 100 + random.nextInt(500), 1 + random.nextInt(98), 1 + random.nextInt(9998));
	}

	/** A person on file with identity traits and a coverage period from before the year on. */
	static Person person(String ssn) throws Exception {
		Name name = new Name();
		name.setType((NameType) ((LookupService) bean("lookupService")).getByCode(NameType.class, NameType.LEGAL_NAME));
		name.setFamilyName("Irs" + random.nextInt(1000000));
		name.setGivenName("Pat");
		Person p = new Person();
		// The VPID number is random, so persons from repeated runs do not collide.
		p.setVPIDValue((1000000000L + random.nextInt(999999999)) + "V" + random.nextInt(999999) + "^NI^200M^USVHA");
		p.addName(name);
		p = persons.save(p);
		traits(p, ssn);
		MECPeriod period = new MECPeriod();
		period.setPersonId(id(p));
		// The coverage period starts before the tax year and has no end date, so the person is
		// covered in all twelve months of the year.
		period.setMecStartDate(date(2015, 6, 1));
		((DAOOperations) bean("genericDAO")).saveObject(period);
		return p;
	}

	static void traits(Person p, String ssn) {
		PersonIdentityTraits t = new PersonIdentityTraits();
		// The traits are keyed on the person's VPID value; calling this again with another SSN
		// replaces what the next submission reads.
		t.setVpid(new VPIDEntityKeyImpl(p.getVPIDValue()));
		t.setLegalName(p.getLegalName());
		SSN s = new SSN();
		s.setSsnText(ssn);
		t.setSsn(s);
		((PSDelegateServiceImpl) bean("psDelegateService")).saveIdentityTraits(t);
	}

	/** The person's 1095-B as the generating process makes it: the person on file and its coverage months. */
	static ArrayList<IRS1095B> records(Person... people) throws Exception {
		ArrayList<IRS1095B> batch = new ArrayList<IRS1095B>();
		for (Person p : people) {
			// The person is reloaded by id so the record is built from what is on file, including
			// the latest traits.
			IRS1095B r = new IRS1095B(persons.getPerson(key(p)));
			r.setMecPeriod(service.combineAllPeriods(id(p), Integer.parseInt(YEAR)));
			batch.add(r);
		}
		return batch;
	}

	static BigDecimal id(Person p) {
		return (BigDecimal) p.getIdentifier();
	}

	static PersonEntityKey key(Person p) {
		return CommonEntityKeyFactory.createPersonIdEntityKey(id(p));
	}

	/**
	 * The latest detail entry of the person for YEAR; entry() follows it to the batch it belongs
	 * to.
	 */
	static IrsTransmissionLogDetailEntry latest(Person p) throws Exception {
		return details.findMostRecentEntry(key(p), YEAR);
	}

	static IrsTransmissionLogEntry entry(Person p) throws Exception {
		return latest(p).getBatchTransmissionEntry();
	}

	static IrsTransmissionLogEntry reload(IrsTransmissionLogEntry e) throws Exception {
		return entries.getById((BigDecimal) e.getIdentifier());
	}

	static String status(IrsTransmissionLogEntry e) {
		return e.getTransmissionStatus().getCode();
	}

	static Date date(int y, int m, int d) {
		// GregorianCalendar months start at 0, so month 3 becomes index 2, which is March.
		return new GregorianCalendar(y, m - 1, d).getTime();
	}

	/**
	 * Concatenates every mail file so a test can look for a subject without knowing the file name.
	 */
	static String bulletins() throws Exception {
		String all = "";
		for (File f : new File(dir, "mail").listFiles()) {
			all += read(f);
		}
		return all;
	}

	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}

	static ACAServiceStandIn.Submission lastSubmission() {
		return standIn.getSubmissions().get(standIn.getSubmissions().size() - 1);
	}

	@Test
	public void submitsOriginalsCorrectionsAndReplacements() throws Exception {
		Person a = person(validSsn()), b = person(validSsn());
		service.sendSubmit(records(a, b), "V", null, YEAR);
		IrsTransmissionLogEntry original = entry(a);
		assertEquals("P", status(original));
		assertEquals(original.getIdentifier(), entry(b).getIdentifier());
		assertEquals(2, lastSubmission().getRecordCount());

		// A correction for one person gets its own batch with correction indicator C.
		service.sendSubmit(records(b), "V", "C", YEAR);
		IrsTransmissionLogEntry correction = entry(b);
		assertEquals("C", correction.getCorrectionInd());
		service.requestAcknowledgment(correction.getReceiptId());
		assertEquals("A", status(reload(correction)));

		Person c = person("666000000");
		service.sendSubmit(records(c), "V", null, YEAR);
		String rejectedReceipt = entry(c).getReceiptId();
		// The person's SSN is replaced before a replacement R is sent for the batch whose receipt
		// was kept.
		traits(c, validSsn());
		service.sendSubmit(records(c), "V", "R", YEAR);
		assertEquals("R", entry(c).getCorrectionInd());
		assertEquals("P", status(entry(c)));
		assertEquals("R", lastSubmission().transmissionType);
		// The replacement must name the earlier receipt as its original.
		assertEquals(rejectedReceipt, lastSubmission().originalReceiptId);
	}

	@Test
	public void submitsACustomFile() throws Exception {
		String ssn = validSsn();
		IRS1095B r = new IRS1095B();
		r.setLastName("Custom");
		r.setSSN(ssn);
		// Id -1 is used as a person id with no coverage periods on file, only to get a coverage
		// period object for the record.
		r.setMecPeriod(service.combineAllPeriods(BigDecimal.valueOf(-1), 2017));
		ArrayList<IRS1095B> batch = new ArrayList<IRS1095B>(Collections.singletonList(r));
		// The request XML is built by the payload handler for that year and submitted as is.
		String xml = ((IRS1095BPayloadHandler) bean("irsPayloadHandler_2017")).buildRequestDataFile(batch, "O", "2017", null,
				new ArrayList<IRS1095B>()).getRequestData();
		service.submitCustomFile(xml, "O", "2017");
		IrsTransmissionLogEntry e = details.findOriginalForYear(ssn, "2017").getBatchTransmissionEntry();
		// A custom file is logged with batch type M, and its detail entry is found by SSN and
		// year.
		assertEquals("M", e.getBatchTypeInd());
		assertEquals("P", status(e));
		assertNotNull(e.getReceiptId());
	}

	@Test
	public void pollsAcknowledgementsAndExpiresStaleOnes() throws Exception {
		Person good = person(validSsn()), bad = person("900112222");
		service.sendSubmit(records(good, bad), "V", null, YEAR);
		IrsTransmissionLogEntry e = entry(good);
		service.requestAcknowledgment(e.getReceiptId());
		e = reload(e);
		// One bad record in the batch gives the batch status AE, and only that person's detail
		// entry holds the error.
		assertEquals("AE", status(e));
		assertNotNull(e.getAckId());
		assertNull(latest(good).getErrorDescription());
		assertEquals("AIRTN500:SSN is not a valid TIN", latest(bad).getErrorDescription());

		// An hour of processing time keeps the acknowledgement from being ready during the test.
		standIn.setProcessingMillis(3600000);
		try {
			Person slow = person(validSsn());
			service.sendSubmit(records(slow), "V", null, YEAR);
			IrsTransmissionLogEntry pending = entry(slow);
			// Backdating the transmission by 100 hours makes the still-missing acknowledgement
			// count as expired at the next poll.
			pending.setTransmissionDate(new Date(System.currentTimeMillis() - 100 * 3600000L));
			entries.saveObject(pending);
			service.requestAcknowledgment(pending.getReceiptId());
			pending = reload(pending);
			assertEquals("E", status(pending));
			assertEquals("Acknowledgement of IRS Processing Never Received", pending.getErrorDescription());
			assertTrue(bulletins().contains("Subject: IRS_ACKNOWLEDGEMENT_EXPIRY"));
		} finally {
			standIn.setProcessingMillis(0);
		}
	}

	@Test
	public void retransmitsAFailedBatchAndAFailedPerson() throws Exception {
		Person a = person(validSsn());
		service.sendSubmit(records(a), "V", null, YEAR);
		service.requestAcknowledgment(entry(a).getReceiptId());
		// A replacement is sent for a batch that was already acknowledged; the assertions show the
		// batch then ends with status R and an AIRMF3008 error.
		service.sendSubmit(records(a), "V", "R", YEAR);
		IrsTransmissionLogEntry replacement = entry(a);
		assertEquals("R", status(replacement));
		assertTrue(replacement.getErrorDescription(), replacement.getErrorDescription().startsWith("AIRMF3008:"));
		assertTrue(ids(service.getFailedBatchTransmissions()).contains(replacement.getIdentifier()));
		// Retransmitting a failed batch resends it with correction indicator O and gets a new
		// receipt.
		service.retransmitFailedSubmission((BigDecimal) replacement.getIdentifier());
		replacement = reload(replacement);
		assertEquals("P", status(replacement));
		assertEquals("O", replacement.getCorrectionInd());
		assertNotNull(replacement.getReceiptId());

		Person good = person(validSsn()), bad = person("123000000");
		service.sendSubmit(records(good, bad), "V", null, YEAR);
		service.requestAcknowledgment(entry(good).getReceiptId());
		IrsTransmissionLogDetailEntry failed = latest(bad);
		assertTrue(ids(service.getFailedPersonTransmissions()).contains(failed.getIdentifier()));
		traits(bad, validSsn());
		// Retransmitting a failed person after fixing their SSN sends a correction C; once
		// accepted, the person leaves the failed list.
		service.retransmitFailedPersonSubmission((BigDecimal) failed.getIdentifier());
		IrsTransmissionLogEntry correction = entry(bad);
		assertEquals("C", correction.getCorrectionInd());
		service.requestAcknowledgment(correction.getReceiptId());
		assertEquals("A", status(reload(correction)));
		assertFalse(ids(service.getFailedPersonTransmissions()).contains(failed.getIdentifier()));
	}

	/**
	 * Collects identifiers into a set so membership can be checked without regard to order.
	 */
	static Set<Object> ids(List entities) {
		Set<Object> ids = new HashSet<Object>();
		for (Object o : entities) {
			ids.add(((AbstractKeyedEntity) o).getIdentifier());
		}
		return ids;
	}

	@Test
	public void listsAPersonsTransmissions() throws Exception {
		Person p = person(validSsn());
		service.sendSubmit(records(p), "V", null, YEAR);
		service.requestAcknowledgment(entry(p).getReceiptId());
		service.sendSubmit(records(p), "V", "C", YEAR);
		List history = service.getTransmissionsByPersonId(key(p));
		assertEquals(2, history.size());
		IrsTransmissionLogDetailEntry first = (IrsTransmissionLogDetailEntry) history.get(0);
		assertEquals(p.getLegalName().getFamilyName(), first.getSubmittedData().getLastName());
		// The most recent entry for the year is the correction, and its submitted coverage period
		// covers all twelve months.
		IrsTransmissionLogDetailEntry recent = service.getMostRecentTransmissionForYear(key(p), YEAR, true);
		assertEquals("C", recent.getBatchTransmissionEntry().getCorrectionInd());
		assertTrue(recent.getSubmittedData().getMecPeriod().isCoveredAll12Months());
		assertEquals(Collections.singletonList(YEAR), service.getAllowedCorrectionYears(key(p)));
	}

	@Test
	public void combinesCoveragePeriodsIntoMonths() throws Exception {
		// A negative random id in the range -1000 to -1000999 is used, so the periods stand alone
		// and share no id with saved persons.
		BigDecimal personId = BigDecimal.valueOf(-1000 - random.nextInt(1000000));
		// One period runs from October of the year before through the end of March; the other
		// starts mid-August with no end.
		for (Date[] d : new Date[][] {{date(2015, 10, 1), date(2016, 3, 31)}, {date(2016, 8, 15), null}}) {
			MECPeriod m = new MECPeriod();
			m.setPersonId(personId);
			m.setMecStartDate(d[0]);
			m.setMecEndDate(d[1]);
			((DAOOperations) bean("genericDAO")).saveObject(m);
		}
		MECPeriod year = service.combineAllPeriods(personId, 2016);
		// For the year only months 1 to 3 and 8 to 12 are covered, keyed as strings; months 4 to 7
		// fall between the two periods.
		assertEquals(new TreeSet<String>(Arrays.asList("1", "2", "3", "8", "9", "10", "11", "12")),
				new TreeSet<Object>(year.getCoverageMonths().keySet()));
		assertFalse(year.isCoveredAll12Months());
		// The open second period leaves the combined period without an end date.
		assertNull(year.getMecEndDate());
		// Without a year, the periods combine into one span from the earliest start, still
		// open-ended.
		MECPeriod all = service.combineAllPeriods(personId);
		assertEquals(date(2015, 10, 1), all.getMecStartDate());
		assertNull(all.getMecEndDate());
		assertEquals(2, service.getAllPeriods(personId).size());
	}

	static Set<Object> months2016(Date start, Date end) throws Exception {
		BigDecimal personId = BigDecimal.valueOf(-1000 - random.nextInt(1000000));
		MECPeriod m = new MECPeriod();
		m.setPersonId(personId);
		m.setMecStartDate(start);
		m.setMecEndDate(end);
		((DAOOperations) bean("genericDAO")).saveObject(m);
		return new TreeSet<Object>(service.combineAllPeriods(personId, 2016).getCoverageMonths().keySet());
	}

	@Test
	public void coverageMonthsAtTheBoundsOfTheYear() throws Exception {
		Set<Object> all = new TreeSet<Object>(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"));
		assertEquals(all, months2016(date(2015, 6, 1), null));
		// A period ending on the first day of the next year still covers all twelve months.
		assertEquals(all, months2016(date(2015, 6, 1), date(2017, 1, 1)));
		// A period starting after the year covers no month of it.
		assertEquals(Collections.emptySet(), months2016(date(2017, 1, 1), null));
		all.removeAll(Arrays.asList("1", "2"));
		// A period starting mid-March counts March, so only January and February drop out.
		assertEquals(all, months2016(date(2016, 3, 15), date(2017, 1, 1)));
	}

	@Test
	public void aReceivedMessageCachedInATempFileLeavesNoFile() throws Exception {
		Bus bus = BusFactory.getThreadDefaultBus();
		// With a threshold of 16 bytes the 19-byte message exceeds it, so CXF caches the content
		// in a temporary file.
		bus.setProperty(CachedConstants.THRESHOLD_BUS_PROP, "16");
		int files = FileUtils.getDefaultTempDir().list().length;
		Message m = new MessageImpl();
		m.setContent(InputStream.class, new ByteArrayInputStream("<received message/>".getBytes("UTF-8")));
		try {
			new CxfInInterceptor().handleMessage(m);
		} finally {
			// Cleared in finally so later tests on this thread use the default threshold.
			bus.setProperty(CachedConstants.THRESHOLD_BUS_PROP, null);
		}
		InputStream in = m.getContent(InputStream.class);
		assertEquals("<received message/>", IOUtils.toString(in, "UTF-8"));
		in.close();
		// The message must still read back whole, and once the stream is closed the temp directory
		// holds as many files as before.
		assertEquals(files, FileUtils.getDefaultTempDir().list().length);
	}

	@Test
	public void logsReceivedMessages() throws Exception {
		Person p = person(validSsn());
		service.sendSubmit(records(p), "V", null, YEAR);
		String receipt = entry(p).getReceiptId();
		// Both the submission reply and the acknowledgement reply are expected in the
		// interceptor's log file.
		assertTrue(read(new File("cxf.IN.intercept.txt")).contains(receipt));
		service.requestAcknowledgment(receipt);
		assertTrue(read(new File("cxf.IN.intercept.txt")).contains("TransmissionStatusCd>Accepted<"));
	}

	@Test
	public void aFaultFromTheServiceFailsTheTransmission() throws Exception {
		String registered = delegate.getIrsSignatureFile();
		delegate.setIrsSignatureFile(keystore("unregistered.jks"));
		try {
			Person p = person(validSsn());
			service.sendSubmit(records(p), "V", null, YEAR);
			IrsTransmissionLogEntry e = entry(p);
			assertEquals("F", status(e));
			assertNull(e.getReceiptId());
			// A failed transmission gets status F, no receipt and an error with a fixed prefix,
			// and a failure bulletin is mailed.
			assertTrue(e.getErrorDescription(), e.getErrorDescription().startsWith("IRS Transmit Request Failure:"));
			assertTrue(bulletins().contains("Subject: IRS_SUBMISSION_FAILURE"));
		} finally {
			delegate.setIrsSignatureFile(registered);
		}
	}

	@Test
	public void anUnknownReceiptIsNotFound() throws Exception {
		IrsTransmissionLogEntry e = new IrsTransmissionLogEntry();
		e.setReceiptId("1095B-00-UNKNOWN" + random.nextInt(1000000));
		e.setCorrectionInd("O");
		e.setTaxYear(YEAR);
		e.setTransmissionDate(new Date());
		e.setTransmissionStatus((TransmissionStatus) ((LookupService) bean("lookupService")).getByCode(TransmissionStatus.class, "P"));
		entries.insertObject(e);
		service.requestAcknowledgment(e.getReceiptId());
		e = reload(e);
		assertEquals("NF", status(e));
		assertEquals("Requested Receipt ID Not Found", e.getErrorDescription());
		// A receipt with no log entry on file must be handled without an exception; the test
		// passes only if this call returns.
		service.requestAcknowledgment("NOT-ON-FILE-" + random.nextInt());
	}
}
