/*
 * Declares a persistent Veterans Choice determination history entity that adds no fields or
 * behavior of its own; everything it has comes from AbstractKeyedEntity.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A Veterans Choice determination history record.
 */
public class VCDeterminationHistoryForm extends AbstractKeyedEntity {

	private static final long serialVersionUID = 5703123233346040267L;

	public VCDeterminationHistoryForm() {
		super();
	}
}
