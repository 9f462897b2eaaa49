package gov.va.med.esr.service.impl;

import java.io.Serializable;

/**
 * The identity management search that preceded an explicit add of a person.
 */
public class IdMSearchInfo implements Serializable
{
	/**
	 * A fixed serialVersionUID keeps the serialized form stable. The class holds no state.
	 */
	private static final long serialVersionUID = 1L;
}
