package gov.va.med.esr.common.model.ccn;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * A Community Care Network contractor, active between its start and end dates, linked to the
 * regions it serves. The region links stay out of equals/hashCode/toString (the links refer back).
 */
public class CCNContractor extends AbstractKeyedEntity {

	private static final long serialVersionUID = 2871637432176148051L;

	private String ccnCode;

	private Date startDate;

	private Date endDate;

	/**
	 * Stored flag, separate from the start and end dates; nothing here derives it from them, and
	 * it may be null.
	 */
	private Boolean isActive;

	/**
	 * Starts empty; the getter returns the live set, and the setter stores the given set as is.
	 */
	private Set<CCNContractorRegion> ccnContractorRegion = new HashSet<CCNContractorRegion>();

	public CCNContractor() {
		super();
	}

	public String getCcnCode() {
		return ccnCode;
	}

	public void setCcnCode(String ccnCode) {
		this.ccnCode = ccnCode;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}

	public Set<CCNContractorRegion> getCcnContractorRegion() {
		return ccnContractorRegion;
	}

	public void setCcnContractorRegion(Set<CCNContractorRegion> ccnContractorRegion) {
		this.ccnContractorRegion = ccnContractorRegion;
	}
}
