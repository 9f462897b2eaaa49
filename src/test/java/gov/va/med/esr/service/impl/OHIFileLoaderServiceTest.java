/*
 * Loads caret-separated insurance files through the ohiFileLoaderService bean and checks what ends
 * up on each person. Before each test the loader's directory is pointed at a fresh temporary
 * folder. write() puts a file there, and loadOHIFile gets only the bare file name plus a user
 * code, which the first test expects back as the creator of each insurance. line() fixes every
 * field except ICN, company and relation, so the values asserted on dates, address and phones hold
 * for every record. Results are read back through insurances(), which loads them in a transaction
 * of its own.
 */
package gov.va.med.esr.service.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import gov.va.med.esr.ContextTestSupport;
import gov.va.med.esr.common.model.insurance.PrivateInsurance;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.VPIDEntityKeyImpl;
import gov.va.med.esr.common.persistent.person.PersonDAO;
import gov.va.med.esr.common.persistent.person.PersonDAOTest;
import gov.va.med.esr.service.OHIFileLoaderService;
import gov.va.med.fw.service.ServiceException;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.transaction.support.TransactionTemplate;

public class OHIFileLoaderServiceTest extends ContextTestSupport {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private OHIFileLoaderService loader;

	@Before
	public void useTemporaryFolder() {
		// Fetched as the implementation to reach setOhiFileDirectory. TemporaryFolder gives each
		// test a new root, so a file written by one test is never seen by another.
		OHIFileLoaderServiceImpl impl = bean("ohiFileLoaderService");
		impl.setOhiFileDirectory(tmp.getRoot().getPath());
		loader = impl;
	}

	@Test
	public void givesEachPersonOfTheFileTheirInsurance() throws Exception {
		String icn1 = PersonDAOTest.newIcn();
		String icn2 = PersonDAOTest.newIcn();
		PersonDAOTest.savePerson(icn1, "Ohi" + icn1, "Ann");
		PersonDAOTest.savePerson(icn2, "Ohi" + icn2, "Bob");
		// Two known persons with different companies and relations check that each record lands on
		// the person named by its own ICN, not on one shared person.
		write("ohi.txt", line(icn1, "Acme Health", "self"), line(icn2, "Blue Plan", "spouse"));

		loader.loadOHIFile("ohi.txt", "CCN1");

		PrivateInsurance first = onlyInsurance(icn1);
		assertEquals("Acme Health", first.getCompanyName());
		assertEquals("20200101", first.getPolicyEffectiveDate().getStandardFormat());
		assertEquals("1 Carrier Way", first.getAddress().getLine1());
		assertEquals("8005550100", first.getBusinessPhone().getPhoneNumber());
		assertEquals("F", first.getFax().getType().getCode());
		assertEquals("V", first.getSubscriber().getRelationship().getCode());
		assertEquals("742", first.getReportSite().getCode());
		// The second argument passed to loadOHIFile is expected to be stored as the creator of
		// each insurance.
		assertEquals("CCN1", first.getCreatedBy());
		PrivateInsurance second = onlyInsurance(icn2);
		assertEquals("Blue Plan", second.getCompanyName());
		assertEquals("S", second.getSubscriber().getRelationship().getCode());
	}

	@Test
	public void anUnknownIcnStopsTheLoad() throws Exception {
		String unknown = PersonDAOTest.newIcn();
		String known = PersonDAOTest.newIcn();
		PersonDAOTest.savePerson(known, "Ohi" + known, "Cy");
		// The known person's lines sit both before and after the unknown ICN, so the check at the
		// end shows whether the line read before the failure was kept.
		write("unknown.txt", line(known, "Acme Health", "other"), line(unknown, "Acme Health", "self"), line(known, "Blue Plan", "self"));
		try {
			loader.loadOHIFile("unknown.txt", "CCN1");
			fail("an unknown ICN must stop the load");
		} catch (ServiceException expected) {
			// The message must name the ICN that was not found, not just report a failure.
			assertTrue(expected.getMessage().contains("Person ICN: " + unknown + " not found."));
		}
		// Expects nothing saved for the known person, not even the first line, so a single unknown
		// ICN undoes the whole file rather than only its own record.
		assertTrue(insurances(known).isEmpty());
	}

	private static String line(String icn, String company, String relation) {
		// Fields are joined with carets. Two empty fields follow the street line, and the constant
		// values asserted in the first test come from here: effective date 20200101, street 1
		// Carrier Way and phone 8005550100.
		return icn + "^" + company + "^Group A^G-1^P-1^20200101^20251231^1 Carrier Way^^^Denver^80202^CO^8005550100^8005550101^Pat Holder^" + relation;
	}

	private void write(String name, String... lines) throws Exception {
		Files.write(new File(tmp.getRoot(), name).toPath(), Arrays.asList(lines));
	}

	private PrivateInsurance onlyInsurance(String icn) {
		Set insurances = insurances(icn);
		assertEquals(1, insurances.size());
		return (PrivateInsurance) insurances.iterator().next();
	}

	private Set insurances(final String icn) {
		// Reads inside a transaction because the assertions run after it ends and still need the
		// insurances and their linked records.
		TransactionTemplate tx = new TransactionTemplate(bean("transactionManager"));
		return tx.execute(status -> {
			try {
				Person person = ((PersonDAO) bean("personDAO")).getByVPID(new VPIDEntityKeyImpl(icn));
				Set insurances = person.getInsurances();
				// Each nested code is read here, inside the transaction, so the later
				// getSubscriber, getFax and getReportSite checks find those values already loaded.
				for (Object insurance : insurances) {
					((PrivateInsurance) insurance).getSubscriber().getRelationship().getCode();
					((PrivateInsurance) insurance).getFax().getType().getCode();
					((PrivateInsurance) insurance).getReportSite().getCode();
				}
				return insurances;
			} catch (Exception e) {
				// The callback cannot throw checked exceptions, so DAO failures are rethrown
				// unchecked and fail the test.
				throw new IllegalStateException(e);
			}
		});
	}
}
