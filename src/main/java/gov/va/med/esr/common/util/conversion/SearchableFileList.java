package gov.va.med.esr.common.util.conversion;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Reads the lines of all matching files in a directory one after another; subclasses search those
 * files by key.
 */
public abstract class SearchableFileList {
	protected ArrayList<File> fileList = new ArrayList<File>();
	protected FileHashMap currentFileHashMap = null;
	protected String directoryPath = null;
	protected String fileNamePattern = null;

	int currentFileIndex = 0;
	protected File currentFile = null;
	protected Scanner fileScanner = null;
	// initiate logger via log4j
	protected Logger logger = LogManager.getLogger(SearchableFileList.class);

	
	public SearchableFileList(String path, String pattern) 
			throws IOException, Exception {
		if (path == null) {
			throw new Exception("path is null");
		}
		
		if (pattern == null) {
			throw new Exception("pattern is null");
		}
		
		directoryPath = path;
		fileNamePattern = pattern;
		populateList();
	}

	public abstract FileRecord search(String key) throws Exception;
	
	// getNextLine returns the next line of data 
	public String getNextLine() throws Exception {
		String nextLine = null;
		
		if (openFile() == null) { // openFile opens the next one in the list if necessary
			return null;
		}

		if (fileScanner == null) {
			throw new Exception("fileScanner is null");
		}

		if (fileScanner.hasNextLine()) {
			// read next line
			nextLine = fileScanner.nextLine();
		} 
		return nextLine;
	}
	
	private void populateList() throws IOException {
		File dir = new File(directoryPath);

		// path must name a directory, since listFiles returns null otherwise. Its order is not
		// guaranteed and sets the reading and search order. The pattern is a plain substring
		// match, not a regex.
		File[] filesList = dir.listFiles();
		for(File file : filesList) {
			if(file.isFile() && file.getName().contains(fileNamePattern)) {
				logger.info("found file: " + file.getName());
				fileList.add( file );
			}
		}
	}

	// openFile returns the next file if more need to be processed
	// returns null when no more files need to be processed
	private File openFile() throws Exception {
		// The first call opens the file at currentFileIndex; later calls move on only when the
		// current scanner has no lines left.
		if (currentFile == null) {
			if (currentFileIndex < fileList.size()) {
			    currentFile =  fileList.get(currentFileIndex);
			    
			    if (fileScanner != null) {
			    	fileScanner.close();
			    }
			    	
			    fileScanner = new Scanner(currentFile);
			    if (!fileScanner.hasNextLine()) { // an empty file: go on to the next one
			    	return openNextFile();
			    }
			}
		} else {
			if ((fileScanner != null) && (!fileScanner.hasNextLine())) {
				openNextFile();
			}
		}
		
		return currentFile;
	}
	
	// returns null if last file in list has been processed
	private File openNextFile() throws Exception {
		if ((fileScanner != null) && (fileScanner.ioException() != null)) {
			throw fileScanner.ioException(); // e.g. bytes the charset cannot decode ended the file early
		}
		if (fileScanner != null) {
	        fileScanner.close();
	        fileScanner = null;
		}
		currentFile = null;
		// openFile then opens the next file, or returns null past the end of the list.
		currentFileIndex++;
		
		return openFile();
	}

}
