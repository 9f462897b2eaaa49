/*
 * Turns each chunk of query rows into text lines, writes them with a single writeData call on the
 * injected FormattedFileWriter, and then adds one successful record per line to the context's
 * statistics. Array rows become '^'-joined columns; any other row is formatted as one value.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.batchprocess.DataQueryProcessExecutionContext;
import gov.va.med.fw.batchprocess.ProcessStatistics;
import gov.va.med.fw.io.writer.FormattedFileWriter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Writes rows of the TPA positive extract query to the output file: one line per row, its columns
 * joined with '^' (null as empty, dates as yyyyMMdd), and counts each row as a successful record.
 */
public class TPAPositiveProcessOutputFileProducer {

	public static final String SEPARATOR = "^";

	private static final String DATE_FORMAT = "yyyyMMdd";

	private FormattedFileWriter outputFileWriter;

	public FormattedFileWriter getOutputFileWriter() {
		return outputFileWriter;
	}

	public void setOutputFileWriter(FormattedFileWriter outputFileWriter) {
		this.outputFileWriter = outputFileWriter;
	}

	public void generateOutputFile(DataQueryProcessExecutionContext context, Collection rows) {
		if (rows == null || rows.isEmpty()) {
			return;
		}
		// All lines are built before anything is written, so a formatting failure writes nothing
		// of the chunk.
		List lines = new ArrayList(rows.size());
		for (Iterator itr = rows.iterator(); itr.hasNext();) {
			lines.add(toLine(itr.next()));
		}
		outputFileWriter.writeData(lines);
		// Counting happens only after writeData returns. A null context or null statistics skips
		// counting, but the lines are still written.
		ProcessStatistics stats = context == null ? null : context.getProcessStatistics();
		if (stats != null) {
			for (int i = 0; i < lines.size(); i++) {
				stats.incrementNumberOfSuccessfulRecords();
			}
		}
	}

	protected String toLine(Object row) {
		if (!(row instanceof Object[])) {
			return format(row);
		}
		Object[] columns = (Object[]) row;
		StringBuilder line = new StringBuilder();
		// Columns keep their positions even when empty: {" 42 ", null, "X"} gives "42^^X".
		for (int i = 0; i < columns.length; i++) {
			if (i > 0) {
				line.append(SEPARATOR);
			}
			line.append(format(columns[i]));
		}
		return line.toString();
	}

	protected String format(Object value) {
		if (value == null) {
			return "";
		}
		if (value instanceof Date) {
			// A fresh formatter per value avoids sharing one SimpleDateFormat across threads; any
			// time of day is dropped.
			return new SimpleDateFormat(DATE_FORMAT).format((Date) value);
		}
		// Other values are trimmed, so a padded "AB  " becomes "AB".
		return value.toString().trim();
	}
}
