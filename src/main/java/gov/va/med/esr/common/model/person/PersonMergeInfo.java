/*
 * Records one merge of two person records as plain properties: the numeric identifier of the
 * record kept, that of the record deprecated, and when the merge started and ended. It adds no
 * behaviour to AbstractKeyedEntity, whose key names the merge record itself, not either person.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.fw.model.AbstractKeyedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A merge of two person records: the one kept and the one deprecated.
 */
public class PersonMergeInfo extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Both person identifiers are bare BigDecimal numbers, not Person references, so reading them
	 * loads no person.
	 */
	private BigDecimal primaryPersonIdentifier;
	private BigDecimal deprecatedPersonIdentifier;
	private Date mergeStartDate;
	private Date mergeEndDate;

	public BigDecimal getPrimaryPersonIdentifier() {
		return this.primaryPersonIdentifier;
	}

	public void setPrimaryPersonIdentifier(BigDecimal primaryPersonIdentifier) {
		this.primaryPersonIdentifier = primaryPersonIdentifier;
	}

	public BigDecimal getDeprecatedPersonIdentifier() {
		return this.deprecatedPersonIdentifier;
	}

	public void setDeprecatedPersonIdentifier(BigDecimal deprecatedPersonIdentifier) {
		this.deprecatedPersonIdentifier = deprecatedPersonIdentifier;
	}

	public Date getMergeStartDate() {
		return this.mergeStartDate;
	}

	public void setMergeStartDate(Date mergeStartDate) {
		this.mergeStartDate = mergeStartDate;
	}

	public Date getMergeEndDate() {
		return this.mergeEndDate;
	}

	public void setMergeEndDate(Date mergeEndDate) {
		this.mergeEndDate = mergeEndDate;
	}
}
