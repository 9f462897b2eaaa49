/*
 * One document received for a Purple Heart entry. It records the document's type and source, its
 * login and received dates, whether it was judged acceptable, and remarks for when it was not. The
 * owning PurpleHeart is set by PurpleHeart.addDocument.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;
import java.util.Date;

/**
 * A document received for a Purple Heart claim.
 */
public class PurpleHeartDocument extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Boolean object, so null is a third state beside true and false; nothing in this class ties
	 * unacceptableRemarks to this flag.
	 */
	private Boolean acceptable;
	private String dataSource;
	private String documentType;
	private Date loginDate;
	private Date receivedDate;
	private String unacceptableRemarks;
	/**
	 * Set by PurpleHeart.addDocument; it stays null for a document that is created but never
	 * added.
	 */
	private PurpleHeart purpleHeart;

	public Boolean getAcceptable() {
		return this.acceptable;
	}

	public void setAcceptable(Boolean acceptable) {
		this.acceptable = acceptable;
	}

	public String getDataSource() {
		return this.dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public String getDocumentType() {
		return this.documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public Date getLoginDate() {
		return this.loginDate;
	}

	public void setLoginDate(Date loginDate) {
		this.loginDate = loginDate;
	}

	public Date getReceivedDate() {
		return this.receivedDate;
	}

	public void setReceivedDate(Date receivedDate) {
		this.receivedDate = receivedDate;
	}

	public String getUnacceptableRemarks() {
		return this.unacceptableRemarks;
	}

	public void setUnacceptableRemarks(String unacceptableRemarks) {
		this.unacceptableRemarks = unacceptableRemarks;
	}

	public PurpleHeart getPurpleHeart() {
		return this.purpleHeart;
	}

	public void setPurpleHeart(PurpleHeart purpleHeart) {
		this.purpleHeart = purpleHeart;
	}
}
