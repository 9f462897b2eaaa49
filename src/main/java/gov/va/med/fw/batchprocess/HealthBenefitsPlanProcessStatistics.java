/*
 * Adds counts of stored handbooks and benefits profiles to the base statistics and appends them to
 * the summary text.
 */
package gov.va.med.fw.batchprocess;

/**
 * Statistics of the health benefits plan (VBR) file process.
 */
public class HealthBenefitsPlanProcessStatistics extends ProcessStatistics {
	private static final long serialVersionUID = 6164729186335398215L;

	private int numHandbooksStored = 0;
	private int numBenefitsProfilesStored = 0;

	public synchronized void incrementNumHandbooksStored() {
		numHandbooksStored++;
	}

	public synchronized void incrementNumBenefitsProfilesStored() {
		numBenefitsProfilesStored++;
	}

	public synchronized int getNumHandbooksStored() {
		return numHandbooksStored;
	}

	public synchronized int getNumBenefitsProfilesStored() {
		return numBenefitsProfilesStored;
	}

	/**
	 * Reads through the synchronized getters because this method itself holds no lock.
	 */
	protected void buildToString(StringBuilder summary) {
		summary.append("Handbooks stored: ").append(getNumHandbooksStored()).append('\n');
		summary.append("Benefits profiles stored: ").append(getNumBenefitsProfilesStored()).append('\n');
	}
}
