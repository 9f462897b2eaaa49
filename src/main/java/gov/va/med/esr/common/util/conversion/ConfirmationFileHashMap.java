/*
 * Indexes a confirmation file by record key: populate parses each line into a ConfirmationRecord,
 * and a repeated key keeps the later line.
 */
package gov.va.med.esr.common.util.conversion;

import java.io.File;
import java.util.Scanner;

public class ConfirmationFileHashMap extends FileHashMap {

	public ConfirmationFileHashMap(File file) throws Exception {
		super(file);
	}

	protected void populate() throws Exception {
		Scanner scanner = new Scanner(file);
		try {
			while (scanner.hasNextLine()) {
				ConfirmationRecord record = new ConfirmationRecord(scanner.nextLine());
				fileHashMap.put(record.getKey(), record);
			}
		} finally {
			// Closing in finally releases the file even when a record constructor throws.
			scanner.close();
		}
	}
}
