package gov.va.med.esr.common.model.ivmdm;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * One run of the IVM data-migration extract.
 */
public class IVMDMExtractBatch extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1447575841611917089L;

	/**
	 * Has no fields of its own, so only its inherited identity is stored.
	 */
	public IVMDMExtractBatch() {
		super();
	}
}
