/*
 * Holds one Community Care Network service log entry as an abstract keyed entity. It stores a copy
 * of a person's names, contact data, addresses and eligibility history, along with the
 * transmission type, status, date, comment and file transfer the entry belongs to. An entry is
 * built empty, from an EntityKey, from a Person, or from a CCNServiceData record. The
 * CCNServiceData path copies a subset of those fields and turns each attached
 * CCNReceivedServiceData into a CCNReceivedServiceLogEntry. The received entries list is created
 * on first read when absent, and subclasses supply the real ordering because the base compareTo
 * treats every pair as equal.
 */
package gov.va.med.esr.common.model.ccn;

import gov.va.med.esr.common.model.comms.HistoricGeocodeStation;
import gov.va.med.esr.common.model.ee.HistoricVcEligibility;
import gov.va.med.esr.common.model.lookup.CCNTransmissionStatusType;
import gov.va.med.esr.common.model.lookup.CCNTransmissionType;
import gov.va.med.esr.common.model.party.HistoricAddress;
import gov.va.med.esr.common.model.person.HistoricPreferredFacility;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.EntityKeyFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Family of classes dealing with Community Care Network (CCN) Service Logs of
 * Eligibility actions.
 */
@SuppressWarnings("PMD.SuspiciousEqualsMethodName")
public abstract class AbstractCCNServiceLogEntry extends AbstractKeyedEntity 
	implements Comparable<CCNServiceLogEntry>{

	private static final long serialVersionUID = -5629302753701263091L;
	
	/**
	 * Linked person; only the Person constructor sets it here, and the CCNServiceData constructor
	 * leaves it null.
	 */
	private Person person;

	private String ssn;
	
	private String ICN;
	
	private java.math.BigDecimal edipi;
	
	private String firstName;

	private String lastName;

	private String middleName;

	private String suffix;

	private Date dateOfBirth;

	/**
	 * Kept as text, unlike dateOfBirth, so this class does no Date parsing or formatting for it.
	 */
	private String dateOfDeath;

	private String birthSex;

	private HistoricAddress mailingAddress;

	private HistoricAddress residentialAddress;

	private String email;

	private HistoricVcEligibility historicCCEligibility;

	private HistoricPreferredFacility historicPreferredFacility;

	private String homePhone;

	private String cellPhone;

	private String tempPhone;

	private String notEnrolledES;

	private java.util.Date notEnrESDate;

	private java.lang.Long visnGeo;

	private HistoricGeocodeStation geoStation;
	
	private CCNTransmissionType transmissionType;
	
	private CCNTransmissionStatusType transmissionStatusType;
	
	private Date transmissionDate;
	
	private String comment;
	
	/**
	 * When built from CCNServiceData, this is a new CCNFileTransfer made from a key, so only its
	 * identifier is filled in.
	 */
	private CCNFileTransfer fileTransfer;
	
	/**
	 * Acknowledgement records for this entry; getReceivedEntries replaces a null value with an
	 * empty list.
	 */
	private List<CCNReceivedServiceLogEntry> receivedEntries;
	
	/**
	 * Constructs an instance of CCNServiceLogEntry.
	 */
	public AbstractCCNServiceLogEntry(){
		super();
	}

	/**
	 * @param identifier
	 */
	public AbstractCCNServiceLogEntry(EntityKey identifier) {
		super(identifier);
		// identifier must be non-null, since getKeyValue is called on it; its key value is passed
		// to setIdentifier after the superclass constructor has run.
		setIdentifier(identifier.getKeyValue());
	}
	
	/**
	 * @param identifier
	 * @param createdOn
	 * @param modifiedOn
	 * @param version
	 */
	public AbstractCCNServiceLogEntry(EntityKey identifier, Date createdOn,
			Date modifiedOn, Integer version) {
		super(identifier, createdOn, modifiedOn, version);
		// As in the single-key constructor, a null identifier fails here, and the key value goes
		// to setIdentifier after createdOn, modifiedOn and version reach the superclass.
		setIdentifier(identifier.getKeyValue());
	}

	public Person getPerson() {
		return person;
	}

	public void setPerson(Person person) {
		this.person = person;
	}

	public java.math.BigDecimal getEdipi() {
		return edipi;
	}

	public void setEdipi(java.math.BigDecimal edipi) {
		this.edipi = edipi;
	}

	public String getFirstName() {
		return this.firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return this.lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getMiddleName() {
		return this.middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getSuffix() {
		return this.suffix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public String getBirthSex() {
		return this.birthSex;
	}

	public void setBirthSex(String birthSex) {
		this.birthSex = birthSex;
	}
	
	public HistoricAddress getMailingAddress() {
		return mailingAddress;
	}

	public void setMailingAddress(HistoricAddress mailingAddress) {
		this.mailingAddress = mailingAddress;
	}

	public HistoricAddress getResidentialAddress() {
		return residentialAddress;
	}

	public void setResidentialAddress(HistoricAddress residentialAddress) {
		this.residentialAddress = residentialAddress;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public HistoricVcEligibility getHistoricCCEligibility() {
		return historicCCEligibility;
	}

	public void setHistoricCCEligibility(
			HistoricVcEligibility historicCCEligibility) {
		this.historicCCEligibility = historicCCEligibility;
	}

	public HistoricPreferredFacility getHistoricPreferredFacility() {
		return historicPreferredFacility;
	}

	public void setHistoricPreferredFacility(
			HistoricPreferredFacility historicPreferredFacility) {
		this.historicPreferredFacility = historicPreferredFacility;
	}

	public String getHomePhone() {
		return homePhone;
	}

	public void setHomePhone(String homePhone) {
		this.homePhone = homePhone;
	}

	public String getCellPhone() {
		return cellPhone;
	}

	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}

	public String getTempPhone() {
		return tempPhone;
	}

	public void setTempPhone(String tempPhone) {
		this.tempPhone = tempPhone;
	}

	public String getNotEnrolledES() {
		return notEnrolledES;
	}

	public void setNotEnrolledES(String notEnrolledES) {
		this.notEnrolledES = notEnrolledES;
	}

	public HistoricGeocodeStation getGeoStation() {
		return geoStation;
	}

	public void setGeoStation(HistoricGeocodeStation geoStation) {
		this.geoStation = geoStation;
	}
	
	public CCNTransmissionType getTransmissionType() {
		return transmissionType;
	}
	
	public void setTransmissionType(CCNTransmissionType transmissionCode) {
		this.transmissionType = transmissionCode;
	}
	
	public CCNTransmissionStatusType getTransmissionStatusType() {
		return transmissionStatusType;
	}

	public void setTransmissionStatusType(CCNTransmissionStatusType transmissionStatusCode) {
		this.transmissionStatusType = transmissionStatusCode;
	}
	
	public Date getTransmissionDate() {
		return transmissionDate;
	}
	
	public void setTransmissionDate(Date transmissionDate) {
		this.transmissionDate = transmissionDate;
	}
	
	public String getComment() {
		return comment;
	}
	
	public void setComment(String comment) {
		this.comment = comment;
	}
	
	public CCNFileTransfer getFileTransfer() {
		return fileTransfer;
	}

	public void setFileTransfer(CCNFileTransfer fileTransfer) {
		this.fileTransfer = fileTransfer;
	}

	/**
	 * Constructs an instance of CCNServiceLogEntry for the given person.
	 */
	public AbstractCCNServiceLogEntry(Person person) {
		super();
		// Only the person link is set; every other field, including receivedEntries, stays null
		// until set.
		this.person = person;
	}

	/**
	 * Constructs an instance of CCNServiceLogEntry from available service data.
	 * @param CCNServiceData
	 */
	public AbstractCCNServiceLogEntry(CCNServiceData data) {
		super();

		this.birthSex = data.getBirthSex();
		this.cellPhone = data.getCellPhone();
		this.comment= data.getComment();
		// The data holds the file transfer as a bare id; a null id leaves fileTransfer null
		// instead of building a stub.
		java.math.BigDecimal ftid = data.getFileTransfer();
		if (ftid!=null) {
			// The id becomes an EntityKey typed for CCNFileTransfer, and that class's key
			// constructor copies the key value into its identifier.
			EntityKey key = EntityKeyFactory.createEntityKey(data.getFileTransfer(), CCNFileTransfer.class);
			this.fileTransfer = new CCNFileTransfer(key);
		}
		setIdentifier(data.getIdentifier());
		this.tempPhone = data.getTempPhone();
		this.transmissionDate = data.getTransmissionDate();
		this.transmissionStatusType = data.getTransmissionStatusType();
		this.transmissionType = data.getTransmissionType();
		// The data's creation date is kept as modifiedOn while createdOn stays unset;
		// CCNServiceLogEntry.getCreatedOn falls back to modifiedOn, so its date ordering still
		// uses this value.
		setModifiedOn(data.getCreatedOn());	
		// Starting from an empty list means entries built from data never hold null here, even
		// with no received data attached.
		this.setReceivedEntries(new ArrayList<CCNReceivedServiceLogEntry>(0));
		List<CCNReceivedServiceData> recd = data.getReceivedServiceData();
		this.firstName = data.getFirstName();
		this.lastName = data.getLastName();
		// A null or empty list leaves receivedEntries empty; otherwise each record becomes one
		// CCNReceivedServiceLogEntry, in the data's list order.
		if(recd!=null && !recd.isEmpty()){
			for (CCNReceivedServiceData datum : recd) {
				this.receivedEntries.add(new CCNReceivedServiceLogEntry(datum));
			}
		}
		
	}

	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(CCNServiceLogEntry arg0) {
		// Every pair compares as equal here; CCNServiceLogEntry and CCNServiceLogEntryLite
		// override this with createdOn ordering.
		return 0;
	}

	/**
	 * @return the dateOfBirth
	 */
	public Date getDateOfBirth() {
		return dateOfBirth;
	}

	/**
	 * @param dateOfBirth the dateOfBirth to set
	 */
	public void setDateOfBirth(Date dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	/**
	 * @return the dateOfDeath
	 */
	public String getDateOfDeath() {
		return dateOfDeath;
	}

	/**
	 * @param dateOfDeath the dateOfDeath to set
	 */
	public void setDateOfDeath(String dateOfDeath) {
		this.dateOfDeath = dateOfDeath;
	}

	/**
	 * @return the notEnrESDate
	 */
	public java.util.Date getNotEnrESDate() {
		return notEnrESDate;
	}

	/**
	 * @param notEnrESDate the notEnrESDate to set
	 */
	public void setNotEnrESDate(java.util.Date notEnrESDate) {
		this.notEnrESDate = notEnrESDate;
	}

	/**
	 * @return the visnGeo
	 */
	public java.lang.Long getVisnGeo() {
		return visnGeo;
	}

	/**
	 * @param visnGeo the visnGeo to set
	 */
	public void setVisnGeo(java.lang.Long visnGeo) {
		this.visnGeo = visnGeo;
	}

	public List<CCNReceivedServiceLogEntry> getReceivedEntries() {
		// The list is created on first read, so the result is never null; it is the entry's own
		// list, so adding to it changes this entry.
		if(this.receivedEntries == null)
			this.receivedEntries = new ArrayList<CCNReceivedServiceLogEntry>();
		return receivedEntries;
	}

	public void setReceivedEntries(List<CCNReceivedServiceLogEntry> receivedEntries) {
		// Stores the given list itself, including null, which the getter later replaces with a new
		// empty list.
		this.receivedEntries = receivedEntries;
	}
	
	
}
