/*
 * Indexes a USPS returns file by record key: populate parses each line into a USPSReturnRecord,
 * and a repeated key keeps the later line.
 */
package gov.va.med.esr.common.util.conversion;

import java.io.File;
import java.util.Scanner;

public class USPSReturnFileHashMap extends FileHashMap {

	public USPSReturnFileHashMap(File file) throws Exception {
		super(file);
	}

	protected void populate() throws Exception {
		Scanner scanner = new Scanner(file);
		try {
			while (scanner.hasNextLine()) {
				USPSReturnRecord record = new USPSReturnRecord(scanner.nextLine());
				fileHashMap.put(record.getKey(), record);
			}
		} finally {
			// The finally block closes the scanner even when parsing a line throws.
			scanner.close();
		}
	}
}
