/*
 * Identifies a CCN trigger by the common destination, target and dispatch types plus a set of
 * applicable data types. The set feeds the generated name, the string form and
 * matchTriggerCriteria, which compares two identities by target, dispatch and data-type
 * containment. The copy constructor, the set-based constructor and the setter all keep the
 * caller's set by reference, so the set is shared rather than owned.
 */
package gov.va.med.esr.service.trigger;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.builder.ToStringBuilder;

public class CCNTriggerIdentity extends CommonTriggerIdentity
{
    private static final long serialVersionUID = 2868993004569220679L;

    /**
     * Elements are cast to CCNTrigger.DataType when the name is built, so only that type may be
     * stored.
     */
    private Set applicableDataTypes = null;

    public CCNTriggerIdentity()
    {
        super();
    }

    public CCNTriggerIdentity(CCNTriggerIdentity triggerIdentity)
    {
        super(triggerIdentity.getDestinationType(),
                triggerIdentity.getTargetType(),
                triggerIdentity.getDispatchType());
        // The copy shares the same set instance, so a change made through either identity affects
        // both.
        this.applicableDataTypes = triggerIdentity.getApplicableDataTypes();
    }

    public CCNTriggerIdentity(CommonTrigger.DestinationType destinationType, 
            CommonTrigger.TargetType targetType,
            CommonTrigger.DispatchType dispatchType,
            CCNTrigger.DataType dataType)
    {
        super(destinationType, targetType, dispatchType);
        // The capacity is 1 because exactly one data type is added.
        this.applicableDataTypes = new HashSet(1);
        this.applicableDataTypes.add(dataType);
    }    
  
    public CCNTriggerIdentity(CommonTrigger.DestinationType destinationType, 
            CommonTrigger.TargetType targetType,
            CommonTrigger.DispatchType dispatchType,
            Set applicableDataTypes)
    {
        super(destinationType, targetType, dispatchType);
        this.applicableDataTypes = applicableDataTypes;
    }    
    
    /**
     * @see gov.va.med.esr.service.trigger.CommonTriggerIdentity#buildToString(org.apache.commons.lang.builder.ToStringBuilder)
     */
    protected void buildToString(ToStringBuilder builder)
    {
        super.buildToString(builder);
        builder.append("applicableDataTypes", applicableDataTypes);
    }

    /**
     * @see gov.va.med.esr.service.trigger.CommonTriggerIdentity#buildName()
     */
    protected String buildName()
    {
        // If the base name is "base" and the set holds types named "A" and "B", the result is
        // "base-AB" or "base-BA", depending on the set's iteration order.
        return super.buildName()+"-"+buildApplicationDataTypesString();
    }

    private String buildApplicationDataTypesString()
    {
        StringBuffer buf = new StringBuffer();
        if (applicableDataTypes != null)
        {
            Iterator itr = applicableDataTypes.iterator();
            while (itr.hasNext())
            {
                // Names are joined with no separator.
                buf.append(((CCNTrigger.DataType)itr.next()).getName());
            }
        }
        else
        {
            // A null set gives "base-NO_DATATYPE", but an empty set gives "base-" because the loop
            // appends nothing.
            buf.append("NO_DATATYPE");
        }
        return buf.toString();
    }
    
    /**
     * @return Returns the applicableDataTypes.
     */
    public Set getApplicableDataTypes()
    {
        return this.applicableDataTypes;
    }
    

    /**
     * @param applicableDataTypes The applicableDataTypes to set.
     */
    public void setApplicableDataTypes(Set applicableDataTypes)
    {
        this.applicableDataTypes = applicableDataTypes;
    }
    

    /**
     * Returns whether the trigger criteria of this trigger are all matched 
     * by the trigger criteria of the specified trigger.
     * 
     * The maching fields are: 
     * targetType
     * dispatchType
     * applicableDataTypes -  contains all data types of the specified trigger.
     * 
     * @param data
     * @return
     */
    public boolean matchTriggerCriteria(CCNTriggerIdentity data)
    {
        boolean matchTriggerCriteria = false;
        
        // The destination type is not compared. Containment runs one way: this {A,B} against data
        // {A} matches, but this {A} against data {A,B} does not. Both identities need non-null
        // types and data type sets, or a NullPointerException is thrown.
        if (   this.getTargetType().equals(data.getTargetType())
            && this.getDispatchType().equals(data.getDispatchType())
            && this.applicableDataTypes.containsAll(data.getApplicableDataTypes())
           ) 
        {
            matchTriggerCriteria = true;
        }
        return matchTriggerCriteria;

    }


}
