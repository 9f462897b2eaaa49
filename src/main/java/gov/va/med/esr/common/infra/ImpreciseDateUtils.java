package gov.va.med.esr.common.infra;

import java.util.Date;

/**
 * Helpers for ImpreciseDate.
 */
public class ImpreciseDateUtils {

	private ImpreciseDateUtils() {
	}

	/**
	 * The date of an imprecise date, a missing month taken as January and a missing day as the
	 * 1st; null for a null or empty date.
	 */
	public static Date getDateWithDefault(ImpreciseDate date) {
		// An empty date, with no year, also gives null.
		return date == null ? null : date.getDate();
	}
}
