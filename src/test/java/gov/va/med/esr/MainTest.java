/*
 * Checks that the shared context starts with seeded lookup data, and that Main.run refuses a bean
 * name that is not a process.
 */
package gov.va.med.esr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import gov.va.med.esr.common.model.lookup.State;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.UnknownLookupCodeException;

public class MainTest extends ContextTestSupport {

	@Test
	public void startsTheContextWithSeededLookups() throws Exception {
		LookupService lookups = bean("lookupService");
		assertEquals("VA", ((State) lookups.getByCode(State.class, "VA")).getCode());
		try {
			// ZZ is not a seeded state code, so the lookup must throw UnknownLookupCodeException;
			// if it returns anything, the test fails.
			lookups.getByCode(State.class, "ZZ");
			fail("an unknown code must be refused");
		} catch (UnknownLookupCodeException expected) {
		}
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesABeanThatIsNoProcess() throws Exception {
		// lookupService exists but is not a process bean, so Main.run must throw
		// IllegalArgumentException.
		Main.run(context, "lookupService", new String[0]);
	}
}
