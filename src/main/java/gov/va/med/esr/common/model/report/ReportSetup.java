package gov.va.med.esr.common.model.report;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * The saved set-up (parameters) of a report.
 */
public class ReportSetup extends AbstractKeyedEntity {

	private static final long serialVersionUID = 5887741525688070893L;

	/**
	 * No fields of its own; all state is in the base entity.
	 */
	public ReportSetup() {
		super();
	}
}
