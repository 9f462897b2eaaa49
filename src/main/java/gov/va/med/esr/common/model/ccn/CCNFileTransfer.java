package gov.va.med.esr.common.model.ccn;

import gov.va.med.esr.common.model.lookup.CCNTransmissionStatusType;
import gov.va.med.esr.common.model.lookup.CCNTransmissionType;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.model.EntityKey;

import java.util.Date;

/**
 * This holds one file transfer: its transmission type, status, document reference and file name.
 */
public class CCNFileTransfer extends AbstractKeyedEntity {
	private static final long serialVersionUID = -1213635719060159464L;
	
	private CCNTransmissionType transmissionType;
	
	private CCNTransmissionStatusType transmissionStatus;
	
	private String docRef;
	
	private String fileName;

	/**
	 * Constructs an instance of CCNFileTransfer.
	 */
	public CCNFileTransfer() {
		super();
	}
	
	/**
	 * @param identifier
	 */
	public CCNFileTransfer(EntityKey identifier) {
		// This constructor builds the key-only reference that AbstractCCNServiceLogEntry attaches
		// from service data.
		super(identifier);
		// The key must be non-null. Its value is copied into the identifier property.
		setIdentifier(identifier.getKeyValue());
	}
	
	/**
	 * @param identifier
	 * @param createdOn
	 * @param modifiedOn
	 * @param version
	 */
	public CCNFileTransfer(EntityKey identifier, Date createdOn,
			Date modifiedOn, Integer version) {
		super(identifier, createdOn, modifiedOn, version);
		// The key must be non-null, as in the single-key constructor.
		setIdentifier(identifier.getKeyValue());
	}

	

	/**
	 * @return the transmissionType
	 */
	public CCNTransmissionType getTransmissionType() {
		return transmissionType;
	}


	/**
	 * @param transmissionType the transmissionType to set
	 */
	public void setTransmissionType(CCNTransmissionType transmissionType) {
		this.transmissionType = transmissionType;
	}


	/**
	 * @return the docRef
	 */
	public String getDocRef() {
		return docRef;
	}


	/**
	 * @param docRef the docRef to set
	 */
	public void setDocRef(String docRef) {
		this.docRef = docRef;
	}


	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return fileName;
	}


	/**
	 * @param fileName the fileName to set
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}


	/**
	 * @return the transmissionStatus
	 */
	public CCNTransmissionStatusType getTransmissionStatus() {
		return transmissionStatus;
	}


	/**
	 * @param transmissionStatus the transmissionStatus to set
	 */
	public void setTransmissionStatus(
			CCNTransmissionStatusType transmissionStatus) {
		this.transmissionStatus = transmissionStatus;
	}


	
}
