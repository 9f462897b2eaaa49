/*
 * One rated disability: its description, rating percentage, whether it is service connected, and
 * the original effective date of the rating. ServiceConnectionAward collects these, but they hold
 * no reference back to it.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A disability rated for service connection.
 */
public class RatedDisability extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private String disability;
	/**
	 * Integer object, null when not rated; no range check is made here, so any Integer is kept.
	 */
	private Integer percentage;
	private Boolean serviceConnected;
	private ImpreciseDate originalEffectiveRatingDate;

	public String getDisability() {
		return this.disability;
	}

	public void setDisability(String disability) {
		this.disability = disability;
	}

	public Integer getPercentage() {
		return this.percentage;
	}

	public void setPercentage(Integer percentage) {
		this.percentage = percentage;
	}

	public Boolean getServiceConnected() {
		return this.serviceConnected;
	}

	public void setServiceConnected(Boolean serviceConnected) {
		this.serviceConnected = serviceConnected;
	}

	public ImpreciseDate getOriginalEffectiveRatingDate() {
		return this.originalEffectiveRatingDate;
	}

	public void setOriginalEffectiveRatingDate(ImpreciseDate originalEffectiveRatingDate) {
		this.originalEffectiveRatingDate = originalEffectiveRatingDate;
	}
}
