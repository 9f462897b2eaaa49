/*
 * Counts processed records per form and tallies response reasons per form, then adds both to the
 * base summary through the buildToString hook. Every method that touches these fields is
 * synchronized on the instance, so worker threads of one run can count into one shared object.
 */
package gov.va.med.fw.batchprocess;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Per-form (H400H, H400B, H400F) record counts and response reasons of a handbook mailing
 * response file run; shared by the address, error and reject file statistics.
 */
public class HandbookMailingResponseFileProcessStatistics extends ProcessStatistics {
	private static final long serialVersionUID = -1927348571702383513L;

	/**
	 * Form keys used both in reasonsPerForm and by the subclasses' append methods.
	 */
	protected static final String H400H = "H400H";
	protected static final String H400B = "H400B";
	protected static final String H400F = "H400F";

	private int h400HRecordsProcessed = 0;
	private int h400BRecords = 0;
	private int h400FRecords = 0;
	/** form -> (reason -> count) */
	private final Map reasonsPerForm = new LinkedHashMap();

	public synchronized void incrementH400HRecordsProcessed() {
		h400HRecordsProcessed++;
	}

	public synchronized void incrementH400BRecords() {
		h400BRecords++;
	}

	public synchronized void incrementH400FRecords() {
		h400FRecords++;
	}

	public synchronized int getH400HRecordsProcessed() {
		return h400HRecordsProcessed;
	}

	public synchronized int getH400BRecords() {
		return h400BRecords;
	}

	public synchronized int getH400FRecords() {
		return h400FRecords;
	}

	/** Counts one occurrence of the reason for the form. */
	protected synchronized void appendReason(String form, String reason) {
		// Null and blank reasons share one placeholder key, and trimming makes " X " and "X" the
		// same reason.
		String key = (reason == null || reason.trim().length() == 0) ? "(no reason given)" : reason.trim();
		Map reasons = (Map) reasonsPerForm.get(form);
		if (reasons == null) {
			reasons = new LinkedHashMap();
			reasonsPerForm.put(form, reasons);
		}
		Integer count = (Integer) reasons.get(key);
		// Example: appending "Bad ZIP" twice for H400B leaves that reason's count at 2.
		reasons.put(key, Integer.valueOf(count == null ? 1 : count.intValue() + 1));
	}

	protected synchronized void buildToString(StringBuilder summary) {
		summary.append("H400H records processed: ").append(h400HRecordsProcessed).append('\n');
		summary.append("H400B records processed: ").append(h400BRecords).append('\n');
		summary.append("H400F records processed: ").append(h400FRecords).append('\n');
		// Both map levels are LinkedHashMaps, so forms and reasons are listed in the order they
		// first occurred.
		for (Iterator forms = reasonsPerForm.entrySet().iterator(); forms.hasNext();) {
			Map.Entry form = (Map.Entry) forms.next();
			for (Iterator iter = ((Map) form.getValue()).entrySet().iterator(); iter.hasNext();) {
				Map.Entry entry = (Map.Entry) iter.next();
				summary.append(form.getKey()).append(" reason: ").append(entry.getKey()).append(" = ").append(entry.getValue()).append('\n');
			}
		}
	}
}
