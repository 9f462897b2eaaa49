/*
 * Snapshot of a preferred-facility assignment: the person's identifier, the facility, and the
 * assignment and unassignment dates. It also records the identifier of the live record it was
 * copied from. Fields are set one by one, and nothing here copies them from a live record
 * automatically.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractKeyedEntity;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A copy of a preferred facility as it stood when it was sent.
 */
public class HistoricPreferredFacility extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * The person is referenced by a BigDecimal identifier, not by a Person object, so the snapshot
	 * holds no link into the live person graph.
	 */
	private BigDecimal personId;
	private VAFacility facility;
	private Date assignmentDate;
	/**
	 * Both dates are mutable Date objects stored by reference, and no check orders unassignment
	 * after assignment.
	 */
	private Date unassignmentDate;

	public BigDecimal getPersonId() {
		return this.personId;
	}

	public void setPersonId(BigDecimal personId) {
		this.personId = personId;
	}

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

	/** Identifier of the live record this snapshot copies. */
	private BigDecimal sourceId;

	public BigDecimal getSourceId() {
		return this.sourceId;
	}

	public void setSourceId(BigDecimal sourceId) {
		this.sourceId = sourceId;
	}
}
