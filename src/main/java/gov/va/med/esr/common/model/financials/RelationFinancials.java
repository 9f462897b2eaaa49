/*
 * Adds to FinancialInformation the financial statement a relation is reported on and whether the
 * relation lived with the patient; the class is abstract, so only subclasses such as
 * SpouseFinancials are created.
 */
package gov.va.med.esr.common.model.financials;


/**
 * Financial information of a relation (spouse or dependent) reported on a financial statement.
 */
public abstract class RelationFinancials extends FinancialInformation {

	private static final long serialVersionUID = 1L;

	private FinancialStatement financialStatement;
	private Boolean livedWithPatient;

	public FinancialStatement getFinancialStatement() {
		return this.financialStatement;
	}

	public void setFinancialStatement(FinancialStatement financialStatement) {
		this.financialStatement = financialStatement;
	}

	public Boolean getLivedWithPatient() {
		return this.livedWithPatient;
	}

	public void setLivedWithPatient(Boolean livedWithPatient) {
		this.livedWithPatient = livedWithPatient;
	}
}
