package gov.va.med.esr.common.model.report;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * The summary view of a completed report.
 */
public class SimpleCompletedReport extends AbstractKeyedEntity {

	private static final long serialVersionUID = 8500461615179929878L;

	/**
	 * No fields of its own; all state is in the base entity.
	 */
	public SimpleCompletedReport() {
		super();
	}
}
