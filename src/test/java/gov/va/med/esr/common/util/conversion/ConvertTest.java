/*
 * Tests the Convert tool. It reads confirmation files and USPS return files from an input folder
 * and writes one merged confirmation file. In that file each form number gets a "742-" prefix, and
 * a record matched by a return gets a "^RETURNED" field. The other tests drive
 * ConfirmationFileList and ConfirmationRecord directly. They check restarting, empty files, a bad
 * line, undecodable bytes and short records. Each test works in its own TemporaryFolder.
 */
package gov.va.med.esr.common.util.conversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.MalformedInputException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Assume;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConvertTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void marksReturnedRecordsAndUpdatesFormNumbers() throws Exception {
		File in = tmp.newFolder("in");
		File out = tmp.newFolder("out");
		// The third record already carries "742-400H" and must not be prefixed twice.
		Files.write(new File(in, "PLC_CMS_confirmation_file_1.txt").toPath(),
				Arrays.asList("400B^U1^V1^12012026", "400F^U2^V2^12012026", "742-400H^U3^V3^12022026"));
		// The return record matches the 400F confirmation even though its second field differs (X9
		// against U2).
		Files.write(new File(in, "PLC_CMS_USPS_returns_1.txt").toPath(), Arrays.asList("400F^X9^V2^moved"));

		Convert.main(new String[] { in.getPath(), out.getPath() });

		File[] written = out.listFiles();
		assertEquals(1, written.length);
		// The output file name ends in a 14-digit stamp.
		assertTrue(written[0].getName().matches("PLC_CMS_confirmation_file_\\d{14}\\.txt"));
		List<String> lines = Files.readAllLines(written[0].toPath());
		assertEquals(Arrays.asList("742-400B^U1^V1^12012026", "742-400F^U2^V2^12012026^RETURNED",
				"742-400H^U3^V3^12022026"), lines);
	}

	@Test
	public void secondListStartsAtItsFirstFile() throws Exception {
		File in = tmp.newFolder("in");
		Files.write(new File(in, "PLC_CMS_confirmation_file_1.txt").toPath(), Arrays.asList("400B^U1^V1^d"));
		ConfirmationFileList first = new ConfirmationFileList(in.getPath(), "PLC_CMS_confirmation_file");
		while (first.getNextRecord() != null);
		ConfirmationFileList second = new ConfirmationFileList(in.getPath(), "PLC_CMS_confirmation_file");
		assertEquals("400B^U1^V1^d", String.valueOf(second.getNextRecord()));
	}

	@Test
	public void emptyFileDoesNotEndReading() throws Exception {
		File in = tmp.newFolder("in");
		Files.write(new File(in, "PLC_CMS_confirmation_file_1.txt").toPath(), Arrays.asList("400B^U1^V1^d"));
		Files.write(new File(in, "PLC_CMS_confirmation_file_2.txt").toPath(), new byte[0]);
		Files.write(new File(in, "PLC_CMS_confirmation_file_3.txt").toPath(), Arrays.asList("400F^U2^V2^e"));
		ConfirmationFileList list = new ConfirmationFileList(in.getPath(), "PLC_CMS_confirmation_file");
		// Directory listing order isn't guaranteed, so the list is sorted to put the empty file 2
		// between files 1 and 3.
		Collections.sort(list.fileList);
		// This call reads file 1's only record. The next call must skip empty file 2 and return
		// file 3's record, not null.
		list.getNextRecord();
		assertEquals("400F^U2^V2^e", String.valueOf(list.getNextRecord()));
	}

	@Test
	public void recordsBeforeABadLineAreWritten() throws Exception {
		File in = tmp.newFolder("in");
		File out = tmp.newFolder("out");
		Files.write(new File(in, "PLC_CMS_confirmation_file_1.txt").toPath(), Arrays.asList("400B^U1^V1^d", "bad"));
		// Convert's static fields are set directly and processFiles is called without main. The
		// record before the two-field "bad" line must still be written.
		Convert.outputPath = out.getPath();
		Convert.uspsReturnFileList = new USPSReturnFileList(in.getPath(), "PLC_CMS_USPS_returns");
		Convert.confirmationFileList = new ConfirmationFileList(in.getPath(), "PLC_CMS_confirmation_file");
		Convert.processFiles();
		assertEquals(Arrays.asList("742-400B^U1^V1^d"), Files.readAllLines(out.listFiles()[0].toPath()));
	}

	@Test(expected = MalformedInputException.class)
	public void undecodableFileIsNotReadAsEmpty() throws Exception {
		// The test is skipped unless the default charset is UTF-8. Only then is the single
		// ISO-8859-1 byte for é invalid, and reading must throw rather than return no record.
		Assume.assumeTrue("UTF-8".equals(Charset.defaultCharset().name()));
		File in = tmp.newFolder("in");
		Files.write(new File(in, "PLC_CMS_confirmation_file_1.txt").toPath(), "400B^U1^V1^Jos\u00e9\n".getBytes("ISO-8859-1"));
		new ConfirmationFileList(in.getPath(), "PLC_CMS_confirmation_file").getNextRecord();
	}

	@Test
	public void recordWithFewerThanThreeFieldsIsRefused() {
		try {
			// "400B^U1" has two fields. The constructor must refuse it with the message "incorrect
			// data".
			new ConfirmationRecord("400B^U1");
			fail("a line of two fields must be refused");
		} catch (Exception e) {
			assertEquals("incorrect data", e.getMessage());
		}
	}
}
