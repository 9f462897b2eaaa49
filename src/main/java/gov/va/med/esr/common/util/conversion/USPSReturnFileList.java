/*
 * Reads USPS return records sequentially across every file in a directory whose name matches the
 * pattern, and finds records by key. getNextRecord uses the parent's line reader. search indexes
 * each file anew through USPSReturnFileHashMap, and Convert calls it once per confirmation record.
 */
package gov.va.med.esr.common.util.conversion;

import java.io.File;
import java.util.Iterator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class USPSReturnFileList extends SearchableFileList {

	// initiate logger via log4j
	protected Logger logger = LogManager.getLogger(USPSReturnFileList.class);
	
	public USPSReturnFileList(String path, String filenamePattern) 
			throws Exception {
		
		super(path, filenamePattern);
	}
	
	/**
	 * Returns null after the last line of the last file; each line is parsed as a caret-delimited
	 * record and throws on malformed data.
	 */
	public USPSReturnRecord getNextRecord() throws Exception {
		USPSReturnRecord returnRecord = null;
		
		String nextLine = super.getNextLine();
		if ( nextLine != null) {
			returnRecord = new USPSReturnRecord(nextLine);
		}

		return returnRecord;
	}
	
	@Override
	public FileRecord search(String key) throws Exception {
		// Files are loaded one at a time in list order and the search stops at the first match, so
		// a key present in several files yields the record from the earliest file.
		Iterator<File> it = fileList.iterator();

		// look in all usps return files for record with this key
		
		while (it.hasNext()) {
			File file = it.next();
			
			USPSReturnFileHashMap fileHashMap = 
				new USPSReturnFileHashMap(file);
			
			USPSReturnRecord record = (USPSReturnRecord) fileHashMap.find(key);
			if (record != null) {
				return record;
			}
		}
		
		logger.debug("key: " + key + " not found in USPS Return files");
		return null;
	}
}
