/*
 * Sends every bulletin through an identity that has only the BULLETIN destination, and picks the
 * bulletin by its DataType. Callers fill a key-value map through setField, with keys from the
 * nested interfaces. They can also replace the whole map through setFields. The event's name is
 * the identity's name plus the kind, so each bulletin kind gets its own name. toString adds the
 * kind and the map to the base description.
 */
package gov.va.med.esr.service.trigger;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Trigger event asking for an e-mail bulletin of a given kind (BulletinTrigger.DataType). The
 * bulletin's data is a map of field values; the nested interfaces hold the field keys of each
 * bulletin kind.
 */
public class BulletinTriggerEvent extends CommonTriggerEvent
{
	private static final long serialVersionUID = 1L;

	private BulletinTrigger.DataType dataType = null;
	/**
	 * This starts as an empty map, so setField works at once. setFields stores the caller's map
	 * itself, not a copy, and passing null there makes a later setField throw
	 * NullPointerException.
	 */
	private Map fields = new HashMap();

	public BulletinTriggerEvent(BulletinTrigger.DataType dataType)
	{
		// With only a destination set, the identity's name is just "BULLETIN".
		super(new CommonTriggerIdentity(CommonTrigger.DestinationType.BULLETIN));
		this.dataType = dataType;
	}

	/** The identity's name followed by the bulletin kind, unless a name was set. */
	public String getName()
	{
		String name = super.getName();
		// The suffix is added when the base name equals the identity's name, which covers the case
		// where no event name was set. For example, "BULLETIN" with IRS_SUBMISSION_FAILURE gives
		// "BULLETIN-IRS_SUBMISSION_FAILURE". A set name that differs is returned unchanged.
		if (name != null && dataType != null && name.equals(getTriggerIdentity().getName()))
		{
			name = name + "-" + dataType.getName();
		}
		return name;
	}

	public BulletinTrigger.DataType getDataType()
	{
		return dataType;
	}

	/** The bulletin's field values by key. */
	public Map getFields()
	{
		return fields;
	}

	public void setFields(Map fields)
	{
		this.fields = fields;
	}

	public void setField(String key, Object value)
	{
		// Putting a key that is already in the map replaces its earlier value.
		fields.put(key, value);
	}

	protected void buildToString(ToStringBuilder builder)
	{
		super.buildToString(builder);
		builder.append("dataType", dataType);
		builder.append("fields", fields);
	}

public static interface HecNotificationOfTerminatedVAPensionSC {
	String SC_PERCENTAGE = "XX"; 
}

public static interface HecNotifyApplicationConversionComplete {
    String CANCELDECLINE_COUNT = "canceldeclineCount";
    String REJECTED_COUNT = "rejectedCount";
}

public static interface HecNotifyBadAddressField {
	String BAD_ADDRESS_REASON = "BadAddressRsn";
}

public static interface HecNotifyPersonAddedFields {
	/**
	 * This key is the same string as PersonIdentityFields.VPID, so either constant reaches one map
	 * entry.
	 */
	String VPID = "VPID";
	String DFN = "DFN";
	String STATION_ID = "STN";
	/**
	 * The key is "SITE NAME", not the "PreferredFacility" of HecNotifySiteVeteranVerification, so
	 * use the constant from the interface of the bulletin being filled.
	 */
	String PREFERRED_FACILITY = "SITE NAME";
}

public static interface HecNotifyPowDiscrepancyNotMatch {
	String POW_FROM_DATE = "PowFromDate";
	String POW_TO_DATE = "PowToDate";
	String POW_CONFINEMENT_LOCATION = "PowConfinementLocation";
	String POW_EPISODES = "POWEpisodes";
}

public static interface HecNotifyPurplseHeartNoDecision {
	String EFFECTIVE_DATE = "EffectiveDate";
	String REJECTED_REMARK = "RejectedRemark";
}

public static interface HecNotifyRatedDisabilityAddedField {
	/**
	 * "DateOfChange" also appears in the other change interfaces, so their bulletins read the date
	 * under one key.
	 */
	String DATE_OF_CHANGE = "DateOfChange";
	String SC_CODES_AND_DESCRIPTIONS_ADDED = "SCCodesAndDescriptionsAdded"; 
}

public static interface HecNotifyRatedDisabilityRemovedField {
	String DATE_OF_CHANGE = "DateOfChange";
	String SC_CODES_AND_DESCRIPTIONS_REMOVED = "SCCodesAndDescriptionsRemoved"; 
}

public static interface HecNotifyServiceConnectedPercentageChangeField {
	String DATE_OF_CHANGE = "DateOfChange";
	String SC_CHANGED_FROM = "SCChangedFrom";
	String SC_CHANGED_TO = "SCChangedTo";
}

public static interface HecNotifySiteVeteranVerification {
	String PREFERRED_FACILITY = "PreferredFacility";
	String SITES_VETERAN_VISITED = "SitesVeteranVisited";
}

public static interface HecNotifySsaRecordNotMatchHecInternalId {
}

public static interface HecNotifyVaPensionStatusChangeField {
	String DATE_OF_CHANGE = "DateOfChange";
	String PENSION_IND_CHANGED_FROM = "PensionIndChangedFrom";
	String PENSION_IND_CHANGED_TO = "PensionIndChangedTo";
}

public static interface InconsistentConflictDatafromSite {
	String OEFOIF_EPISODES = "OEIFEpisodes"; 
}

public static interface NotifySignatureInError {
	String STATION_ID = "StationId";
	String IMAGE_INDEX_NUMBER = "ImageIndexNumber";
}

public static interface PersonIdentityFields {
	String VPID = "VPID";
}
}
