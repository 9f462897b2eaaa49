package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * Statistics of handbook batch requests for a report.
 */
public class HandbookBatchRequestStatistics extends AbstractKeyedEntity {

	private static final long serialVersionUID = 3376676742363140578L;

	public HandbookBatchRequestStatistics() {
		super();
	}
}
