/*
 * A Purple Heart registry entry for a Person. It holds the decoration indicator, a status lookup
 * with who last changed it and when, a rejection remark, the facility and assigned contact, and
 * the received documents. Documents go in through addDocument, which links each
 * PurpleHeartDocument back here. The status fields are plain values: setting status does not touch
 * statusLastEditDate or statusLastUpdateUser, so those must be set separately.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.registry.Registry;
import gov.va.med.fw.model.lookup.Lookup;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Purple Heart decoration and registry entry of a person, with its documents.
 */
public class PurpleHeart extends Registry {

	private static final long serialVersionUID = 1L;

	/**
	 * Boolean object; null, true and false are three separate states.
	 */
	private Boolean phIndicator;
	private Lookup status;
	private Date statusLastEditDate;
	private String rejectionRemark;
	private String statusLastUpdateUser;
	private VAFacility facility;
	private String assignedContactUser;
	/**
	 * Raw set of PurpleHeartDocument; it starts empty.
	 */
	private Set documents = new HashSet();
	private Person person;

	public Boolean getPhIndicator() {
		return this.phIndicator;
	}

	public void setPhIndicator(Boolean phIndicator) {
		this.phIndicator = phIndicator;
	}

	public Lookup getStatus() {
		return this.status;
	}

	public void setStatus(Lookup status) {
		this.status = status;
	}

	public Date getStatusLastEditDate() {
		return this.statusLastEditDate;
	}

	public void setStatusLastEditDate(Date statusLastEditDate) {
		this.statusLastEditDate = statusLastEditDate;
	}

	public String getRejectionRemark() {
		return this.rejectionRemark;
	}

	public void setRejectionRemark(String rejectionRemark) {
		this.rejectionRemark = rejectionRemark;
	}

	public String getStatusLastUpdateUser() {
		return this.statusLastUpdateUser;
	}

	public void setStatusLastUpdateUser(String statusLastUpdateUser) {
		this.statusLastUpdateUser = statusLastUpdateUser;
	}

	public VAFacility getFacility() {
		return this.facility;
	}

	public void setFacility(VAFacility facility) {
		this.facility = facility;
	}

	public String getAssignedContactUser() {
		return this.assignedContactUser;
	}

	public void setAssignedContactUser(String assignedContactUser) {
		this.assignedContactUser = assignedContactUser;
	}

	public Set getDocuments() {
		return this.documents;
	}

	public void setDocuments(Set documents) {
		this.documents = documents;
	}

	public Person getPerson() {
		return this.person;
	}

	public void setPerson(Person person) {
		this.person = person;
	}

	/**
	 * Ignores null; sets the document's owner before adding it, so getPurpleHeart on the document
	 * then returns this entry.
	 */
	public void addDocument(PurpleHeartDocument document) {
		if (document != null) {
			document.setPurpleHeart(this);
			this.documents.add(document);
		}
	}
}
