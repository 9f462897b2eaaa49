/*
 * Carries one combat episode of the HEC legacy sync file as plain properties: conflict location,
 * from and to dates, two indicator strings, a data source and a facility. It only stores what its
 * setters receive and does no parsing or validation.
 */
package gov.va.med.esr.common.batchprocess.datasync;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.VAFacility;

import java.io.Serializable;

/**
 * Combat episode record of the HEC legacy data synchronization file.
 */
public class HECLegacyCombatFileData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String conflictLocation;
	/**
	 * Both dates are ImpreciseDate objects. Nothing here checks that either is set or that
	 * combatFromDate comes before combatToDate.
	 */
	private ImpreciseDate combatFromDate;
	private ImpreciseDate combatToDate;
	/**
	 * The indicators are kept as text rather than booleans, so whatever code value is set passes
	 * through unchanged.
	 */
	private String hostileFireImminentDangerIndicator;
	private String ctzeIndicator;
	private String dataSource;
	/**
	 * Holds the VAFacility lookup object itself, not a facility code string.
	 */
	private VAFacility facility;

	public String getConflictLocation() {
		return conflictLocation;
	}

	public void setConflictLocation(String conflictLocation) {
		this.conflictLocation = conflictLocation;
	}

	public ImpreciseDate getCombatFromDate() {
		return combatFromDate;
	}

	public void setCombatFromDate(ImpreciseDate combatFromDate) {
		this.combatFromDate = combatFromDate;
	}

	public ImpreciseDate getCombatToDate() {
		return combatToDate;
	}

	public void setCombatToDate(ImpreciseDate combatToDate) {
		this.combatToDate = combatToDate;
	}

	public String getHostileFireImminentDangerIndicator() {
		return hostileFireImminentDangerIndicator;
	}

	public void setHostileFireImminentDangerIndicator(String hostileFireImminentDangerIndicator) {
		this.hostileFireImminentDangerIndicator = hostileFireImminentDangerIndicator;
	}

	public String getCtzeIndicator() {
		return ctzeIndicator;
	}

	public void setCtzeIndicator(String ctzeIndicator) {
		this.ctzeIndicator = ctzeIndicator;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public VAFacility getFacility() {
		return facility;
	}

	public void setFacility(VAFacility facility) {
		this.facility = facility;
	}

}
