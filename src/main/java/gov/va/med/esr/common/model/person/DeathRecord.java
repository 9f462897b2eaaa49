/*
 * Holds the facts of a person's death: an ImpreciseDate for the death itself, a data source
 * string, the VA facility that received the report, and a plain Date for when it was reported.
 * Every field is optional, and each setter stores the given reference with no validation.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractKeyedEntity;
import java.util.Date;

/**
 * Death facts of a person.
 */
public class DeathRecord extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private ImpreciseDate deathDate;
	private String dataSource;
	private VAFacility facilityReceived;
	/**
	 * Unlike the ImpreciseDate above, this is a mutable java.util.Date stored by reference. A
	 * caller that changes the Date it passed in, or the one the getter returns, changes this
	 * record too.
	 */
	private Date deathReportDate;

	public ImpreciseDate getDeathDate() {
		return this.deathDate;
	}

	public void setDeathDate(ImpreciseDate deathDate) {
		this.deathDate = deathDate;
	}

	public String getDataSource() {
		return this.dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public VAFacility getFacilityReceived() {
		return this.facilityReceived;
	}

	public void setFacilityReceived(VAFacility facilityReceived) {
		this.facilityReceived = facilityReceived;
	}

	public Date getDeathReportDate() {
		return this.deathReportDate;
	}

	public void setDeathReportDate(Date deathReportDate) {
		this.deathReportDate = deathReportDate;
	}
}
