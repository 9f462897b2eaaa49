package gov.va.med.esr.service.trigger;

/**
 * Letter trigger kinds: who a letter trigger is for.
 */
public class LetterTrigger extends CommonTrigger
{
	private static final long serialVersionUID = 1L;

	public static class CategoryType extends NamedType
	{
		private static final long serialVersionUID = 1L;

		/**
		 * This name is the middle part of a letter identity's name, after "LETTER".
		 */
		public static final CategoryType VETERAN_LETTER = new CategoryType("VETERAN_LETTER");

		protected CategoryType(String name)
		{
			super(name);
		}
	}
}
