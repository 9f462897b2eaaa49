package gov.va.med.esr.common.util.conversion;

// A record of a USPS returns file: form_number ^ unique_ID ^ vpid ^ remaining_data

public class USPSReturnRecord extends FileRecord {

	/**
	 * The fields are split by FileRecord; this type adds no behaviour.
	 */
	public USPSReturnRecord(String data) throws Exception {
		super(data);
	}
}
