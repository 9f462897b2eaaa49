/*
 * Checks how CCNTriggerEvent names itself and how CCNTriggerIdentity decides whether one trigger
 * meets another's criteria. An event name joins destination, target, dispatch and data type with
 * hyphens. When several data types are given, their names are run together with no separator. An
 * identity is expected to match another when the dispatch agrees and its own data types include
 * all of the other's. In that test the destinations differ, MESSAGING against LETTER, yet a match
 * is still expected.
 */
package gov.va.med.esr.service.trigger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gov.va.med.esr.service.trigger.CommonTrigger.DestinationType;
import gov.va.med.esr.service.trigger.CommonTrigger.DispatchType;
import gov.va.med.esr.service.trigger.CommonTrigger.TargetType;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class CCNTriggerEventTest {

	private static final CCNTrigger.DataType SERVICE_LOG = new CCNTrigger.DataType("SERVICE_LOG");

	private static final CCNTrigger.DataType ELIGIBILITY = new CCNTrigger.DataType("ELIGIBILITY");

	@Test
	public void buildsAndNamesEvents() {
		CCNTriggerEvent one = new CCNTriggerEvent(DestinationType.MESSAGING, TargetType.VISTA, DispatchType.NOTIFY, SERVICE_LOG);
		assertEquals("MESSAGING-VISTA-NOTIFY-SERVICE_LOG", one.getName());
		assertTrue(one.toString().contains("SERVICE_LOG"));

		// A HashSet fixes no iteration order, so the concatenated data type names may come in
		// either order, and both results are accepted below.
		Set types = new HashSet(Arrays.asList(SERVICE_LOG, ELIGIBILITY));
		String name = new CCNTriggerEvent(DestinationType.MESSAGING, TargetType.VISTA, DispatchType.NOTIFY, types).getName();
		assertTrue(name.equals("MESSAGING-VISTA-NOTIFY-SERVICE_LOGELIGIBILITY")
				|| name.equals("MESSAGING-VISTA-NOTIFY-ELIGIBILITYSERVICE_LOG"));
	}

	@Test
	public void matchesTriggersWhoseDataTypesItHolds() {
		CCNTriggerIdentity both = new CCNTriggerIdentity(DestinationType.MESSAGING, TargetType.VISTA, DispatchType.NOTIFY,
				new HashSet(Arrays.asList(SERVICE_LOG, ELIGIBILITY)));
		CCNTriggerIdentity serviceLog = new CCNTriggerIdentity(DestinationType.LETTER, TargetType.VISTA, DispatchType.NOTIFY, SERVICE_LOG);

		// The identity holding both data types matches the one holding only SERVICE_LOG. The
		// reverse fails because ELIGIBILITY is missing.
		assertTrue(both.matchTriggerCriteria(serviceLog));
		assertFalse("a data type is missing", serviceLog.matchTriggerCriteria(both));
		// The data types would match, but QUERY differs from NOTIFY, so no match is expected.
		assertFalse("another dispatch", both.matchTriggerCriteria(
				new CCNTriggerIdentity(DestinationType.MESSAGING, TargetType.VISTA, DispatchType.QUERY, SERVICE_LOG)));
	}
}
