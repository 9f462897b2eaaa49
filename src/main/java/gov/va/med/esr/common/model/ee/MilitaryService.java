/*
 * Groups a person's military service: combat episodes, per-site service records and a few
 * disability and eligibility facts. Children should be added through addCombatEpisode and
 * addMilitaryServiceSiteRecord, which point each child back at this object.
 * getHECMilitaryServiceSiteRecord then picks the record whose site carries the HEC facility code.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractKeyedEntity;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Military service of a person: combat episodes and service records per reporting site.
 */
public class MilitaryService extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Both sets start empty, so the add methods and the HEC lookup work on a new object; the
	 * setters replace them without linking their members.
	 */
	private Set combatEpisodes = new HashSet();
	private Set militaryServiceSiteRecords = new HashSet();
	private Date combatVeteranEligibilityEndDate;
	private Boolean disabilityRetirementIndicator;
	private Boolean dischargeDueToDisability;

	public Set getCombatEpisodes() {
		return this.combatEpisodes;
	}

	public void setCombatEpisodes(Set combatEpisodes) {
		this.combatEpisodes = combatEpisodes;
	}

	public Set getMilitaryServiceSiteRecords() {
		return this.militaryServiceSiteRecords;
	}

	public void setMilitaryServiceSiteRecords(Set militaryServiceSiteRecords) {
		this.militaryServiceSiteRecords = militaryServiceSiteRecords;
	}

	public Date getCombatVeteranEligibilityEndDate() {
		return this.combatVeteranEligibilityEndDate;
	}

	public void setCombatVeteranEligibilityEndDate(Date combatVeteranEligibilityEndDate) {
		this.combatVeteranEligibilityEndDate = combatVeteranEligibilityEndDate;
	}

	public Boolean getDisabilityRetirementIndicator() {
		return this.disabilityRetirementIndicator;
	}

	public void setDisabilityRetirementIndicator(Boolean disabilityRetirementIndicator) {
		this.disabilityRetirementIndicator = disabilityRetirementIndicator;
	}

	public Boolean getDischargeDueToDisability() {
		return this.dischargeDueToDisability;
	}

	public void setDischargeDueToDisability(Boolean dischargeDueToDisability) {
		this.dischargeDueToDisability = dischargeDueToDisability;
	}

	/**
	 * Null is ignored, and the back-reference is set before the episode enters the set;
	 * addMilitaryServiceSiteRecord follows the same rules.
	 */
	public void addCombatEpisode(CombatEpisode episode) {
		if (episode != null) {
			episode.setMilitaryService(this);
			this.combatEpisodes.add(episode);
		}
	}

	public void addMilitaryServiceSiteRecord(MilitaryServiceSiteRecord record) {
		if (record != null) {
			record.setMilitaryService(this);
			this.militaryServiceSiteRecords.add(record);
		}
	}

	/** The site record reported by HEC, or null. */
	public MilitaryServiceSiteRecord getHECMilitaryServiceSiteRecord() {
		// Scans in HashSet order and returns the first match, so with several HEC records which
		// one comes back is not defined. An empty set or no match gives null.
		for (Iterator i = this.militaryServiceSiteRecords.iterator(); i.hasNext();) {
			MilitaryServiceSiteRecord record = (MilitaryServiceSiteRecord) i.next();
			// Compares code strings with equals, so a separate VAFacility object with the HEC code
			// still matches. Records with no site are skipped.
			if (record.getSite() != null && VAFacility.CODE_HEC.getCode().equals(record.getSite().getCode())) {
				return record;
			}
		}
		return null;
	}
}
