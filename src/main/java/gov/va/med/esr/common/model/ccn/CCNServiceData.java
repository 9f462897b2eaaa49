/*
 * Holds the data of one CCN service-log entry as a keyed entity: the person's name, birth sex and
 * phones, a comment, the file transfer, the transmission's date, status and type, and a list of
 * CCNReceivedServiceData records. The class has only a constructor and plain accessors. No method
 * here derives or checks a value, so whatever rules these fields follow are kept by the code that
 * fills and reads them.
 */
package gov.va.med.esr.common.model.ccn;

import gov.va.med.esr.common.model.lookup.CCNTransmissionStatusType;
import gov.va.med.esr.common.model.lookup.CCNTransmissionType;
import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The data of one service-log entry as sent to the contractors, with the contractors'
 * acknowledgements; a display entry is built from it (AbstractCCNServiceLogEntry).
 */
public class CCNServiceData extends AbstractKeyedEntity {

	private static final long serialVersionUID = 6075129480183127467L;

	private String firstName;

	private String lastName;

	private String birthSex;

	private String cellPhone;

	private String tempPhone;

	private String comment;

	/** Identifier of the file transfer that carried the entry, if any. */
	private BigDecimal fileTransfer;

	private Date transmissionDate;

	/**
	 * Status of the transmission as a lookup value; the type of the transmission is held
	 * separately in transmissionType.
	 */
	private CCNTransmissionStatusType transmissionStatusType;

	private CCNTransmissionType transmissionType;

	/**
	 * Starts as an empty list, so a new entry returns an empty list rather than null until the
	 * setter replaces it.
	 */
	private List<CCNReceivedServiceData> receivedServiceData = new ArrayList<CCNReceivedServiceData>();

	public CCNServiceData() {
		super();
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getBirthSex() {
		return birthSex;
	}

	public void setBirthSex(String birthSex) {
		this.birthSex = birthSex;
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

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public BigDecimal getFileTransfer() {
		return fileTransfer;
	}

	public void setFileTransfer(BigDecimal fileTransfer) {
		this.fileTransfer = fileTransfer;
	}

	public Date getTransmissionDate() {
		return transmissionDate;
	}

	public void setTransmissionDate(Date transmissionDate) {
		this.transmissionDate = transmissionDate;
	}

	public CCNTransmissionStatusType getTransmissionStatusType() {
		return transmissionStatusType;
	}

	public void setTransmissionStatusType(CCNTransmissionStatusType transmissionStatusType) {
		this.transmissionStatusType = transmissionStatusType;
	}

	public CCNTransmissionType getTransmissionType() {
		return transmissionType;
	}

	public void setTransmissionType(CCNTransmissionType transmissionType) {
		this.transmissionType = transmissionType;
	}

	/**
	 * Returns the held list itself, so adding to or removing from the result changes this entry's
	 * records directly.
	 */
	public List<CCNReceivedServiceData> getReceivedServiceData() {
		return receivedServiceData;
	}

	/**
	 * Stores the given list reference as the new list; passing null makes the getter return null
	 * from then on.
	 */
	public void setReceivedServiceData(List<CCNReceivedServiceData> receivedServiceData) {
		this.receivedServiceData = receivedServiceData;
	}
}
