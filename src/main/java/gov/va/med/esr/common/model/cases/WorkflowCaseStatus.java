package gov.va.med.esr.common.model.cases;

import gov.va.med.esr.common.model.lookup.WkfCaseStatusType;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/** One status of a workflow case, in its status history. */
@Data
public class WorkflowCaseStatus implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Changing a field after adding this to a hash set changes its hash code.
	 */
	private WkfCaseStatusType status;
	private Date statusDate;
}
