/*
 * A keyed document belonging to a DocumentReceipt, with its document type, creation date and the
 * FileInfo that locates its stored file.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.esr.common.model.lookup.DocumentType;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;

/**
 * One document of a receipt, stored as a file.
 */
public class Document extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1949452917976848481L;

	/**
	 * Back-reference to the owning receipt; DocumentReceipt.addDocument sets it when the document
	 * is added.
	 */
	private DocumentReceipt documentReceipt;

	private DocumentType documentType;

	private Date creationDate;

	/**
	 * Names the stored file and the Directory that holds it.
	 */
	private FileInfo fileInfo;

	public Document() {
		super();
	}

	public DocumentReceipt getDocumentReceipt() {
		return documentReceipt;
	}

	public void setDocumentReceipt(DocumentReceipt documentReceipt) {
		this.documentReceipt = documentReceipt;
	}

	public DocumentType getDocumentType() {
		return documentType;
	}

	public void setDocumentType(DocumentType documentType) {
		this.documentType = documentType;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	public FileInfo getFileInfo() {
		return fileInfo;
	}

	public void setFileInfo(FileInfo fileInfo) {
		this.fileInfo = fileInfo;
	}
}
