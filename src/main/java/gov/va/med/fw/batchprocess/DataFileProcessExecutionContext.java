package gov.va.med.fw.batchprocess;

/**
 * Context of a file process: the input file being read and its current raw line.
 */
public class DataFileProcessExecutionContext extends DataProcessExecutionContext {
	private String inputFileName;
	/**
	 * The current line as read and its number; the number stays 0 until a line is set.
	 */
	private String currentRowRawData;
	private int currentRowNumber = 0;

	public String getInputFileName() {
		return inputFileName;
	}

	public void setInputFileName(String inputFileName) {
		this.inputFileName = inputFileName;
	}

	public String getCurrentRowRawData() {
		return currentRowRawData;
	}

	public void setCurrentRowRawData(String currentRowRawData) {
		this.currentRowRawData = currentRowRawData;
	}

	public int getCurrentRowNumber() {
		return currentRowNumber;
	}

	public void setCurrentRowNumber(int currentRowNumber) {
		this.currentRowNumber = currentRowNumber;
	}
}
