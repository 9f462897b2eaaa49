package gov.va.med.fw.util.builder;

/**
 * Builds an object from the given input.
 */
public interface Builder {

	/**
	 * Input and result types are left to each builder.
	 */
	Object build(Object input) throws BuilderException;
}
