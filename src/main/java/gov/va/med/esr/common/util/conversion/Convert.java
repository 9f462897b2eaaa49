/*
 * Command-line batch that copies every confirmation record into one new timestamped output file,
 * marking each record whose key also appears in a USPS returns file. main checks the two directory
 * arguments and builds both file lists from the input directory. processFiles then streams
 * confirmation records through processConfirmationRecord, which does the lookup, updates the form
 * number and writes the line. The output writer is shared static state: openOutputFile must run
 * before writeToFile, and closeOutputFile clears it.
 */
package gov.va.med.esr.common.util.conversion;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Convert {
	protected static String inputPath = null;
	protected static String outputPath = null;
	
	protected static USPSReturnFileList uspsReturnFileList = null;
	protected static ConfirmationFileList confirmationFileList = null;
	
	static File outputFile = null; 
	static FileWriter fileWriter = null;
	static PrintWriter printWriter = null;
	
	// initiate logger via log4j
	static Logger logger = LogManager.getLogger(Convert.class);

    /**
     * Expects an input directory and an output directory. Missing arguments or a nonexistent path
     * print a message and exit with status 1, as does a failed conversion.
     */
    public static void main(String[] args) {
        
        // Both an input and an output directory are required; extra arguments are ignored.
        if (args.length < 2) {
                System.out.println("incorrect arguments");
                System.exit(1);
        }
        
        inputPath = args[0];
        outputPath = args[1];
        
        if (!(new File(inputPath)).exists()) {
                System.out.println("directory: "+ args[0] + " is invalid");
                System.exit(1);
        }
        
        if (!(new File(outputPath)).exists()) {
                System.out.println("directory: "+ args[1] + " is invalid");
                System.exit(1);
        }
        
        System.out.println("input directory: " + args[0]);
        System.out.println("output directory: " + args[1]);
				
 			try {	
			    // Files are chosen by a substring of their names in the same input directory, so
			    // any file whose name contains a fragment is read.
			    uspsReturnFileList = new USPSReturnFileList (inputPath, "PLC_CMS_USPS_returns");
			    confirmationFileList = new ConfirmationFileList(inputPath, "PLC_CMS_confirmation_file");
			
				// A false result means processFiles already logged the error; the process still
				// exits non-zero.
				if (!processFiles()) System.exit(1);
        } catch (IOException ioex) {
                logger.error("got Exception: " + ioex.getMessage());
                ioex.printStackTrace();
                System.exit(1);
    	} catch (Exception ex) {
                logger.error("got Exception: " + ex.getMessage());
                ex.printStackTrace();
                System.exit(1);
    	}

    }
    
    /**
     * Returns false instead of throwing so that main decides the exit status. The finally block
     * closes the output even after a failure, so a failed run leaves a partly written file.
     */
    public static boolean processFiles() {
    	try {
    		logger.info("Begin conversion...");

    		openOutputFile();
    		
    		// The loop ends when getNextRecord returns null, which happens after the last line of
    		// the last confirmation file.
    		ConfirmationRecord confirmationRecord = confirmationFileList.getNextRecord();
    		while (confirmationRecord != null) {
    			// check for returned mail
    			
    			processConfirmationRecord(confirmationRecord);
    			// get next confirmationRecord
    			confirmationRecord = confirmationFileList.getNextRecord();
    		}

    		logger.info("Done, no errors detected.");
    		return true;
    	} catch (Exception ex) {
	        logger.error("got Exception: " + ex.getMessage());
	        ex.printStackTrace();
	        return false;
    	} finally {
    		if (printWriter != null) {
    			closeOutputFile();
    		}
    	}
    }
    
    /**
     * Every record is written once whether or not a return was found, so the output has one line
     * per confirmation line read.
     */
    public static void processConfirmationRecord(ConfirmationRecord confirmationRecord) 
    throws Exception {
		// look in the list of usps return files for a record with same key
		USPSReturnRecord uspsReturnRecord = findUSPSReturnRecord(confirmationRecord.getKey());
		if (uspsReturnRecord != null) {
			// found - mark the confirmation record as returned
			confirmationRecord.markReturned();
		}
		// update form number
		confirmationRecord.updateFormNumber();
		// write to output file
		writeToFile(confirmationRecord);
    }
   
   

    
    public static void writeToFile(ConfirmationRecord confirmationRecord) {
    	printWriter.println(confirmationRecord.getData());
    }
    
    
    
    /**
     * Each call reloads and indexes every USPS return file through search; it returns null when no
     * file holds the key.
     */
    public static USPSReturnRecord findUSPSReturnRecord(String key) throws Exception {
		USPSReturnRecord uspsReturnRecord = 
				(USPSReturnRecord) uspsReturnFileList.search(key);
		if (uspsReturnRecord != null)
			logger.debug("Found USPS Return Record for key: " + key);
		return uspsReturnRecord;
    }
    
    public static void openOutputFile() throws IOException {
    	// The pattern yields 14 digits down to the second, so two runs in the same second produce
    	// the same name, and FileWriter replaces the earlier file.
    	DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
    	Date today = Calendar.getInstance().getTime();
    	String timeString = df.format(today);

    	// The leading slash is joined directly to outputPath; "out" becomes
    	// "out/PLC_CMS_confirmation_file_" plus the timestamp plus ".txt". The name contains the
    	// confirmation fragment, so a later run that uses this directory as input would read it.
    	String filename = "/PLC_CMS_confirmation_file" + "_"+timeString + ".txt";

    	outputFile = new File(outputPath+filename);

    	fileWriter = new FileWriter(outputFile);
    	printWriter = new PrintWriter(fileWriter);
    }
    
    /**
     * Nulling the writer lets the null check in processFiles skip a second close.
     */
    public static void closeOutputFile() {
		printWriter.close();
		printWriter = null;
		fileWriter = null;
		outputFile = null;
    }
    

}
