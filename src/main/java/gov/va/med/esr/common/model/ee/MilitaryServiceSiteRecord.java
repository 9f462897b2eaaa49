/*
 * Holds one site's report of a person's military service: the reporting facility, the
 * MilitaryService it belongs to, and the set of episodes it reported. Episodes should be added
 * through addMilitaryServiceEpisode so that each one points back to this record.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractKeyedEntity;
import java.util.HashSet;
import java.util.Set;

/**
 * The military service episodes that one site reported.
 */
public class MilitaryServiceSiteRecord extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private VAFacility site;
	private MilitaryService militaryService;
	/**
	 * Raw set of MilitaryServiceEpisode objects; it starts empty, not null.
	 */
	private Set militaryServiceEpisodes = new HashSet();

	public VAFacility getSite() {
		return this.site;
	}

	public void setSite(VAFacility site) {
		this.site = site;
	}

	public MilitaryService getMilitaryService() {
		return this.militaryService;
	}

	public void setMilitaryService(MilitaryService militaryService) {
		this.militaryService = militaryService;
	}

	public Set getMilitaryServiceEpisodes() {
		return this.militaryServiceEpisodes;
	}

	public void setMilitaryServiceEpisodes(Set militaryServiceEpisodes) {
		this.militaryServiceEpisodes = militaryServiceEpisodes;
	}

	/**
	 * Ignores null. Otherwise it links the episode to this record, then adds it, so the set and
	 * the episode's back-reference stay in step.
	 */
	public void addMilitaryServiceEpisode(MilitaryServiceEpisode episode) {
		if (episode != null) {
			episode.setMilitaryServiceSiteRecord(this);
			this.militaryServiceEpisodes.add(episode);
		}
	}
}
