/*
 * Records the migration of one person's income year of financial data: the person id, icn, income
 * year, migration date, load failure reason, remigrate and stamped flags and a message status. The
 * person id is stored as a BigDecimal, and getPersonEntityKey and setPersonEntityKey convert
 * between it and an entity key. The IVMMigrationArchive constructor copies each of these data
 * fields from an instance.
 */
package gov.va.med.esr.common.model.ivmdm;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.lookup.MessageStatus;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The migration of a person's income year of financial data to IVM (Income Verification Match).
 */
public class IVMMigration extends AbstractKeyedEntity {

	private static final long serialVersionUID = 370011166436967860L;

	private BigDecimal personId;

	private String icn;

	private Integer incomeYear;

	private Date migrationDate;

	private String loadFailureReason;

	/**
	 * Primitive, so false on a new object until set.
	 */
	private boolean remigrate;

	/** Whether the migration is stamped for delete (true: marked; cleared once the delete is reported). */
	private boolean stampped;

	private MessageStatus status;

	public IVMMigration() {
		super();
	}

	public BigDecimal getPersonId() {
		return personId;
	}

	public void setPersonId(BigDecimal personId) {
		this.personId = personId;
	}

	public String getIcn() {
		return icn;
	}

	public void setIcn(String icn) {
		this.icn = icn;
	}

	public Integer getIncomeYear() {
		return incomeYear;
	}

	public void setIncomeYear(Integer incomeYear) {
		this.incomeYear = incomeYear;
	}

	public Date getMigrationDate() {
		return migrationDate;
	}

	public void setMigrationDate(Date migrationDate) {
		this.migrationDate = migrationDate;
	}

	public String getLoadFailureReason() {
		return loadFailureReason;
	}

	public void setLoadFailureReason(String loadFailureReason) {
		this.loadFailureReason = loadFailureReason;
	}

	public boolean isRemigrate() {
		return remigrate;
	}

	public void setRemigrate(boolean remigrate) {
		this.remigrate = remigrate;
	}

	public boolean isStampped() {
		return stampped;
	}

	public void setStampped(boolean stampped) {
		this.stampped = stampped;
	}

	public MessageStatus getStatus() {
		return status;
	}

	public void setStatus(MessageStatus status) {
		this.status = status;
	}

	/** The person's key; the person id is stored. */
	public PersonIdEntityKey getPersonEntityKey() {
		// Builds a new key from the stored id on each call; a null id gives null instead of a key.
		return personId == null ? null : CommonEntityKeyFactory.createPersonIdEntityKey(personId);
	}

	public void setPersonEntityKey(PersonEntityKey personEntityKey) {
		// Only the key's value is kept; a null key clears the person id.
		this.personId = personEntityKey == null ? null : personEntityKey.getKeyValue();
	}
}
