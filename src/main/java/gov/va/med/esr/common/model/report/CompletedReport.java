package gov.va.med.esr.common.model.report;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A report that has been run, with its output.
 */
public class CompletedReport extends AbstractKeyedEntity {

	private static final long serialVersionUID = 7671825367992721576L;

	/**
	 * No fields of its own; all state is in the base entity.
	 */
	public CompletedReport() {
		super();
	}
}
