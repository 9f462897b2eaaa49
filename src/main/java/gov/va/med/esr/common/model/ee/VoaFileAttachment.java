/*
 * Describes one file attached to an application: the application id, and the file's name and type.
 * Only this metadata is held; no file content.
 */
package gov.va.med.esr.common.model.ee;

import gov.va.med.fw.model.AbstractKeyedEntity;
import java.math.BigDecimal;

/**
 * A file attached to a VOA application.
 */
public class VoaFileAttachment extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Application id held as a BigDecimal, not as a reference to an application object.
	 */
	private BigDecimal applicationId;
	private String fileName;
	private String fileType;

	public BigDecimal getApplicationId() {
		return this.applicationId;
	}

	public void setApplicationId(BigDecimal applicationId) {
		this.applicationId = applicationId;
	}

	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileType() {
		return this.fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}
}
