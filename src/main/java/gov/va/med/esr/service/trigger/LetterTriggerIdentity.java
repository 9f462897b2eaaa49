package gov.va.med.esr.service.trigger;

import gov.va.med.esr.common.model.lookup.ComLetterTemplateType;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Identity of a letter trigger: the letter template (data type) and the letter category. Its
 * name is "LETTER-" followed by the category and the template code.
 */
public class LetterTriggerIdentity extends CommonTriggerIdentity
{
	private static final long serialVersionUID = 1L;

	/**
	 * Final, so after construction only the inherited destination, target and dispatch can change.
	 */
	private final ComLetterTemplateType dataType;
	private final LetterTrigger.CategoryType categoryType;

	public LetterTriggerIdentity(ComLetterTemplateType dataType, LetterTrigger.CategoryType categoryType)
	{
		super(CommonTrigger.DestinationType.LETTER);
		this.dataType = dataType;
		this.categoryType = categoryType;
	}

	public ComLetterTemplateType getDataType()
	{
		return dataType;
	}

	public LetterTrigger.CategoryType getCategoryType()
	{
		return categoryType;
	}

	protected String buildName()
	{
		// A null category or template shows as the text "null", e.g. "LETTER-null-null". Because
		// equality uses the name, two identities with the same category and template code are
		// equal.
		return super.buildName() + "-" + (categoryType == null ? null : categoryType.getName()) + "-"
				+ (dataType == null ? null : dataType.getCode());
	}

	protected void buildToString(ToStringBuilder builder)
	{
		super.buildToString(builder);
		builder.append("categoryType", categoryType);
		builder.append("dataType", dataType == null ? null : dataType.getCode());
	}
}
