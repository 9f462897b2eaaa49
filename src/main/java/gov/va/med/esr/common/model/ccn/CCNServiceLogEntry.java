package gov.va.med.esr.common.model.ccn;

import gov.va.med.fw.model.EntityKey;

import java.util.Date;

import lombok.SneakyThrows;

/**
 * CCN service log entry.
 */
@SuppressWarnings({"PMD.CallSuperInCloneMethod","PMD.SuspiciousEqualsMethodName"})
public class CCNServiceLogEntry extends AbstractCCNServiceLogEntry implements Comparable<CCNServiceLogEntry>  {

	private static final long serialVersionUID = -4896735263502279991L;
	
	
	private String fullName;
	
	 @Override
	 @SneakyThrows
	 public Object clone() {
		  // This starts from super.clone, then sets selected fields again. The Person reference is
		  // shared, not copied. SneakyThrows rethrows CloneNotSupportedException without declaring
		  // it.
		  CCNServiceLogEntry copy = (CCNServiceLogEntry) super.clone();
		  copy.setFirstName(getFirstName());
		  copy.setIdentifier(getIdentifier());
		  copy.setLastName(getLastName());
		  copy.setPerson(getPerson());
		  copy.setTransmissionType(getTransmissionType());
		  copy.setTransmissionDate(getTransmissionDate());
		  return copy;
		}
	 
	public String getFullName() {
		// The fullName field is ignored; the name is built on every call. With last name Doe and
		// first name Jane this gives "Doe, Jane"; null names print as "null".
		return getLastName() + ", " + getFirstName();
	}
	
	/**
	 * Constructs an instance of CCNServiceLogEntry.
	 */
	public CCNServiceLogEntry(){
		super();
	}

	/**
	 * @param identifier
	 */
	public CCNServiceLogEntry(EntityKey identifier) {
		super(identifier);
	}
	
	/**
	 * Constructs an instance of CCNServiceLogEntry from a CCNServiceData.
	 * @param CCNServiceData data
	 */
	public CCNServiceLogEntry(CCNServiceData data) {
		super(data);
	}
	
	/**
	 * @param identifier
	 * @param createdOn
	 * @param modifiedOn
	 * @param version
	 */
	public CCNServiceLogEntry(EntityKey identifier, Date createdOn,
			Date modifiedOn, Integer version) {
		super(identifier, createdOn, modifiedOn, version);
	}
	
	/**
	 * Returns the createdOn date, falling back to the modifiedOn date.
	 * @return Date
	 */
	public Date getCreatedOn() {
		// This falls back to modifiedOn, which the service-data constructor fills from the data's
		// creation date.
		Date retVal = super.getCreatedOn();
		if (retVal == null) {
			retVal = getModifiedOn();
		}
		return retVal;
	}
	
	@Override
	public int compareTo(CCNServiceLogEntry other) {
		// A null argument yields 1, so this entry sorts before it.
		int retVal = 1;
		if(other!=null && other instanceof CCNServiceLogEntry){
			Date tDate = this.getCreatedOn();
			Date comp = other.getCreatedOn();
			// A null date sorts after any non-null date, and two null dates compare equal.
			if(tDate == null){
				retVal = (comp == null ? 0 : 1);
			} else {
				retVal = (comp == null ? -1 : tDate.compareTo(comp));
			}
		}
		return retVal;
	}
}
