package gov.va.med.esr.common.model.person;

import java.io.Serializable;

/**
 * The identity of a person at one site: VPID, station and the site's local id.
 */
public class FullyQualifiedIdentity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Implements only Serializable and overrides neither equals nor hashCode, so two instances
	 * with equal values are still different members of a set.
	 */
	private String vpid;
	private String stationNumber;
	private String localIdentifier;

	public String getVpid() {
		return this.vpid;
	}

	public void setVpid(String vpid) {
		this.vpid = vpid;
	}

	public String getStationNumber() {
		return this.stationNumber;
	}

	public void setStationNumber(String stationNumber) {
		this.stationNumber = stationNumber;
	}

	public String getLocalIdentifier() {
		return this.localIdentifier;
	}

	public void setLocalIdentifier(String localIdentifier) {
		this.localIdentifier = localIdentifier;
	}
}
