package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Statistics of the handbook batch file processes for a report.
 */
public class HandbookBatchFileProcessStatistics extends AbstractKeyedEntity {

	private static final long serialVersionUID = 2624335648850485480L;

	public HandbookBatchFileProcessStatistics() {
		super();
	}
}
