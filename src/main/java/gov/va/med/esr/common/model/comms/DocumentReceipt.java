/*
 * Groups a veteran's received documents and health benefit plans under one receipt. The receipt
 * carries the veteran identifier and its type, the receipt date, the release control number, a
 * receipt string and a version number. addDocument and addHealthBenefitPlan each set the child's
 * back-reference to this receipt before putting it in the matching set, so both sides of each link
 * stay consistent. The plain setters replace whole sets without touching any back-references.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.esr.common.model.lookup.VeteranIdentifierType;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * A versioned set of a veteran's documents (handbook, benefits profile) received for a release.
 */
public class DocumentReceipt extends AbstractKeyedEntity {

	private static final long serialVersionUID = 3424713179897517432L;

	private String VPIDValue;

	private VeteranIdentifierType veteranIdentifierType;

	private Date receiptDate;

	private String releaseControlNumber;

	private String receiptString;

	/**
	 * A primitive int, so a new receipt has version 0 until set.
	 */
	private int versionNumber;

	/**
	 * Starts empty; as a HashSet it decides duplicates by the documents' equals and hashCode.
	 */
	private Set<Document> documents = new HashSet<Document>();

	private Set<HealthBenefitPlan> healthBenefitPlans = new HashSet<HealthBenefitPlan>();

	public DocumentReceipt() {
		super();
	}

	public String getVPIDValue() {
		return VPIDValue;
	}

	public void setVPIDValue(String VPIDValue) {
		this.VPIDValue = VPIDValue;
	}

	public VeteranIdentifierType getVeteranIdentifierType() {
		return veteranIdentifierType;
	}

	public void setVeteranIdentifierType(VeteranIdentifierType veteranIdentifierType) {
		this.veteranIdentifierType = veteranIdentifierType;
	}

	public Date getReceiptDate() {
		return receiptDate;
	}

	public void setReceiptDate(Date receiptDate) {
		this.receiptDate = receiptDate;
	}

	public String getReleaseControlNumber() {
		return releaseControlNumber;
	}

	public void setReleaseControlNumber(String releaseControlNumber) {
		this.releaseControlNumber = releaseControlNumber;
	}

	public String getReceiptString() {
		return receiptString;
	}

	public void setReceiptString(String receiptString) {
		this.receiptString = receiptString;
	}

	public int getVersionNumber() {
		return versionNumber;
	}

	public void setVersionNumber(int versionNumber) {
		this.versionNumber = versionNumber;
	}

	public Set<Document> getDocuments() {
		return documents;
	}

	public void setDocuments(Set<Document> documents) {
		this.documents = documents;
	}

	public Set<HealthBenefitPlan> getHealthBenefitPlans() {
		return healthBenefitPlans;
	}

	public void setHealthBenefitPlans(Set<HealthBenefitPlan> healthBenefitPlans) {
		this.healthBenefitPlans = healthBenefitPlans;
	}

	public void addDocument(Document document) {
		// The document must not be null: its setter is called before the add, so null throws
		// NullPointerException.
		document.setDocumentReceipt(this);
		documents.add(document);
	}

	public void addHealthBenefitPlan(HealthBenefitPlan plan) {
		// The same ordering as addDocument, with the same non-null requirement on the plan.
		plan.setDocumentReceipt(this);
		healthBenefitPlans.add(plan);
	}
}
