/*
 * A keyed record of a stored file: its name and the Directory it sits in.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;

/**
 * A stored file: its name in its directory.
 */
public class FileInfo extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1347755986171426183L;

	private String name;

	/**
	 * Together with name, this locates the file; the name alone does not say where the file is.
	 */
	private Directory directory;

	public FileInfo() {
		super();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Directory getDirectory() {
		return directory;
	}

	public void setDirectory(Directory directory) {
		this.directory = directory;
	}
}
