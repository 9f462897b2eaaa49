package gov.va.med.esr.common.util.conversion;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

// Class representing a record in a file list
// Record format: form_number ^ unique_ID ^ vpid ^ remaining_data

public class FileRecord {
	protected String formNumber = null;
	protected String uniqueID = null;
	protected String vpid = null;
	protected String remainingData = "";
	
	// initiate logger via log4j
	protected Logger logger = LogManager.getLogger(FileRecord.class);

	
	/**
	 * Example: "F1^U1^V1^a^^b" gives formNumber "F1", uniqueID "U1", vpid "V1" and remainingData
	 * "a^^b"; "F1^U1^V1^a^^" gives remainingData "a". Fewer than three fields throws.
	 */
	public FileRecord(String data) throws Exception {
		if (data == null) {
			throw new Exception("data is null");
		}
		// NOTE: String.split() cannot handle delimiters at the end 
		//   (trailing delimiters without data in between) - will not 
		//   put empty string in split array, must handle outside (leading ones 
		//   will be put in split array).

		String[] fieldArray = data.split("\\^");
		
		if (fieldArray.length < 3) {
			logger.error("fieldArray length is: " + 
					Integer.toString(fieldArray.length));
			throw new Exception("incorrect data");
		}
		
		formNumber = fieldArray[0];
		uniqueID = fieldArray[1];
		vpid = fieldArray[2];
		
		// Fields past the third are re-joined with "^", keeping empty inner fields, so getData()
		// rebuilds the line without its trailing delimiters.
		for (int i = 3; i < fieldArray.length; i++) {
			if (fieldArray[i] != null) {
			   remainingData += fieldArray[i];
			   logger.debug("fieldArray[" + Integer.toString(i) + "] is: " +  fieldArray[i]);
		    } else {
				logger.debug("fieldArray[" + Integer.toString(i) + "] is null");
		    }
			if (i+1 < fieldArray.length) {
				remainingData += "^";
			}
		}
		
		logger.debug("remainingData is: " + remainingData);
	}
	
	public String getData() {
		return new String(formNumber + "^" + uniqueID + "^" + 
					vpid + "^" + remainingData);
	}
	
	public String getFormNumber() throws Exception {
		if (formNumber == null) {
			throw new Exception("formNumber is null");
		}
		
		return formNumber;
	}
	
	public String getVPID() throws Exception {
		if (vpid == null) {
			throw new Exception("vpid is null");
		}
		
		return vpid;
	}
	
	public String toString() {
		return getData();
	}
	
	/**
	 * Form number and VPID are concatenated with no separator, e.g. "F1" and "V1" give "F1V1";
	 * uniqueID is not part of the key that equals and hashCode use.
	 */
	public String getKey() {
		return new String(this.formNumber + this.vpid);
	}
	
	public int hashCode() {
		return this.getKey().hashCode();
	}
	
	public boolean equals(final Object obj) {

	    if (!(obj instanceof FileRecord))
	        return false;
	    if (obj == this)
	        return true;

	    final FileRecord that = (FileRecord) obj;
	    if (this.getKey().equals(that.getKey()))
	    	return true;
	    
	    return false;
	}

}
