/*
 * Thrown by PaginatedQueryExecutor when a count exceeds a positive maximum; for 1200 matches
 * against a maximum of 1000 it carries both numbers and names them in its message.
 */
package gov.va.med.fw.persistent;

/**
 * A search matched more records than its criteria allow.
 */
public class MaxRecordsExceededException extends DAOException {

	private static final long serialVersionUID = -1823549051277405593L;

	private final int totalRecords;

	private final int maxAllowedRecords;

	public MaxRecordsExceededException(int totalRecords, int maxAllowedRecords) {
		super("Search matched " + totalRecords + " records, more than the " + maxAllowedRecords + " allowed");
		this.totalRecords = totalRecords;
		this.maxAllowedRecords = maxAllowedRecords;
	}

	public int getTotalRecords() {
		return totalRecords;
	}

	public int getMaxAllowedRecords() {
		return maxAllowedRecords;
	}
}
