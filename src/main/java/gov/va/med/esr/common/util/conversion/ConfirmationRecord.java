package gov.va.med.esr.common.util.conversion;

// A record of a CMS confirmation file: form_number ^ unique_ID ^ vpid ^ remaining_data
// markReturned() adds the field "RETURNED" at the end of the record, once.
// updateFormNumber() gives the form number the "742-" prefix of the VA forms when it lacks it,
// as the HEC legacy data sync does: "400B" becomes "742-400B", "742-400B" stays.

public class ConfirmationRecord extends FileRecord {
	public static final String RETURNED = "RETURNED";
	public static final String FORM_PREFIX = "742-";

	public ConfirmationRecord(String data) throws Exception {
		super(data);
	}

	public void markReturned() {
		// An empty remainder becomes just RETURNED, with no leading separator.
		if (remainingData.length() == 0) {
			remainingData = RETURNED;
		} else if (!remainingData.endsWith("^" + RETURNED) && !remainingData.equals(RETURNED)) {
			remainingData += "^" + RETURNED;
		}
	}

	public void updateFormNumber() {
		if (!formNumber.startsWith(FORM_PREFIX)) {
			formNumber = FORM_PREFIX + formNumber;
		}
	}
}
