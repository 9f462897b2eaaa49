package gov.va.med.esr.common.model.person;


/**
 * A dependent (child or other) of a person.
 */
public class Dependent extends Relation {

	/**
	 * Adds no fields of its own; all of its state comes from Relation.
	 */
	private static final long serialVersionUID = 1L;


}
