/*
 * Reads confirmation records one line at a time across every matching file in a directory, and
 * finds records by key. getNextRecord draws lines from the parent's sequential reader. search
 * builds a fresh per-file map on every call.
 */
package gov.va.med.esr.common.util.conversion;

import java.io.File;
import java.util.Iterator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ConfirmationFileList extends SearchableFileList {
	// initiate logger via log4j
	protected Logger logger = LogManager.getLogger(ConfirmationFileList.class);
	
	public ConfirmationFileList(String path, String filenamePattern) 
			throws Exception {
			
		super(path, filenamePattern);
	}
	
	/**
	 * Returns null once every file is used up; each non-null line is parsed into a record, which
	 * throws if it has fewer than three caret-separated fields.
	 */
	public ConfirmationRecord getNextRecord() throws Exception {
		ConfirmationRecord record = null;
		
		String nextLine = super.getNextLine();
		if ( nextLine != null) {
			record = new ConfirmationRecord(nextLine);
		}

		return record;
	}
	
	@Override
	public FileRecord search(String key) throws Exception {
		// Files are tried in list order and each is fully loaded into a new map, so the first file
		// holding the key wins, and the cost grows with the number of files times the number of
		// calls.
		Iterator<File> it = fileList.iterator();

		// look in all confirmation files for record with this key
		while (it.hasNext()) {
			File file = it.next();
			
			ConfirmationFileHashMap cfHashMap =
				new ConfirmationFileHashMap(file);
			
			ConfirmationRecord cr = (ConfirmationRecord) cfHashMap.find(key);
			if (cr != null) {
				return cr;
			}
		}
		
		logger.debug("key: " + key + " not found in confirmation files");
		// record not found
		return null;
	}
}
