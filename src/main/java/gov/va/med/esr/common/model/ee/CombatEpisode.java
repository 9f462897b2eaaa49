/*
 * Describes one combat episode of military service: where, from and to when, the combat pay type,
 * and its OEF/OIF source and station. Each episode links back to its MilitaryService, which sets
 * that link in addCombatEpisode.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.CombatPayType;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A combat episode of military service.
 */
public class CombatEpisode extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private String conflictLocation;
	/**
	 * Start and end are ImpreciseDate values rather than java.util.Date, unlike several other
	 * dates in this package.
	 */
	private ImpreciseDate startDate;
	private ImpreciseDate endDate;
	private CombatPayType combatPayType;
	private String OEFOIFSource;
	/**
	 * Although the accessors call it a station number, this field holds a VAFacility lookup, not a
	 * string.
	 */
	private VAFacility OEFOIFStationNumber;
	/**
	 * Back-reference set by MilitaryService.addCombatEpisode; setting it here alone does not put
	 * the episode into that service's set.
	 */
	private MilitaryService militaryService;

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

	public CombatPayType getCombatPayType() {
		return this.combatPayType;
	}

	public void setCombatPayType(CombatPayType combatPayType) {
		this.combatPayType = combatPayType;
	}

	public MilitaryService getMilitaryService() {
		return this.militaryService;
	}

	public void setMilitaryService(MilitaryService militaryService) {
		this.militaryService = militaryService;
	}

	public String getOEFOIFSource() {
		return this.OEFOIFSource;
	}

	public void setOEFOIFSource(String source) {
		this.OEFOIFSource = source;
	}

	public VAFacility getOEFOIFStationNumber() {
		return this.OEFOIFStationNumber;
	}

	public void setOEFOIFStationNumber(VAFacility stationNumber) {
		this.OEFOIFStationNumber = stationNumber;
	}
}
