package gov.va.med.fw.batchprocess;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;

/**
 * Base of the processes that read input files one line (row) at a time. Each non-blank line is
 * parsed into a record (see createRecord) and handed alone to processDataRecords. Lines that
 * cannot be parsed become exception records. At the end the exception and failed data are written
 * next to the input file (or into exceptionFileLocation), with the suffixes ".exceptions" and
 * ".failed".
 *
 * The input files are the run's arguments; when there are none, inputFileLocation (a file, or a
 * folder whose files, except earlier .exceptions/.failed output, are read in name order).
 */
public abstract class AbstractDataFileSingleRowIncrementProcess extends AbstractDataProcess {
	private static final String EXCEPTIONS_SUFFIX = ".exceptions";
	private static final String FAILED_SUFFIX = ".failed";

	private String inputFileLocation;
	private String exceptionFileLocation;
	private Class recordClass;
	private String[] recordFieldNames;
	/**
	 * Matched literally (see createRecord), so "^" or "|" need no regex escaping.
	 */
	private String delimiter = "^";
	/**
	 * When false, processed records are not kept and updateJobResult runs once per successful
	 * record.
	 */
	private boolean keepProcessedData = false;

	protected DataProcessExecutionContext createDataProcessExecutionContext() {
		DataFileProcessExecutionContext context = new DataFileProcessExecutionContext();
		context.setProcessStatistics(createProcessStatistics());
		return context;
	}

	/** Reads each input file in turn, then completes the run. */
	protected void executeProcess(DataProcessExecutionContext context) throws Exception {
		DataFileProcessExecutionContext fileContext = (DataFileProcessExecutionContext) context;
		List files = getInputFiles(fileContext);
		// The run still goes on to completion with no files.
		if (files.isEmpty()) {
			logger.warn(getJobName(context) + ": no input file to read");
		}
		// Interruption is checked between files here and between lines in processData; completion
		// still runs after an interrupt.
		for (Iterator iter = files.iterator(); iter.hasNext() && !isInterrupted(fileContext);) {
			File file = (File) iter.next();
			// Row numbers restart for each file.
			fileContext.setInputFileName(file.getPath());
			fileContext.setCurrentRowNumber(0);
			if (logger.isInfoEnabled()) {
				logger.info(getJobName(context) + ": reading " + file.getPath());
			}
			processData(fileContext, acquireData(fileContext));
		}
		// Exception and failed data collect across all files and are written once, named after the
		// last file read; for inputs a.txt and b.txt the output is b.txt.exceptions.
		handleDataProcessCompleted(fileContext);
	}

	/** The lines of the current input file. */
	protected List acquireData(DataProcessExecutionContext context) throws Exception {
		String fileName = ((DataFileProcessExecutionContext) context).getInputFileName();
		List lines = new ArrayList();
		// A null file name gives no lines.
		if (fileName == null) {
			return lines;
		}
		// The whole file is held in memory and always read as UTF-8, whatever the platform
		// default.
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), StandardCharsets.UTF_8));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				lines.add(line);
			}
		} finally {
			reader.close();
		}
		return lines;
	}

	/** Handles the given raw lines one at a time. */
	protected void processData(DataProcessExecutionContext context, List acquiredData) throws Exception {
		DataFileProcessExecutionContext fileContext = (DataFileProcessExecutionContext) context;
		for (int i = 0; acquiredData != null && i < acquiredData.size() && !isInterrupted(fileContext); i++) {
			String line = (String) acquiredData.get(i);
			// Counted before the blank check, so row numbers match the file's 1-based line
			// numbers.
			fileContext.setCurrentRowNumber(fileContext.getCurrentRowNumber() + 1);
			// Blank and whitespace-only lines are skipped without counting as errors.
			if (line == null || line.trim().length() == 0) {
				continue;
			}
			// Kept so that processDataRecords can write the original line to the failed or
			// exception data.
			fileContext.setCurrentRowRawData(line);
			Object record;
			try {
				record = createRecord(line);
			} catch (Exception ex) {
				logger.warn("Unparsable line " + fileContext.getCurrentRowNumber() + " of " + fileContext.getInputFileName(), ex);
				fileContext.getProcessStatistics().incrementNumberOfErrorRecords();
				// The parts are always separated by "^", whatever the delimiter.
				fileContext.getExceptionData().add(createExceptionObject("Unparsable line^" + line + "^" + ex));
				continue;
			}
			// One record per call, so getCurrentRowRawData always belongs to the record being
			// processed.
			List records = new ArrayList(1);
			records.add(record);
			processDataRecords(fileContext, records);
		}
	}

	/**
	 * Default handling of records: each one goes to processDataRecord; a processed record is kept
	 * (isKeepProcessedData) or the job result is updated.
	 */
	public void processDataRecords(DataFileProcessExecutionContext context, List acquiredData) {
		for (int i = 0; i < acquiredData.size(); i++) {
			Object record = acquiredData.get(i);
			try {
				if (!processDataRecord(context, record)) {
					context.getProcessStatistics().incrementNumberOfErrorRecords();
					// The failed output holds the original lines, in input format.
					context.getFailedData().add(context.getCurrentRowRawData());
				} else if (isKeepProcessedData()) {
					context.getProcessedData().add(record);
				} else {
					updateJobResult(context);
				}
			} catch (RuntimeException ex) {
				logger.error("Error processing " + context.getCurrentRowRawData(), ex);
				context.getProcessStatistics().incrementNumberOfErrorRecords();
				context.getExceptionData().add(createExceptionObject("Error processing^" + context.getCurrentRowRawData() + "^" + ex));
			}
		}
	}

	/** Processes one record; false means it failed. */
	protected abstract boolean processDataRecord(DataFileProcessExecutionContext context, Object bean);

	/**
	 * Builds the record of a line: the line itself without a recordClass; with recordFieldNames,
	 * a new recordClass bean whose named properties get the line's delimited fields in order;
	 * otherwise recordClass's constructor taking the line.
	 */
	protected Object createRecord(String line) throws Exception {
		if (recordClass == null) {
			return line;
		}
		if (recordFieldNames != null && recordFieldNames.length > 0) {
			// Pattern.quote keeps "^" from acting as a regex anchor; the -1 limit keeps trailing
			// empty fields, so "a^b^" gives "a", "b", "".
			String[] fields = line.split(Pattern.quote(delimiter), -1);
			BeanWrapper bean = new BeanWrapperImpl(recordClass);
			// Properties beyond the last field stay unset, and fields beyond the last name are
			// ignored.
			for (int i = 0; i < recordFieldNames.length && i < fields.length; i++) {
				// A null or empty name skips that column.
				if (recordFieldNames[i] != null && recordFieldNames[i].length() > 0) {
					// Values are trimmed; a failing type conversion throws, and the line becomes
					// an exception record.
					bean.setPropertyValue(recordFieldNames[i], fields[i].trim());
				}
			}
			return bean.getWrappedInstance();
		}
		// getConstructor finds only a public constructor taking a String.
		return recordClass.getConstructor(new Class[] { String.class }).newInstance(new Object[] { line });
	}

	/** The object kept in the exception data for a problem; its toString is what gets written. */
	protected Object createExceptionObject(String message) {
		return message;
	}

	/** Completes the run, then writes the exception and failed data. */
	protected void handleDataProcessCompleted(DataProcessExecutionContext context) {
		// The run is completed first, then the outputs are written.
		super.handleDataProcessCompleted(context);
		DataFileProcessExecutionContext fileContext = (DataFileProcessExecutionContext) context;
		writeData(fileContext, fileContext.getExceptionData(), EXCEPTIONS_SUFFIX);
		writeData(fileContext, fileContext.getFailedData(), FAILED_SUFFIX);
	}

	private void writeData(DataFileProcessExecutionContext context, List data, String suffix) {
		// With no data, no file is written, so an older file of that name stays as it was.
		if (data.isEmpty()) {
			return;
		}
		// Falls back to the job name when no input file was read.
		String inputName = (context.getInputFileName() != null) ? context.getInputFileName() : getJobName(context);
		File input = new File(inputName);
		// The exceptionFileLocation folder must already exist; otherwise opening the file throws,
		// and that is only logged.
		File folder = (exceptionFileLocation != null) ? new File(exceptionFileLocation) : input.getAbsoluteFile().getParentFile();
		// E.g. /data/in/file.txt gives /data/in/file.txt.failed; an existing file is overwritten.
		File out = new File(folder, input.getName() + suffix);
		try {
			Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(out), StandardCharsets.UTF_8));
			try {
				// Holding the list's lock keeps code that locks the same list from changing it
				// during the write.
				synchronized (data) {
					for (Iterator iter = data.iterator(); iter.hasNext();) {
						// Each entry is written through its toString; a null entry becomes "null".
						writer.write(String.valueOf(iter.next()));
						// Always "\n", whatever the platform line separator.
						writer.write("\n");
					}
				}
			} finally {
				writer.close();
			}
			logger.info(getJobName(context) + ": wrote " + data.size() + " lines to " + out.getPath());
		} catch (IOException ex) {
			logger.error("Unable to write " + out.getPath(), ex);
		}
	}

	private List getInputFiles(DataFileProcessExecutionContext context) {
		List files = new ArrayList();
		String[] args = context.getExecutionArguments();
		// When any arguments are given, inputFileLocation is ignored.
		if (args != null && args.length > 0) {
			for (int i = 0; i < args.length; i++) {
				addFiles(files, new File(args[i]));
			}
		} else if (inputFileLocation != null) {
			addFiles(files, new File(inputFileLocation));
		}
		return files;
	}

	private void addFiles(List files, File location) {
		// A missing path is still added. Opening it then throws, and the exception leaves
		// executeProcess before completion runs.
		if (location.isDirectory()) {
			// Null when the folder cannot be listed; it then adds nothing.
			File[] children = location.listFiles();
			if (children != null) {
				// Sorted by path name as text, so "file10" comes before "file2".
				Arrays.sort(children);
				for (int i = 0; i < children.length; i++) {
					String name = children[i].getName();
					// Subfolders are not entered, and output from earlier runs is not read back as
					// input.
					if (children[i].isFile() && !name.endsWith(EXCEPTIONS_SUFFIX) && !name.endsWith(FAILED_SUFFIX)) {
						files.add(children[i]);
					}
				}
			}
		} else {
			files.add(location);
		}
	}

	public boolean isKeepProcessedData() {
		return keepProcessedData;
	}

	public void setKeepProcessedData(boolean keepProcessedData) {
		this.keepProcessedData = keepProcessedData;
	}

	public String getInputFileLocation() {
		return inputFileLocation;
	}

	public void setInputFileLocation(String inputFileLocation) {
		this.inputFileLocation = inputFileLocation;
	}

	public String getExceptionFileLocation() {
		return exceptionFileLocation;
	}

	public void setExceptionFileLocation(String exceptionFileLocation) {
		this.exceptionFileLocation = exceptionFileLocation;
	}

	public Class getRecordClass() {
		return recordClass;
	}

	public void setRecordClass(Class recordClass) {
		this.recordClass = recordClass;
	}

	public String[] getRecordFieldNames() {
		return recordFieldNames;
	}

	public void setRecordFieldNames(String[] recordFieldNames) {
		this.recordFieldNames = recordFieldNames;
	}

	public String getDelimiter() {
		return delimiter;
	}

	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}
}
