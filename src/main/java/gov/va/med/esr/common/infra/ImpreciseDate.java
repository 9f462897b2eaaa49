package gov.va.med.esr.common.infra;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * A calendar date that may lack its day, or its month and day. Built from a Date (precise) or
 * from a string "yyyy", "yyyyMM" or "yyyyMMdd"; toString gives back the same digits.
 */
public class ImpreciseDate implements Serializable, Comparable {

	private static final long serialVersionUID = 1L;

	private Integer year;
	private Integer month;
	private Integer day;

	public ImpreciseDate() {
		super();
	}

	/** A precise date: year, month and day of the given date. */
	public ImpreciseDate(Date date) {
		if (date != null) {
			// Calendar uses the default time zone, so the day taken depends on where this runs.
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			this.year = new Integer(cal.get(Calendar.YEAR));
			// Calendar months count from 0; the +1 stores January as 1.
			this.month = new Integer(cal.get(Calendar.MONTH) + 1);
			this.day = new Integer(cal.get(Calendar.DAY_OF_MONTH));
		}
	}

	/**
	 * Parses "yyyy", "yyyyMM" or "yyyyMMdd" (dashes and slashes are ignored). A null or blank
	 * string gives an empty date; anything else throws IllegalArgumentException.
	 */
	public ImpreciseDate(String value) {
		// Dashes and slashes are dropped first, so yyyy-MM-dd becomes yyyyMMdd and yyyy/MM becomes
		// yyyyMM.
		String digits = value == null ? "" : value.trim().replaceAll("[-/]", "");
		if (digits.length() == 0) {
			return;
		}
		// Only 4, 6 or 8 digits pass; 5 or 7 digits, or any letters, throw.
		if (!digits.matches("\\d{4}(\\d{2}(\\d{2})?)?")) {
			throw new IllegalArgumentException("Not an imprecise date (yyyy, yyyyMM or yyyyMMdd): " + value);
		}
		this.year = Integer.valueOf(digits.substring(0, 4));
		if (digits.length() >= 6) {
			this.month = Integer.valueOf(digits.substring(4, 6));
			checkRange(this.month.intValue(), 1, 12, value);
		}
		if (digits.length() == 8) {
			this.day = Integer.valueOf(digits.substring(6, 8));
			// Day is checked against 1..31 only, whatever the month.
			checkRange(this.day.intValue(), 1, 31, value);
		}
	}

	private static void checkRange(int v, int min, int max, String value) {
		if (v < min || v > max) {
			throw new IllegalArgumentException("Not an imprecise date: " + value);
		}
	}

	public Integer getYear() {
		return this.year;
	}

	public Integer getMonth() {
		return this.month;
	}

	public Integer getDay() {
		return this.day;
	}

	/** True when year, month and day are all known. */
	public boolean isPrecise() {
		return this.year != null && this.month != null && this.day != null;
	}

	/**
	 * The date at midnight; a missing month counts as January and a missing day as the 1st.
	 * Null when the year is unknown.
	 */
	public Date getDate() {
		if (this.year == null) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		// clear() zeroes the time fields, so the result is midnight local time. Calendar is
		// lenient, so a day past the month's end rolls into the next month.
		cal.clear();
		cal.set(this.year.intValue(), this.month == null ? 0 : this.month.intValue() - 1,
				this.day == null ? 1 : this.day.intValue());
		return cal.getTime();
	}

	/** The known parts as "yyyy", "yyyyMM" or "yyyyMMdd" ("" when empty). */
	public String getStandardFormat() {
		StringBuffer sb = new StringBuffer();
		if (this.year != null) {
			sb.append(pad(this.year.intValue(), 4));
			if (this.month != null) {
				sb.append(pad(this.month.intValue(), 2));
				if (this.day != null) {
					sb.append(pad(this.day.intValue(), 2));
				}
			}
		}
		return sb.toString();
	}

	/** Always eight digits: a missing month or day is written as "00". Null when the year is unknown. */
	public String getyyyyMMddFormat() {
		if (this.year == null) {
			return null;
		}
		// A year-only date gives yyyy0000; year and month give yyyyMM00.
		return pad(this.year.intValue(), 4) + pad(this.month == null ? 0 : this.month.intValue(), 2)
				+ pad(this.day == null ? 0 : this.day.intValue(), 2);
	}

	private static String pad(int v, int width) {
		String s = String.valueOf(v);
		while (s.length() < width) {
			s = "0" + s;
		}
		return s;
	}

	public int compareTo(Object o) {
		// Compares the digit strings, so a date that is a prefix of another sorts first: yyyy <
		// yyyyMM < yyyyMMdd within one year, and an empty date sorts before all.
		return getStandardFormat().compareTo(((ImpreciseDate) o).getStandardFormat());
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ImpreciseDate)) {
			return false;
		}
		// A year-only date never equals one with a month, even January.
		return getStandardFormat().equals(((ImpreciseDate) o).getStandardFormat());
	}

	public int hashCode() {
		return getStandardFormat().hashCode();
	}

	public String toString() {
		return getStandardFormat();
	}
}
