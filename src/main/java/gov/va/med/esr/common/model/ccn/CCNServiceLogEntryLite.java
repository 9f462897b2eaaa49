/*
 * A service log entry that also carries a person id as a BigDecimal, turned into a
 * PersonIdEntityKey on demand and added to the toString output.
 */
package gov.va.med.esr.common.model.ccn;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;

import java.math.BigDecimal;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Lightweight CCN service log entry holding only the person id.
 */
@SuppressWarnings({"PMD.SuspiciousEqualsMethodName","PMD.ShortVariable"})
public class CCNServiceLogEntryLite extends AbstractCCNServiceLogEntry {
	
	private static final long serialVersionUID = 2781508129079581746L;
	
	private BigDecimal personId = null;


	/**
	 * @return the personIdEntityKey
	 */
	public PersonIdEntityKey getPersonIdEntityKey() {
		// Built from the id's string form on each call; null when no person id is set.
		return personId != null ? CommonEntityKeyFactory.createPersonIdEntityKey(personId.toString()) : null;
	}

	private BigDecimal getPersonId() {
		return personId;
	}

	private void setPersonId(BigDecimal personId) {
		this.personId = personId;
	}
	
	/**
	 * {@inheritDoc}
	 */
	protected void buildToString(final ToStringBuilder builder) {
		super.buildToString(builder);
		builder.append("personId", personId);
	}
	
	@Override
	public int compareTo(CCNServiceLogEntry o) {
		// A temporary entry whose getCreatedOn falls back to this modifiedOn reports this entry's
		// createdOn, so CCNServiceLogEntry's rules apply: a null other gives 1, and a null date
		// sorts after a non-null one.
		CCNServiceLogEntry copy = new CCNServiceLogEntry();
		copy.setModifiedOn(this.getCreatedOn());		
		return copy.compareTo(o);
	}
}
