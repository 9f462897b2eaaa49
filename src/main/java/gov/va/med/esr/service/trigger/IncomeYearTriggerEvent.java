/*
 * Adds one year, which may be null, to a person trigger event. The year is set after construction
 * and is added to both the context string and toString, after the data the person event already
 * appends.
 */
package gov.va.med.esr.service.trigger;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Person trigger event about one income year of the person (e.g. the QRYZ07 financial query).
 */
public class IncomeYearTriggerEvent extends PersonTriggerEvent
{
	private static final long serialVersionUID = 1L;

	/**
	 * The year stays null until setIncomeYear is called, and ToStringBuilder then shows it as
	 * <null>.
	 */
	private Integer incomeYear = null;

	public IncomeYearTriggerEvent(CommonTrigger.DestinationType destinationType, CommonTrigger.TargetType targetType,
			CommonTrigger.DispatchType dispatchType, PersonTrigger.DataType dataType)
	{
		super(destinationType, targetType, dispatchType, dataType);
	}

	public Integer getIncomeYear()
	{
		return incomeYear;
	}

	public void setIncomeYear(Integer incomeYear)
	{
		this.incomeYear = incomeYear;
	}

	protected void buildContextString(ToStringBuilder builder)
	{
		super.buildContextString(builder);
		builder.append("incomeYear", incomeYear);
	}

	protected void buildToString(ToStringBuilder builder)
	{
		super.buildToString(builder);
		builder.append("incomeYear", incomeYear);
	}
}
