/*
 * Wraps a CCN trigger identity in an event that the CommonTriggerEvent superclass carries. The two
 * constructors that take enum types build a CCNTriggerIdentity, one from a single data type and
 * one from a set. The other two constructors pass an existing identity or a name straight to the
 * superclass. The string-building overrides only delegate, and preTrigger is empty.
 */
package gov.va.med.esr.service.trigger;

import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * TriggerEvent for all
 * TriggerActions for CCN.
 *
 */
public class CCNTriggerEvent
    extends CommonTriggerEvent
{
    private static final long serialVersionUID = -1722910688243745412L;

    protected void buildContextString( ToStringBuilder buildString )
    {
        super.buildContextString( buildString );
    }

    /**
     * Constructor
     *
     * @param destinationType
     * @param targetType
     * @param dispatchType
     * @param dataType
     */
    public CCNTriggerEvent( CommonTrigger.DestinationType destinationType,
            CommonTrigger.TargetType targetType,
            CommonTrigger.DispatchType dispatchType,
            CCNTrigger.DataType dataType
            )
    {
        // The single data type is wrapped by CCNTriggerIdentity in a one-element set, so naming
        // and matching treat it as a set of one.
        super( new CCNTriggerIdentity(destinationType, targetType, dispatchType, dataType));
    }
    /**
     * Constructor
     *
     * @param destinationType
     * @param targetType
     * @param dispatchType
     * @param dataTypes
     */
    public CCNTriggerEvent( CommonTrigger.DestinationType destinationType,
            CommonTrigger.TargetType targetType,
            CommonTrigger.DispatchType dispatchType,
            Set dataTypes
            )
    {
        // The set is stored as given, not copied, so later changes to it show through this event's
        // identity.
        super( new CCNTriggerIdentity(destinationType, targetType, dispatchType, dataTypes));
    }

    /**
     * Constructor
     *
     * @param commonTriggerIdentity
     */
    public CCNTriggerEvent(CommonTriggerIdentity commonTriggerIdentity)
    {
        super(commonTriggerIdentity);
    }

    /**
     * Constructor
     *
     * @param eventName
     */
    public CCNTriggerEvent(String eventName)
    {
        // Only the name reaches the superclass; this constructor builds no CCNTriggerIdentity and
        // sets no data types.
        super(eventName);
    }

    /**
     * @see gov.va.med.esr.service.trigger.CommonTriggerEvent#buildToString(org.apache.commons.lang.builder.ToStringBuilder)
     */
    protected void buildToString(ToStringBuilder buildString)
    {
        super.buildToString(buildString);
    }

    /**
     * The empty body means this event adds no step of its own before triggering.
     */
    protected void preTrigger()
    {
    }
}
