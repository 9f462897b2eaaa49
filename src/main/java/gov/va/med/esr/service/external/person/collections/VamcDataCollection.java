package gov.va.med.esr.service.external.person.collections;

import gov.va.med.esr.service.external.person.VamcInfo;

import java.io.Serializable;

/**
 * Array of VAMC data as handed to or received from external callers.
 */
public class VamcDataCollection implements Serializable {

	private static final long serialVersionUID = 1L;

	private VamcInfo[] vamcData;

	/**
	 * The array is null until set; check before iterating.
	 */
	public VamcDataCollection() {
	}

	/**
	 * Shares the caller's array rather than copying it.
	 */
	public VamcDataCollection(VamcInfo[] vamcData) {
		this.vamcData = vamcData;
	}

	public VamcInfo[] getVamcData() {
		return vamcData;
	}

	public void setVamcData(VamcInfo[] vamcData) {
		this.vamcData = vamcData;
	}
}
