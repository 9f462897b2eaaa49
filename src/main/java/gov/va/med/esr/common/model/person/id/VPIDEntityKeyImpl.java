package gov.va.med.esr.common.model.person.id;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.model.BaseEntityKey;

/**
 * Key of a Person by VPID. A long VPID carries qualifiers after the ICN ("^NI^200M^USVHA^P" or a
 * six-digit suffix); the short VPID drops them.
 */
public class VPIDEntityKeyImpl extends BaseEntityKey implements VPIDEntityKey {

	private static final long serialVersionUID = 1L;

	/** Length of an ICN with its checksum: ten digits, 'V', six digits. */
	private static final int ICN_LENGTH = 17;

	public VPIDEntityKeyImpl(String vpid) {
		super(vpid, Person.class);
	}

	public String getVPID() {
		return (String) getKeyValue();
	}

	public String getShortVPID() {
		String vpid = getVPID();
		if (vpid == null) {
			return null;
		}
		// A caret-qualified VPID is cut at its first caret: "1234567890V123456^NI^200M^USVHA^P"
		// gives "1234567890V123456".
		int caret = vpid.indexOf('^');
		if (caret >= 0) {
			return vpid.substring(0, caret);
		}
		// Otherwise a value longer than an ICN keeps six digits after its first 'V'; no 'V', or
		// ICN length or shorter: returned whole.
		int v = vpid.indexOf('V');
		if (v >= 0 && vpid.length() > ICN_LENGTH && v + 7 <= vpid.length()) {
			return vpid.substring(0, v + 7);
		}
		return vpid;
	}
}
