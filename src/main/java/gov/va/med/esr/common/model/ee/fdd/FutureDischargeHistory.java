/*
 * Records a future discharge date together with the service branch, the service entry date and the
 * id of a military service site record. It refers to that record by a BigDecimal id, not by
 * object. toString reports the two dates and the branch code, added to the text the superclass
 * builds.
 */
package gov.va.med.esr.common.model.ee.fdd;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.model.lookup.Lookup;
import java.math.BigDecimal;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A recorded future discharge date of a service member.
 */
public class FutureDischargeHistory extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private ImpreciseDate futureDischargeDate;
	private Lookup serviceBranch;
	private ImpreciseDate serviceEntryDate;
	private BigDecimal militaryServiceSiteRecordId;

	public ImpreciseDate getFutureDischargeDate() {
		return this.futureDischargeDate;
	}

	public void setFutureDischargeDate(ImpreciseDate futureDischargeDate) {
		this.futureDischargeDate = futureDischargeDate;
	}

	public Lookup getServiceBranch() {
		return this.serviceBranch;
	}

	public void setServiceBranch(Lookup serviceBranch) {
		this.serviceBranch = serviceBranch;
	}

	public ImpreciseDate getServiceEntryDate() {
		return this.serviceEntryDate;
	}

	public void setServiceEntryDate(ImpreciseDate serviceEntryDate) {
		this.serviceEntryDate = serviceEntryDate;
	}

	public BigDecimal getMilitaryServiceSiteRecordId() {
		return this.militaryServiceSiteRecordId;
	}

	public void setMilitaryServiceSiteRecordId(BigDecimal militaryServiceSiteRecordId) {
		this.militaryServiceSiteRecordId = militaryServiceSiteRecordId;
	}

	/**
	 * Adds to the superclass fields. The branch is shown by its code only, or null when unset, and
	 * the site record id is left out.
	 */
	protected void buildToString(ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("futureDischargeDate", this.futureDischargeDate);
		builder.append("serviceBranch", this.serviceBranch == null ? null : this.serviceBranch.getCode());
		builder.append("serviceEntryDate", this.serviceEntryDate);
	}

	/**
	 * Creates a builder in its default style and fills it through buildToString, so a subclass
	 * that overrides buildToString changes this output too.
	 */
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this);
		buildToString(builder);
		return builder.toString();
	}
}
