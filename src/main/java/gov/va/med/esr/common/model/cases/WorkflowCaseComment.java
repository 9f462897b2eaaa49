package gov.va.med.esr.common.model.cases;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/** A comment written on a workflow case. */
@Data
public class WorkflowCaseComment implements Serializable {
	private static final long serialVersionUID = 1L;

	private String comment;
	private String createdBy;
	private Date createdOn;
}
