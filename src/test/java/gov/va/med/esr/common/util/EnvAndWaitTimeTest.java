/*
 * Checks that EnvPropertyFileUtil sets the use-MVI system property, and that sorting WaitTimeData
 * entries leaves them in input order. Both property tests change JVM-wide system properties.
 */
package gov.va.med.esr.common.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class EnvAndWaitTimeTest {

	@Test
	public void deployFileOverridesTheUseMviSwitch() {
		// The property is set to "false" first, so the "true" that follows can only come from the
		// deploy properties file.
		System.setProperty(EnvPropertyFileUtil.USE_MVI_PROPERTY_NAME, "false");
		EnvPropertyFileUtil.loadDeployEnvProperties();
		EnvPropertyFileUtil.setUseMVIProperty();
		assertEquals("true", System.getProperty(EnvPropertyFileUtil.USE_MVI_PROPERTY_NAME));
	}

	@Test
	public void unsetSwitchDefaultsToTrueOnUnix() {
		// Clearing the property makes setUseMVIProperty apply its default, which the test expects
		// to be "true" on Unix.
		System.clearProperty(EnvPropertyFileUtil.USE_MVI_PROPERTY_NAME);
		EnvPropertyFileUtil.setUseMVIProperty();
		assertEquals("true", System.getProperty(EnvPropertyFileUtil.USE_MVI_PROPERTY_NAME));
	}

	@Test
	public void waitTimeEntriesKeepTheirOrderWhenSorted() {
		WaitTimeData first = new WaitTimeData();
		WaitTimeData second = new WaitTimeData();
		WaitTimeData third = new WaitTimeData();
		// Collections.sort is stable, so this order holds only if compareTo treats three default
		// entries as equal.
		List<WaitTimeData> list = new ArrayList<WaitTimeData>(Arrays.asList(second, third, first));
		Collections.sort(list);
		assertEquals(Arrays.asList(second, third, first), list);
	}
}
