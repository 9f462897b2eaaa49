/*
 * Serializable carrier for one facility record: the facility number, the DFN number, the last
 * visit date and the VAMC report date. Accessors store and return values as given, with no checks.
 * PersonInfo holds these through VamcDataCollection.
 */
package gov.va.med.esr.service.external.person;

import java.io.Serializable;
import java.util.Date;

/**
 * A facility where the veteran is known, with the last visit.
 */
public class VamcInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String facilityNumber;
	private String dfnNumber;
	private Date lastVisitDate;
	private Date vamcReportDate;

	public String getFacilityNumber() {
		return facilityNumber;
	}

	public void setFacilityNumber(String facilityNumber) {
		this.facilityNumber = facilityNumber;
	}

	public String getDfnNumber() {
		return dfnNumber;
	}

	public void setDfnNumber(String dfnNumber) {
		this.dfnNumber = dfnNumber;
	}

	public Date getLastVisitDate() {
		return lastVisitDate;
	}

	public void setLastVisitDate(Date lastVisitDate) {
		this.lastVisitDate = lastVisitDate;
	}

	public Date getVamcReportDate() {
		return vamcReportDate;
	}

	public void setVamcReportDate(Date vamcReportDate) {
		this.vamcReportDate = vamcReportDate;
	}

}
