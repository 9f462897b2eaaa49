/*
 * Carries one veteran's demographics row: claim folder data, death details, an address, phone
 * numbers and a sensitivity level, each in a private field behind a getter and setter. No method
 * checks, converts or combines values. The object is a container that a reader or writer of the
 * sync file fills and drains field by field. Only the address starts non-null, so callers can fill
 * its parts through getAddress() without creating one first.
 */
package gov.va.med.esr.common.batchprocess.datasync;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.party.Address;

import java.io.Serializable;

/**
 * Demographics record of the HEC legacy data synchronization file.
 */
public class HECLegacyDemographicsFileData implements Serializable {

	/**
	 * Declared explicitly, so the serialization stream identifier does not change when fields are
	 * edited. Whether older serialized records still read correctly then depends on Java's
	 * field-compatibility rules.
	 */
	private static final long serialVersionUID = 1L;

	private String claimFolderNumber;
	private String claimFolderLocation;
	private ImpreciseDate dateOfDeath;
	private VAFacility siteReportingDeath;
	private String sourceOfDeathNotification;
	private ImpreciseDate dateOfDeathLastUpdated;
	/**
	 * Created eagerly so that getAddress() returns non-null until setAddress(null) is called. The
	 * getter hands out this same instance, so changes made through it change this record.
	 */
	private Address address = new Address();
	private String residencePhone;
	private String workPhone;
	private String sensitivityLevel;

	public String getClaimFolderNumber() {
		return claimFolderNumber;
	}

	public void setClaimFolderNumber(String claimFolderNumber) {
		this.claimFolderNumber = claimFolderNumber;
	}

	public String getClaimFolderLocation() {
		return claimFolderLocation;
	}

	public void setClaimFolderLocation(String claimFolderLocation) {
		this.claimFolderLocation = claimFolderLocation;
	}

	public ImpreciseDate getDateOfDeath() {
		return dateOfDeath;
	}

	public void setDateOfDeath(ImpreciseDate dateOfDeath) {
		this.dateOfDeath = dateOfDeath;
	}

	public VAFacility getSiteReportingDeath() {
		return siteReportingDeath;
	}

	public void setSiteReportingDeath(VAFacility siteReportingDeath) {
		this.siteReportingDeath = siteReportingDeath;
	}

	public String getSourceOfDeathNotification() {
		return sourceOfDeathNotification;
	}

	public void setSourceOfDeathNotification(String sourceOfDeathNotification) {
		this.sourceOfDeathNotification = sourceOfDeathNotification;
	}

	public ImpreciseDate getDateOfDeathLastUpdated() {
		return dateOfDeathLastUpdated;
	}

	public void setDateOfDeathLastUpdated(ImpreciseDate dateOfDeathLastUpdated) {
		this.dateOfDeathLastUpdated = dateOfDeathLastUpdated;
	}

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public String getResidencePhone() {
		return residencePhone;
	}

	public void setResidencePhone(String residencePhone) {
		this.residencePhone = residencePhone;
	}

	public String getWorkPhone() {
		return workPhone;
	}

	public void setWorkPhone(String workPhone) {
		this.workPhone = workPhone;
	}

	public String getSensitivityLevel() {
		return sensitivityLevel;
	}

	public void setSensitivityLevel(String sensitivityLevel) {
		this.sensitivityLevel = sensitivityLevel;
	}

}
