package gov.va.med.fw.io.writer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.springframework.core.io.FileSystemResource;

/**
 * Appends rows as delimited lines to a file in the folder fileLocation. A row is a String (written
 * as it is), an Object[] or a Collection of fields (joined by the delimiter, null as empty), or
 * any other object (its toString). The file is fileName, or else the time of the first write
 * formatted with fileNamePattern; that name is then kept, so all one writer writes goes to one file.
 */
public class FormattedFileWriter {
	private String fileLocation;
	private String fileName;
	/**
	 * The quoted '.txt' is literal, so the default name is the eight-digit year, month and day
	 * plus ".txt".
	 */
	private String fileNamePattern = "yyyyMMdd'.txt'";
	private String delimiter = "^";
	private String lineSeparator = "\n";
	/**
	 * Resolved on first use and then kept, so a writer that runs past midnight stays on one file.
	 */
	private String resolvedFileName;

	/** The output file of that name in fileLocation; the current output file when name is null. */
	public FileSystemResource getFileSystemResource(String name) {
		String resolved = (name != null) ? name : getOutputFileName();
		// A null fileLocation makes the file relative to the working directory.
		return new FileSystemResource(new File(fileLocation, resolved));
	}

	/** Appends the rows to the output file, creating the file (and its folder) when needed. */
	public synchronized void writeData(List rows) {
		// Null or empty input writes nothing and creates no file.
		if (rows == null || rows.isEmpty()) {
			return;
		}
		File file = getFileSystemResource(null).getFile();
		File folder = file.getAbsoluteFile().getParentFile();
		if (folder != null && !folder.exists()) {
			folder.mkdirs();
		}
		try {
			// Append mode keeps the rows of earlier calls; UTF-8 is used whatever the platform
			// default.
			Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8));
			try {
				for (Iterator iter = rows.iterator(); iter.hasNext();) {
					String line = formatRow(iter.next());
					writer.write(line);
					// A String row that already ends with the separator does not get a second one.
					if (!line.endsWith(lineSeparator)) {
						writer.write(lineSeparator);
					}
				}
			} finally {
				// Closing in finally flushes the buffer and releases the file even when a row
				// fails.
				writer.close();
			}
		} catch (IOException ex) {
			// Rethrown unchecked, so writeData declares no exception.
			throw new UncheckedIOException("Unable to write to " + file.getPath(), ex);
		}
	}

	protected String formatRow(Object row) {
		if (row == null) {
			// A null row becomes an empty line.
			return "";
		}
		if (row instanceof String) {
			return (String) row;
		}
		Iterator fields;
		if (row instanceof Object[]) {
			fields = java.util.Arrays.asList((Object[]) row).iterator();
		} else if (row instanceof Collection) {
			fields = ((Collection) row).iterator();
		} else {
			return row.toString();
		}
		StringBuilder line = new StringBuilder();
		while (fields.hasNext()) {
			Object field = fields.next();
			// For example, {"A", null, 3} with "^" gives "A^^3".
			line.append(field == null ? "" : field.toString());
			if (fields.hasNext()) {
				line.append(delimiter);
			}
		}
		return line.toString();
	}

	/**
	 * Synchronized so two threads writing for the first time agree on one name.
	 */
	protected synchronized String getOutputFileName() {
		if (fileName != null) {
			return fileName;
		}
		if (resolvedFileName == null) {
			resolvedFileName = new SimpleDateFormat(fileNamePattern).format(new Date());
		}
		return resolvedFileName;
	}

	public String getFileLocation() {
		return fileLocation;
	}

	public void setFileLocation(String fileLocation) {
		this.fileLocation = fileLocation;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileNamePattern() {
		return fileNamePattern;
	}

	public void setFileNamePattern(String fileNamePattern) {
		this.fileNamePattern = fileNamePattern;
	}

	public String getDelimiter() {
		return delimiter;
	}

	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}

	public String getLineSeparator() {
		return lineSeparator;
	}

	public void setLineSeparator(String lineSeparator) {
		this.lineSeparator = lineSeparator;
	}
}
