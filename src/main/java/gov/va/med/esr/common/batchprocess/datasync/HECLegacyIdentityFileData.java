package gov.va.med.esr.common.batchprocess.datasync;

import java.io.Serializable;

/**
 * Identity record of the HEC legacy data synchronization file.
 */
public class HECLegacyIdentityFileData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as the text read from the file; null until set.
	 */
	private String degree;

	public String getDegree() {
		return degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

}
