package gov.va.med.fw.model.lookup;

/**
 * A reference-data value: a code with its name and description.
 */
public interface Lookup {

	/**
	 * Identifies the value within its lookup type.
	 */
	String getCode();

	String getName();

	String getDescription();
}
