/*
 * Holds one person's minimum essential coverage period by start and end date, plus two derived
 * values: whether all 12 months are covered and a map of covered months. IRS1095B refers to one of
 * these as its coverage period.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * A period of minimum essential coverage; coveredAll12Months and coverageMonths are computed, not stored.
 */
public class MECPeriod extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * The person is identified by a plain number, not by a Person object.
	 */
	private BigDecimal personId;
	private Date mecStartDate;
	private Date mecEndDate;
	/**
	 * A primitive, so it is false until set and can never be null.
	 */
	private boolean coveredAll12Months;
	/**
	 * A raw Map that starts empty. The code does not fix its key or value types, so readers must
	 * cast.
	 */
	private Map coverageMonths = new HashMap();

	public BigDecimal getPersonId() {
		return this.personId;
	}

	public void setPersonId(BigDecimal personId) {
		this.personId = personId;
	}

	public Date getMecStartDate() {
		return this.mecStartDate;
	}

	public void setMecStartDate(Date mecStartDate) {
		this.mecStartDate = mecStartDate;
	}

	public Date getMecEndDate() {
		return this.mecEndDate;
	}

	public void setMecEndDate(Date mecEndDate) {
		this.mecEndDate = mecEndDate;
	}

	public boolean isCoveredAll12Months() {
		return this.coveredAll12Months;
	}

	public void setCoveredAll12Months(boolean coveredAll12Months) {
		this.coveredAll12Months = coveredAll12Months;
	}

	public Map getCoverageMonths() {
		return this.coverageMonths;
	}

	public void setCoverageMonths(Map coverageMonths) {
		this.coverageMonths = coverageMonths;
	}
}
