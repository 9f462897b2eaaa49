package gov.va.med.esr.service.trigger;

/**
 * Person trigger kinds: which part of a person's data a person (HL7 message) trigger sends.
 */
public class PersonTrigger extends CommonTrigger
{
	private static final long serialVersionUID = 1L;

	public static class DataType extends NamedType
	{
		private static final long serialVersionUID = 1L;

		/**
		 * Appended to person event names, e.g. "MESSAGING-VISTA-QUERY-FULL_DATA".
		 */
		public static final DataType FULL_DATA = new DataType("FULL_DATA");

		protected DataType(String name)
		{
			super(name);
		}
	}
}
