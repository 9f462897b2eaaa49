/*
 * Accumulates one handbook extract run's counters. Every method is synchronized on the object, so
 * worker threads can count concurrently and toString sees a consistent snapshot. The maps are
 * TreeMaps, so forms and reasons print in sorted key order.
 */
package gov.va.med.esr.common.batchprocess;

import java.util.Map;
import java.util.TreeMap;

/**
 * Counters of one handbook extract run (HandbookBatchProcess), shared by its worker threads:
 * mailings sent per form, rejected, failed with an exception, and reject counts per reason per form.
 */
public class HandbookBatchProcessStatistics {

	private int numberSent;
	private int numberRejected;
	private int numberWithException;
	/**
	 * Keys are String.valueOf of the form, so a null form is counted under the text "null".
	 */
	private final Map<String, Integer> countPerForm = new TreeMap<String, Integer>();
	private final Map<String, Map<String, Integer>> rejectPerReasonPerForm = new TreeMap<String, Map<String, Integer>>();

	/**
	 * Called at the start of each run by HandbookBatchProcess.setUpRun. The final maps are cleared
	 * in place.
	 */
	public synchronized void reset() {
		numberSent = 0;
		numberRejected = 0;
		numberWithException = 0;
		countPerForm.clear();
		rejectPerReasonPerForm.clear();
	}

	public synchronized void incrementNumberSent() {
		numberSent++;
	}

	public synchronized void incrementNumberRejected() {
		numberRejected++;
	}

	public synchronized void incrementNumberWithException() {
		numberWithException++;
	}

	/**
	 * Counts one mailing sent for the form.
	 */
	public synchronized void addToCountPerFormTable(String formNumber) {
		increment(countPerForm, String.valueOf(formNumber));
	}

	/**
	 * Counts each reason of a reason list for the form. Reasons end with CommsExportStatistics.LINE_BREAK
	 * or a plain newline.
	 */
	public synchronized void updateRejectPerReasonPerformTable(String reasons, String formNumber) {
		if (reasons == null) {
			return;
		}
		String form = String.valueOf(formNumber);
		// A form's reason map is created even when the text holds no reason, so the report then
		// prints that form's heading with no reason lines.
		Map<String, Integer> perReason = rejectPerReasonPerForm.get(form);
		if (perReason == null) {
			perReason = new TreeMap<String, Integer>();
			rejectPerReasonPerForm.put(form, perReason);
		}
		// Splits on CRLF or LF, then trims each piece and skips blank ones. "A\r\nB\nA\r\n" counts
		// A twice and B once.
		String[] split = reasons.split("\r?\n");
		for (int i = 0; i < split.length; i++) {
			String reason = split[i].trim();
			if (reason.length() > 0) {
				increment(perReason, reason);
			}
		}
	}

	public synchronized int getNumberSent() {
		return numberSent;
	}

	public synchronized int getNumberRejected() {
		return numberRejected;
	}

	public synchronized int getNumberWithException() {
		return numberWithException;
	}

	public synchronized Map<String, Integer> getCountPerForm() {
		// Returns copies, so callers can read or change them without the lock and without altering
		// the counts.
		return new TreeMap<String, Integer>(countPerForm);
	}

	public synchronized Map<String, Integer> getRejectsPerReason(String formNumber) {
		Map<String, Integer> perReason = rejectPerReasonPerForm.get(String.valueOf(formNumber));
		return perReason == null ? new TreeMap<String, Integer>() : new TreeMap<String, Integer>(perReason);
	}

	private static void increment(Map<String, Integer> map, String key) {
		Integer count = map.get(key);
		// A missing key starts at 1; otherwise its count grows by one.
		map.put(key, Integer.valueOf(count == null ? 1 : count.intValue() + 1));
	}

	/**
	 * Prints the sent total with per-form counts, then the rejected and exception totals, then
	 * each form's reject reasons, ending every line with CRLF.
	 */
	public synchronized String toString() {
		String br = CommsExportStatistics.LINE_BREAK;
		StringBuilder text = new StringBuilder();
		text.append("Handbooks sent: ").append(numberSent).append(br);
		for (Map.Entry<String, Integer> entry : countPerForm.entrySet()) {
			text.append("  form ").append(entry.getKey()).append(": ").append(entry.getValue()).append(br);
		}
		text.append("Handbooks rejected: ").append(numberRejected).append(br);
		text.append("Handbooks with exception: ").append(numberWithException).append(br);
		for (Map.Entry<String, Map<String, Integer>> form : rejectPerReasonPerForm.entrySet()) {
			text.append("Rejects for form ").append(form.getKey()).append(':').append(br);
			for (Map.Entry<String, Integer> reason : form.getValue().entrySet()) {
				text.append("  ").append(reason.getKey()).append(": ").append(reason.getValue()).append(br);
			}
		}
		return text.toString();
	}
}
