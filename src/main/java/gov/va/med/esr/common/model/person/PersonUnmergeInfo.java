/*
 * Records one undone merge: the numeric identifier of the person record that stays primary, the
 * identifier of the record split back out from it, and when the unmerge happened. Every method is
 * a plain getter or setter over these three fields.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.fw.model.AbstractKeyedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * An undone merge of two person records.
 */
public class PersonUnmergeInfo extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Identifiers, not Person objects, so no person is loaded through them.
	 */
	private BigDecimal primaryPersonIdentifier;
	private BigDecimal unmergedPersonIdentifier;
	private Date unmergeDate;

	public BigDecimal getPrimaryPersonIdentifier() {
		return this.primaryPersonIdentifier;
	}

	public void setPrimaryPersonIdentifier(BigDecimal primaryPersonIdentifier) {
		this.primaryPersonIdentifier = primaryPersonIdentifier;
	}

	public BigDecimal getUnmergedPersonIdentifier() {
		return this.unmergedPersonIdentifier;
	}

	public void setUnmergedPersonIdentifier(BigDecimal unmergedPersonIdentifier) {
		this.unmergedPersonIdentifier = unmergedPersonIdentifier;
	}

	public Date getUnmergeDate() {
		return this.unmergeDate;
	}

	public void setUnmergeDate(Date unmergeDate) {
		this.unmergeDate = unmergeDate;
	}
}
