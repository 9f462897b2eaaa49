package gov.va.med.esr.service.external;

import static org.junit.Assert.*;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.service.EEResult;
import gov.va.med.esr.service.PersonService;
import gov.va.med.esr.service.trigger.BulletinTrigger;
import gov.va.med.esr.service.trigger.BulletinTriggerEvent;
import gov.va.med.esr.service.trigger.CommonTrigger;
import gov.va.med.esr.service.trigger.LetterTrigger;
import gov.va.med.esr.service.trigger.LetterTriggerEvent;
import gov.va.med.esr.service.trigger.LetterTriggerIdentity;
import gov.va.med.esr.service.trigger.PersonTrigger;
import gov.va.med.esr.service.trigger.PersonTriggerEvent;
import gov.va.med.fw.cache.EntityCacheManager;
import gov.va.med.fw.cache.TriggerEventCacheManager;

import java.util.Arrays;
import java.util.LinkedHashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The migrated-EE advice around PersonService.processEEForMigratedPerson. */
public class MigrateEEResultAdviceTest extends IVMTestSupport {

	private final TriggerEventCacheManager events = bean("triggerEventCacheManager");
	private final EntityCacheManager entities = bean("entityCacheManager");

	@Before
	public void cacheEventsOfTheCalculation() {
		events.storeTriggerEvents(new LinkedHashSet(Arrays.asList(
				new BulletinTriggerEvent(BulletinTrigger.DataType.IRS_SUBMISSION_FAILURE),
				new LetterTriggerEvent(new LetterTriggerIdentity(null, LetterTrigger.CategoryType.VETERAN_LETTER)),
				new PersonTriggerEvent(CommonTrigger.DestinationType.MESSAGING, CommonTrigger.TargetType.VISTA,
						CommonTrigger.DispatchType.NOTIFY, PersonTrigger.DataType.FULL_DATA))));
	}

	@After
	public void clearCaches() {
		events.removeTriggerEvents();
		entities.removeAll();
	}

	private static PersonEntityKey savedPersonWithMeansTest() throws Exception {
		Person person = newPerson("Migrated");
		incomeTest(person, 2022, "1", "41000");
		return save(person).getPersonEntityKey();
	}

	@Test
	public void unchangedResultDropsTheCachedEvents() throws Exception {
		EEResult result = ((PersonService) bean("personService")).processEEForMigratedPerson(savedPersonWithMeansTest());
		assertTrue(result.isCalculated());
		assertFalse(result.isEeChange());
		assertTrue(result.getBulletinTriggerEvents().isEmpty());
		assertTrue(events.getTriggerEvents().isEmpty());
	}

	@Test
	public void changedResultCarriesTheCachedEvents() throws Exception {
		PersonEntityKey key = savedPersonWithMeansTest();
		Person incoming = newPerson("Migrated");
		incomeTest(incoming, 2022, "2", "41000");
		entities.storeItem(key, incoming);

		EEResult result = ((PersonService) bean("personService")).processEEForMigratedPerson(key);
		assertTrue(result.isEeChange());
		assertEquals(1, result.getBulletinTriggerEvents().size());
		assertEquals(1, result.getLetterTriggerEvents().size());
		assertEquals(1, result.getHL7MessageTriggerEvents().size());
	}
}
