/*
 * Each DataType is a NamedType, so one built from the same name equals the matching constant
 * below, because NamedType compares the class and the name.
 */
package gov.va.med.esr.service.trigger;

/**
 * Bulletin trigger kinds: which e-mail bulletin a bulletin trigger sends.
 */
public class BulletinTrigger extends CommonTrigger
{
	private static final long serialVersionUID = 1L;

	public static class DataType extends NamedType
	{
		private static final long serialVersionUID = 1L;

		public static final DataType TRIGGER_HANDBOOK_COMMUNICATION = new DataType("TRIGGER_HANDBOOK_COMMUNICATION");
		public static final DataType IRS_SUBMISSION_FAILURE = new DataType("IRS_SUBMISSION_FAILURE");
		public static final DataType IRS_ACKNOWLEDGEMENT_EXPIRY = new DataType("IRS_ACKNOWLEDGEMENT_EXPIRY");

		/**
		 * Because this is protected, new kinds can come only from this package or from subclasses.
		 */
		protected DataType(String name)
		{
			super(name);
		}
	}
}
