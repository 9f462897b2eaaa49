package gov.va.med.fw.util;

import java.io.Serializable;

/**
 * One sort key of a search: the UI field to sort on and the direction ("ASC" or "DESC").
 */
public class SortElement implements Serializable {

	private static final long serialVersionUID = 3129957418823166052L;

	/**
	 * The UI field name, as the class comment says, not a column name.
	 */
	private String sortColumn;

	/**
	 * Kept as given; nothing here checks for ASC or DESC.
	 */
	private String sortDirection;

	public SortElement() {
	}

	/**
	 * Column first, then direction.
	 */
	public SortElement(String sortColumn, String sortDirection) {
		this.sortColumn = sortColumn;
		this.sortDirection = sortDirection;
	}

	public String getSortColumn() {
		return sortColumn;
	}

	public void setSortColumn(String sortColumn) {
		this.sortColumn = sortColumn;
	}

	public String getSortDirection() {
		return sortDirection;
	}

	public void setSortDirection(String sortDirection) {
		this.sortDirection = sortDirection;
	}
}
