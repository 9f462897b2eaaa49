/*
 * Records one person's inpatient and outpatient day counts and last visit date at one facility for
 * an income year. A static helper picks the summary with the newest last visit date from a set.
 */
package gov.va.med.esr.common.model.financials;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractKeyedEntity;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;

/**
 * Visits of a person to one facility in one income year.
 */
public class PatientVisitSummary extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private Integer incomeYear;
	private VAFacility facilityVisited;
	private Integer inpatientDays;
	private Integer outpatientDays;
	private Date lastVisitDate;

	public Integer getIncomeYear() {
		return this.incomeYear;
	}

	public void setIncomeYear(Integer incomeYear) {
		this.incomeYear = incomeYear;
	}

	public VAFacility getFacilityVisited() {
		return this.facilityVisited;
	}

	public void setFacilityVisited(VAFacility facilityVisited) {
		this.facilityVisited = facilityVisited;
	}

	public Integer getInpatientDays() {
		return this.inpatientDays;
	}

	public void setInpatientDays(Integer inpatientDays) {
		this.inpatientDays = inpatientDays;
	}

	public Integer getOutpatientDays() {
		return this.outpatientDays;
	}

	public void setOutpatientDays(Integer outpatientDays) {
		this.outpatientDays = outpatientDays;
	}

	public Date getLastVisitDate() {
		return this.lastVisitDate;
	}

	public void setLastVisitDate(Date lastVisitDate) {
		this.lastVisitDate = lastVisitDate;
	}

	/** The summary with the latest last-visit date in the set, or null. */
	public static PatientVisitSummary getLastestVisitedSummary(Set summaries) {
		PatientVisitSummary latest = null;
		// A null set gives null; an empty set also gives null because the loop never runs.
		if (summaries == null) {
			return null;
		}
		for (Iterator i = summaries.iterator(); i.hasNext();) {
			// Elements must be PatientVisitSummary objects; null entries and entries without a
			// last visit date are skipped, so a set holding only such entries gives null.
			PatientVisitSummary summary = (PatientVisitSummary) i.next();
			if (summary == null || summary.getLastVisitDate() == null) {
				continue;
			}
			// Strictly after, so on equal dates the first one met in the set's iteration order
			// wins. Example: last visits on day 3, day 10 and again day 10 give the first day-10
			// summary the iterator reaches.
			if (latest == null || summary.getLastVisitDate().after(latest.getLastVisitDate())) {
				latest = summary;
			}
		}
		return latest;
	}
}
