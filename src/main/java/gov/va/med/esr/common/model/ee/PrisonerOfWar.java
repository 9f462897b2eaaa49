/*
 * A prisoner-of-war registry entry linked to a Person, holding a POW indicator, a user name and a
 * set of captivity episodes. addEpisode and removeAllEpisodes keep each episode's back-reference
 * to this entry in step with the set. Replacing the set with setEpisodes neither links nor unlinks
 * any episode.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.Indicator;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.registry.Registry;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Prisoner-of-war registry entry of a person, with its captivity episodes.
 */
public class PrisonerOfWar extends Registry {

	private static final long serialVersionUID = 1L;

	private Set episodes = new HashSet();
	private Indicator powIndicator;
	private String user;
	private Person person;

	public Set getEpisodes() {
		return this.episodes;
	}

	public void setEpisodes(Set episodes) {
		this.episodes = episodes;
	}

	public Indicator getPowIndicator() {
		return this.powIndicator;
	}

	public void setPowIndicator(Indicator powIndicator) {
		this.powIndicator = powIndicator;
	}

	public String getUser() {
		return this.user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public Person getPerson() {
		return this.person;
	}

	public void setPerson(Person person) {
		this.person = person;
	}

	/**
	 * Ignores null; links the episode to this entry, then adds it.
	 */
	public void addEpisode(POWEpisode episode) {
		if (episode != null) {
			episode.setPrisonerOfWar(this);
			this.episodes.add(episode);
		}
	}

	/**
	 * Detaches each episode first, so removed episodes no longer point here, then empties the set.
	 */
	public void removeAllEpisodes() {
		for (Iterator i = this.episodes.iterator(); i.hasNext();) {
			((POWEpisode) i.next()).setPrisonerOfWar(null);
		}
		this.episodes.clear();
	}
}
