/*
 * Abstract in-memory index of one file's records by key. The constructor stores the file and calls
 * the subclass's populate to fill the map, then logs the record count. find is a plain map lookup
 * that returns null for unknown keys.
 */
package gov.va.med.esr.common.util.conversion;

import java.io.File;
import java.util.LinkedHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class FileHashMap {
	// initiate logger via log4j
	protected Logger logger = LogManager.getLogger(FileHashMap.class);
	/**
	 * Keeps insertion order; when a key is put twice, the later record replaces the earlier one.
	 */
	protected LinkedHashMap<String, FileRecord> fileHashMap = 
		new LinkedHashMap<String, FileRecord>();

	protected File file = null;
	
    public FileHashMap(File file) throws Exception {
    	if (file == null) {
    		throw new Exception("file is null");
    	}
    	
    	this.file = file;
    	// populate runs inside this constructor, before subclass field initializers run, so it can
    	// rely on file but not on initialized subclass fields.
    	populate(); // implemented by subclass
    	logger.debug("fileHashMap: map contains " + 
    			Integer .toString(fileHashMap.size()) + " records.");
    }
    
    protected abstract void populate() throws Exception;
    
    public FileRecord find(String key) {
    	FileRecord record = fileHashMap.get(key);
    	return record;
    }

}
