/*
 * Holds a person's nasopharyngeal radium treatment data: whether cancer was diagnosed, and the
 * facility and method that verified it. The class only stores these values.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.model.lookup.Lookup;

/**
 * Nasopharyngeal radium treatment record of a person.
 */
public class NoseThroatRadium extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Boolean object, so null means not stated, which is distinct from false.
	 */
	private Boolean diagnosedWithCancer;
	private VAFacility verificationFacility;
	/**
	 * Generic Lookup rather than a specific lookup subtype, so any kind of lookup can be stored
	 * here.
	 */
	private Lookup verificationMethod;

	public Boolean getDiagnosedWithCancer() {
		return this.diagnosedWithCancer;
	}

	public void setDiagnosedWithCancer(Boolean diagnosedWithCancer) {
		this.diagnosedWithCancer = diagnosedWithCancer;
	}

	public VAFacility getVerificationFacility() {
		return this.verificationFacility;
	}

	public void setVerificationFacility(VAFacility verificationFacility) {
		this.verificationFacility = verificationFacility;
	}

	public Lookup getVerificationMethod() {
		return this.verificationMethod;
	}

	public void setVerificationMethod(Lookup verificationMethod) {
		this.verificationMethod = verificationMethod;
	}
}
