/*
 * Holds one purple heart record read from the legacy synchronization file: the person's name and
 * SSN, the award's status and who updated it, the site, and the tracking of a supporting document
 * from receipt through acceptance. Each field has a plain getter and setter; nothing is validated,
 * converted or derived.
 */
package gov.va.med.esr.common.batchprocess.datasync;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.fw.model.lookup.Lookup;

import java.io.Serializable;

/**
 * Purple heart record of the HEC legacy data synchronization file.
 */
public class HECLegacyPurpleHeartFileData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty Name, so getLegalName returns non-null until a caller sets null.
	 */
	private Name legalName = new Name();
	private String ssn;
	private String degree;
	/**
	 * Typed as the generic Lookup rather than a specific lookup class, so any lookup object can be
	 * stored here.
	 */
	private Lookup status;
	/**
	 * An ImpreciseDate, so it may carry only a year, or only a year and month; the document
	 * received and logged-in dates work the same way.
	 */
	private ImpreciseDate statusUpdateDate;
	private String rejectedRemarks;
	private String updateUser;
	/**
	 * The facility as a VAFacility lookup object, not as a station code string.
	 */
	private VAFacility site;
	private String indicator;
	private String contactRepAssigned;
	private String documentType;
	private String dataSource;
	private ImpreciseDate docReceivedDate;
	private ImpreciseDate docLoggedInDate;
	/**
	 * Kept as text exactly as the file gave it, not as a Boolean.
	 */
	private String documentAcceptable;
	private String unacceptableRemarks;

	public Name getLegalName() {
		return legalName;
	}

	public void setLegalName(Name legalName) {
		this.legalName = legalName;
	}

	/**
	 * The property name is SSN (getSSN/setSSN), the same as on the POW record.
	 */
	public String getSSN() {
		return ssn;
	}

	public void setSSN(String ssn) {
		this.ssn = ssn;
	}

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public Lookup getStatus() {
		return status;
	}

	public void setStatus(Lookup status) {
		this.status = status;
	}

	public ImpreciseDate getStatusUpdateDate() {
		return statusUpdateDate;
	}

	public void setStatusUpdateDate(ImpreciseDate statusUpdateDate) {
		this.statusUpdateDate = statusUpdateDate;
	}

	public String getRejectedRemarks() {
		return rejectedRemarks;
	}

	public void setRejectedRemarks(String rejectedRemarks) {
		this.rejectedRemarks = rejectedRemarks;
	}

	public String getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	public VAFacility getSite() {
		return site;
	}

	public void setSite(VAFacility site) {
		this.site = site;
	}

	public String getIndicator() {
		return indicator;
	}

	public void setIndicator(String indicator) {
		this.indicator = indicator;
	}

	public String getContactRepAssigned() {
		return contactRepAssigned;
	}

	public void setContactRepAssigned(String contactRepAssigned) {
		this.contactRepAssigned = contactRepAssigned;
	}

	public String getDocumentType() {
		return documentType;
	}

	public void setDocumentType(String documentType) {
		this.documentType = documentType;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public ImpreciseDate getDocReceivedDate() {
		return docReceivedDate;
	}

	public void setDocReceivedDate(ImpreciseDate docReceivedDate) {
		this.docReceivedDate = docReceivedDate;
	}

	public ImpreciseDate getDocLoggedInDate() {
		return docLoggedInDate;
	}

	public void setDocLoggedInDate(ImpreciseDate docLoggedInDate) {
		this.docLoggedInDate = docLoggedInDate;
	}

	public String getDocumentAcceptable() {
		return documentAcceptable;
	}

	public void setDocumentAcceptable(String documentAcceptable) {
		this.documentAcceptable = documentAcceptable;
	}

	public String getUnacceptableRemarks() {
		return unacceptableRemarks;
	}

	public void setUnacceptableRemarks(String unacceptableRemarks) {
		this.unacceptableRemarks = unacceptableRemarks;
	}

}
