package gov.va.med.esr.common.model.cases;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/** One assignment of a workflow case, in its assignment history. */
@Data
public class WorkflowCaseAssignment implements Serializable {
	private static final long serialVersionUID = 1L;

	private String assignedTo;
	private Date assignmentDate;
}
