package gov.va.med.esr.service.trigger;

/**
 * CCN trigger kinds: the data types a CCN trigger identity carries.
 */
public class CCNTrigger extends CommonTrigger
{
	private static final long serialVersionUID = 1L;

	public static class DataType extends NamedType
	{
		private static final long serialVersionUID = 1L;

		/**
		 * No constants are declared here, so instances come only from subclasses or the package.
		 */
		protected DataType(String name)
		{
			super(name);
		}
	}
}
