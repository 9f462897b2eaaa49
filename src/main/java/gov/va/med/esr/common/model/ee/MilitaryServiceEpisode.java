/*
 * Describes one period of military service: branch, imprecise start and end dates, service number,
 * and the site record it belongs to.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.model.lookup.Lookup;

/**
 * One period of military service.
 */
public class MilitaryServiceEpisode extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * The branch is a generic Lookup, so no narrower lookup type is enforced here.
	 */
	private Lookup serviceBranch;
	private ImpreciseDate startDate;
	private ImpreciseDate endDate;
	/**
	 * Free-text service number; no format is checked.
	 */
	private String serviceNumber;
	/**
	 * Link to the owning MilitaryServiceSiteRecord. Nothing in this class sets it, so callers must
	 * set it when attaching an episode.
	 */
	private MilitaryServiceSiteRecord militaryServiceSiteRecord;

	public Lookup getServiceBranch() {
		return this.serviceBranch;
	}

	public void setServiceBranch(Lookup serviceBranch) {
		this.serviceBranch = serviceBranch;
	}

	public ImpreciseDate getStartDate() {
		return this.startDate;
	}

	public void setStartDate(ImpreciseDate startDate) {
		this.startDate = startDate;
	}

	public ImpreciseDate getEndDate() {
		return this.endDate;
	}

	public void setEndDate(ImpreciseDate endDate) {
		this.endDate = endDate;
	}

	public String getServiceNumber() {
		return this.serviceNumber;
	}

	public void setServiceNumber(String serviceNumber) {
		this.serviceNumber = serviceNumber;
	}

	public MilitaryServiceSiteRecord getMilitaryServiceSiteRecord() {
		return this.militaryServiceSiteRecord;
	}

	public void setMilitaryServiceSiteRecord(MilitaryServiceSiteRecord militaryServiceSiteRecord) {
		this.militaryServiceSiteRecord = militaryServiceSiteRecord;
	}
}
