/*
 * Holds a conflict location with an imprecise start and end date. It carries the same three fields
 * as CombatEpisode but has no pay type, no OEF/OIF data and no link back to a MilitaryService.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Experience of a conflict during military service.
 */
public class ConflictExperience extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Location is free text; nothing here ties it to a lookup.
	 */
	private String conflictLocation;
	private ImpreciseDate startDate;
	private ImpreciseDate endDate;

	public String getConflictLocation() {
		return this.conflictLocation;
	}

	public void setConflictLocation(String conflictLocation) {
		this.conflictLocation = conflictLocation;
	}

	public ImpreciseDate getStartDate() {
		return this.startDate;
	}

	public void setStartDate(ImpreciseDate startDate) {
		this.startDate = startDate;
	}

	public ImpreciseDate getEndDate() {
		return this.endDate;
	}

	public void setEndDate(ImpreciseDate endDate) {
		this.endDate = endDate;
	}
}
