/*
 * Links one person to one VA facility, with the date it was assigned and the date it was
 * unassigned. CCNServiceLogDAOImpl copies the person's id from the back reference into a snapshot.
 * It compares the facility and the two dates to decide whether that snapshot must be made anew.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractKeyedEntity;
import java.util.Date;

/**
 * A facility a person prefers; active while not unassigned.
 */
public class PreferredFacility extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private VAFacility facility;
	private Date assignmentDate;
	private Date unassignmentDate;
	/**
	 * Back reference to the owning person; it may be null, and the snapshot code then stores a
	 * null person id.
	 */
	private Person person;

	public VAFacility getFacility() {
		return this.facility;
	}

	public void setFacility(VAFacility facility) {
		this.facility = facility;
	}

	public Date getAssignmentDate() {
		return this.assignmentDate;
	}

	public void setAssignmentDate(Date assignmentDate) {
		this.assignmentDate = assignmentDate;
	}

	public Date getUnassignmentDate() {
		return this.unassignmentDate;
	}

	public void setUnassignmentDate(Date unassignmentDate) {
		this.unassignmentDate = unassignmentDate;
	}

	public Person getPerson() {
		return this.person;
	}

	public void setPerson(Person person) {
		this.person = person;
	}
}
