/*
 * A keyed log row recording which file was opened, when, and by whom.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A record that a user opened a stored file.
 */
public class DocumentAccessLog extends AbstractKeyedEntity {

	private static final long serialVersionUID = 2309431506863826516L;

	/**
	 * The identifier of the opened file, held as a number rather than as a reference to a
	 * FileInfo.
	 */
	private BigDecimal fileId;

	private Date accessDate;

	/**
	 * The user who opened the file, stored as plain text.
	 */
	private String accessedBy;

	public DocumentAccessLog() {
		super();
	}

	public BigDecimal getFileId() {
		return fileId;
	}

	public void setFileId(BigDecimal fileId) {
		this.fileId = fileId;
	}

	public Date getAccessDate() {
		return accessDate;
	}

	public void setAccessDate(Date accessDate) {
		this.accessDate = accessDate;
	}

	public String getAccessedBy() {
		return accessedBy;
	}

	public void setAccessedBy(String accessedBy) {
		this.accessedBy = accessedBy;
	}
}
