package gov.va.med.esr.common.model.comms;

import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.model.lookup.AbstractLookup;

/**
 * A folder of the document repository: the mount point's name followed by the folder name.
 */
public class Directory extends AbstractKeyedEntity {

	private static final long serialVersionUID = 8681122077353420833L;

	private String name;

	/**
	 * Any AbstractLookup may be set here. No narrower type is enforced.
	 */
	private AbstractLookup mountPoint;

	/** Whether documents are currently filed here. */
	private Boolean active;

	public Directory() {
		super();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public AbstractLookup getMountPoint() {
		return mountPoint;
	}

	public void setMountPoint(AbstractLookup mountPoint) {
		this.mountPoint = mountPoint;
	}

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}
}
