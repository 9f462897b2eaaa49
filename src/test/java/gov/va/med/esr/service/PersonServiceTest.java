/*
 * Takes one person through the person service from start to finish. It is saved with the
 * PersonDAOTest helpers, mapped between person id and VPID in both directions, and given identity
 * traits and a DoD correlation through the identity delegate. It is then loaded, changed, saved
 * again, and its correlations are read. The steps depend on their order: the EDIPI and the
 * correlation must be stored before getPerson and getCorrelationsForMemberId read them back.
 */
package gov.va.med.esr.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import gov.va.med.esr.ContextTestSupport;
import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.esr.common.persistent.person.PersonDAOTest;
import gov.va.med.esr.service.impl.PSDelegateServiceImpl;
import gov.va.med.ps.model.PatientIdentifier;

import java.util.List;

import org.junit.Test;

public class PersonServiceTest extends ContextTestSupport {

	@Test
	public void savesLoadsAndCorrelatesAPerson() throws Exception {
		PersonService service = bean("personService");
		String icn = PersonDAOTest.newIcn();
		Person saved = PersonDAOTest.savePerson(icn, "Service", "Flo");
		// The person id key is built from the identifier that saving assigned.
		PersonIdEntityKey key = CommonEntityKeyFactory.createPersonIdEntityKey(saved.getIdentifier());

		VPIDEntityKey vpid = service.getVPIDByPersonId(key);
		assertEquals(saved.getVPIDValue(), vpid.getVPID());
		assertEquals(key.getKeyValue(), service.getPersonIdByVPID(vpid).getKeyValue());
		// A key built from the plain ICN must find the same person as the VPID read back above.
		assertEquals(key.getKeyValue(), service.getPersonIdByVPID(CommonEntityKeyFactory.createVPIDEntityKey(icn)).getKeyValue());
		// A fresh ICN with no saved person gives null, not an exception.
		assertNull(service.getPersonIdByVPID(CommonEntityKeyFactory.createVPIDEntityKey(PersonDAOTest.newIcn())));

		PSDelegateServiceImpl identityService = bean("psDelegateService");
		PersonIdentityTraits traits = new PersonIdentityTraits();
		traits.setVpid(vpid);
		traits.setLegalName(new Name());
		traits.getLegalName().setFamilyName("Service");
		traits.setEdipi("1234567890");
		identityService.saveIdentityTraits(traits);
		// This DoD identifier is the only correlation expected further down.
		identityService.addCorrelation(vpid, new PatientIdentifier("7654321", "USDOD"), null);

		Person loaded = service.getPerson(key);
		assertEquals("Flo", loaded.getLegalName().getGivenName());
		assertEquals("1234567890", loaded.getIdentityTraits().getEdipi());

		loaded.getLegalName().setGivenName("Flora");
		Person resaved = service.save(loaded);
		// Saving a loaded person again keeps its identifier instead of creating a new one.
		assertEquals(saved.getIdentifier(), resaved.getIdentifier());
		assertEquals("Flora", service.getPerson(key).getLegalName().getGivenName());

		List correlations = service.getCorrelationsForMemberId(CommonEntityKeyFactory.createVPIDEntityKey(icn));
		assertEquals(1, correlations.size());
		assertEquals("USDOD", ((PatientIdentifier) correlations.get(0)).getAssigningAuthority());
		// After the save, the stored person carries a version.
		assertNotNull(service.getPerson(key).getVersion());
	}
}
