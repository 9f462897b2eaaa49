/*
 * Checks the lookup service against the seeded lookup data: by code, by name and with findAll. It
 * also checks every public static code constant declared by every concrete lookup entity that
 * Hibernate maps. Unknown codes, and classes that are not lookups, must raise the service's own
 * exceptions.
 */
package gov.va.med.esr.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gov.va.med.esr.ContextTestSupport;
import gov.va.med.esr.common.model.lookup.CCNTransmissionStatusType;
import gov.va.med.esr.common.model.lookup.HandBookRequestStatusType;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.metamodel.EntityType;

import org.hibernate.SessionFactory;
import org.junit.Test;

public class LookupServiceTest extends ContextTestSupport {

	/** Every code constant a lookup class declares (the codes the jobs use) is found by code. */
	@Test
	public void findsTheDeclaredCodesOfEachLookupType() throws Exception {
		LookupService lookups = bean("lookupService");
		assertEquals("C", lookups.getHandBookRequestStatusTypeByCode(HandBookRequestStatusType.COMPLETED.getCode()).getCode());
		CCNTransmissionStatusType send = lookups.getCCNTransmissionStatusTypeByCode(CCNTransmissionStatusType.SEND.getCode());
		assertEquals(send.getCode(), lookups.getByName(CCNTransmissionStatusType.class, send.getName()).getCode());
		// At least three request status types must be seeded.
		assertTrue(lookups.findAll(HandBookRequestStatusType.class).size() >= 3);

		SessionFactory sessionFactory = bean("sessionFactory");
		List missing = new ArrayList();
		for (EntityType entity : sessionFactory.getMetamodel().getEntities()) {
			Class type = entity.getJavaType();
			// Only concrete subclasses of AbstractLookup are checked. Other entities and abstract
			// lookup bases are skipped.
			if (!AbstractLookup.class.isAssignableFrom(type) || Modifier.isAbstract(type.getModifiers())) {
				continue;
			}
			// getFields returns public fields only, including inherited ones, so a constant that
			// is not public is never checked.
			for (Field field : type.getFields()) {
				if (Modifier.isStatic(field.getModifiers()) && AbstractCode.class.isAssignableFrom(field.getType())) {
					// Passing null to get works because the field is static.
					AbstractCode code = (AbstractCode) field.get(null);
					try {
						// This overload takes the AbstractCode constant itself, not its code
						// string.
						assertEquals(code.getCode(), lookups.getByCode(type, code).getCode());
					} catch (UnknownLookupCodeException e) {
						// A missing code is recorded instead of thrown, so one run lists every
						// unseeded constant, each written as Type.FIELD.
						missing.add(type.getSimpleName() + "." + field.getName());
					}
				}
			}
		}
		assertTrue("not seeded: " + missing, missing.isEmpty());
	}

	@Test(expected = UnknownLookupCodeException.class)
	public void refusesAnUnknownCode() throws Exception {
		((LookupService) bean("lookupService")).getHandBookRequestStatusTypeByCode("no such code");
	}

	@Test(expected = UnknownLookupTypeException.class)
	public void refusesAClassThatIsNoLookup() throws Exception {
		((LookupService) bean("lookupService")).getByCode(Person.class, "C");
	}
}
