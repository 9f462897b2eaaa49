/*
 * Checks that ResponseTimeStampComparator and ResponseTimeStampOrderComparator both put VOA
 * applications in ascending order of response time stamp. Each comparator sorts a fresh list made
 * from times 3000, 1000 and 2000. Index i must then hold 1000 × (i + 1), which gives 1000, 2000,
 * 3000.
 */
package gov.va.med.esr.service.impl;

import static org.junit.Assert.assertEquals;

import gov.va.med.esr.common.model.person.VOAApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class ResponseTimeStampComparatorTest {

	@Test
	public void bothComparatorsSortByResponseTime() {
		// Both comparators take an owning service instance in their constructor, and one
		// unconfigured instance is enough for sorting.
		VOAApplicationServiceImpl owner = new VOAApplicationServiceImpl();
		for (Comparator<VOAApplication> comparator : Arrays.<Comparator<VOAApplication>> asList(
				new ResponseTimeStampComparator(owner), new ResponseTimeStampOrderComparator(owner))) {
			List<VOAApplication> applications = new ArrayList<VOAApplication>();
			for (long time : new long[] { 3000L, 1000L, 2000L }) {
				VOAApplication application = new VOAApplication();
				application.setResponseTimeStamp(new Date(time));
				applications.add(application);
			}
			Collections.sort(applications, comparator);
			for (int i = 0; i < 3; i++) {
				assertEquals(1000L * (i + 1), applications.get(i).getResponseTimeStamp().getTime());
			}
		}
	}
}
