/*
 * A keyed letter template holding only a form number and a template name.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A letter template of the communications log, identified by its form number.
 */
public class CommsTemplate extends AbstractKeyedEntity {

	private static final long serialVersionUID = 7076423552343745902L;

	/**
	 * This value is copied onto a CommsLogEntry by its applyTemplate method.
	 */
	private String formNumber;

	private String templateName;

	public CommsTemplate() {
		super();
	}

	public String getFormNumber() {
		return formNumber;
	}

	public void setFormNumber(String formNumber) {
		this.formNumber = formNumber;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}
}
