package gov.va.med.esr.common.util;

import gov.va.med.esr.common.model.person.Person;

import java.io.Serializable;
import java.util.Date;

/**
 * Class for OIF fields in wait time data
 */
public class WaitTimeData implements Serializable, Comparable {
	/**
	 * Changing this breaks deserialization of instances serialized with the current value.
	 */
	private static final long serialVersionUID = -8373875694086480873L;
    
	// person fields
    String name = "";
    /**
     * Unlike name above, which starts as "", these fields start as null.
     */
    Date modifiedOn = null;
    String modifiedBy = null;
	private Integer version = null;
	Person person = null;
	String siteGranting = null;
	Date siteGrantedDate = null;

	/**
     * Null Constructor
     */
    public WaitTimeData() {
    }
    
	/** Get modified by
	 * @return ;
	 */
	public String getModifiedBy() {
		return modifiedBy;
	}
	/** Set modified by
	 * @param modifiedBy 
	 */
	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
	}
	
	/** Get Site Granting OIF
	 * @return ;
	 */
	public String getSiteGranting() {
		return siteGranting;
	}
	/** Set site granting OIF
	 * @param siteGranting 
	 */
	public void setSiteGranting(String siteGranting) {
		this.siteGranting = siteGranting;
	}
	
	/** Get date site granted OIF
	 * @return ;
	 */
	public Date getSiteGrantedDate() {
		return siteGrantedDate;
	}
	/** Set date the site granted OIF
	 * @param grantedDate 
	 */
	public void setSiteGrantedDate(Date grantedDate) {
		this.siteGrantedDate = grantedDate;
	}

	/** Get person information
	 * @return;
	 */
	public Person getPerson() {
		return person;
	}

	/** Set person information
	 * @param person
	 */
	public void setPerson(Person person) {
		this.person = person;
	}
	
	/** Get modified on date
	 * @return;
	 */
	public Date getModifiedOn() {
		return modifiedOn;
	}
	
	/** Set modified on date
	 * @param modifiedOn
	 */
	public void setModifiedOn(Date modifiedOn) {
		this.modifiedOn = modifiedOn;
	}
	
	/** Get user name string
	 * @return;
	 */
	public String getName() {
		return name;
	}
	
	/** Set user name string
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/** Compare object to this object
	 * @param Object
	 * @return always 0
	 */
	@Override
	public int compareTo(Object o) {
		// Every instance compares equal to every other, so a stable sort such as Collections.sort
		// leaves a list in its original order. The argument is never inspected, so null or other
		// types do not throw.
		return 0;
	}
	
	/** Get version of OIF
	 * @return
	 */
	public Integer getVersion() {
		return version;
	}
	
	/** Set oIF version
	 * @param version
	 */
	public void setVersion(Integer version) {
		this.version = version;
	}
}
