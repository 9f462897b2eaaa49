/*
 * A person's service connection award. It holds the combined service-connected percentage and its
 * effective date, the permanent-and-total and unemployable flags, and the set of rated
 * disabilities. The combined percentage is stored as given: no code here derives it from the rated
 * disabilities, so the two change independently. Disabilities are added one at a time or cleared
 * all at once, and they keep no link back to the award.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.fw.model.AbstractKeyedEntity;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Service connection award of a person, with the rated disabilities.
 */
public class ServiceConnectionAward extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Raw set of RatedDisability; it starts empty.
	 */
	private Set ratedDisabilities = new HashSet();
	private Boolean permanentAndTotal;
	/**
	 * Plain java.util.Date, while the combined percentage's effective date is an ImpreciseDate.
	 */
	private Date permanentAndTotalEffectiveDate;
	private Boolean serviceConnectedIndicator;
	/**
	 * Integer object, null when not set, and not checked against any range.
	 */
	private Integer serviceConnectedPercentage;
	private Boolean unemployable;
	private ImpreciseDate combinedServiceConnectedPercentageEffectiveDate;

	public Set getRatedDisabilities() {
		return this.ratedDisabilities;
	}

	public void setRatedDisabilities(Set ratedDisabilities) {
		this.ratedDisabilities = ratedDisabilities;
	}

	public Boolean getPermanentAndTotal() {
		return this.permanentAndTotal;
	}

	public void setPermanentAndTotal(Boolean permanentAndTotal) {
		this.permanentAndTotal = permanentAndTotal;
	}

	public Date getPermanentAndTotalEffectiveDate() {
		return this.permanentAndTotalEffectiveDate;
	}

	public void setPermanentAndTotalEffectiveDate(Date permanentAndTotalEffectiveDate) {
		this.permanentAndTotalEffectiveDate = permanentAndTotalEffectiveDate;
	}

	public Boolean getServiceConnectedIndicator() {
		return this.serviceConnectedIndicator;
	}

	public void setServiceConnectedIndicator(Boolean serviceConnectedIndicator) {
		this.serviceConnectedIndicator = serviceConnectedIndicator;
	}

	public Integer getServiceConnectedPercentage() {
		return this.serviceConnectedPercentage;
	}

	public void setServiceConnectedPercentage(Integer serviceConnectedPercentage) {
		this.serviceConnectedPercentage = serviceConnectedPercentage;
	}

	public Boolean getUnemployable() {
		return this.unemployable;
	}

	public void setUnemployable(Boolean unemployable) {
		this.unemployable = unemployable;
	}

	public ImpreciseDate getCombinedServiceConnectedPercentageEffectiveDate() {
		return this.combinedServiceConnectedPercentageEffectiveDate;
	}

	public void setCombinedServiceConnectedPercentageEffectiveDate(ImpreciseDate combinedServiceConnectedPercentageEffectiveDate) {
		this.combinedServiceConnectedPercentageEffectiveDate = combinedServiceConnectedPercentageEffectiveDate;
	}

	/**
	 * Ignores null; adds the disability without setting anything on it, since RatedDisability has
	 * no owner field.
	 */
	public void addRatedDisability(RatedDisability disability) {
		if (disability != null) {
			this.ratedDisabilities.add(disability);
		}
	}

	/**
	 * Empties the current set in place. Because setRatedDisabilities stores the caller's set
	 * itself, a set handed in that way is emptied too.
	 */
	public void removeAllRatedDisability() {
		this.ratedDisabilities.clear();
	}
}
