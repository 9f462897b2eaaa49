package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.report.data.impl.AbstractStandardReportDataDAOImpl;
import gov.va.med.fw.batchprocess.DataProcessExecutionContext;
import gov.va.med.fw.batchprocess.DataQueryProcessExecutionContext;
import gov.va.med.fw.persistent.QueryIncrementTracker;
import gov.va.med.fw.persistent.QueryInfo;
import gov.va.med.fw.persistent.ScrollableCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the positive extract by scrolling a named query, and serves as its own scroll callback so
 * each increment goes to the output file producer.
 */
public class TPAPositiveFileProcessQueryProcessorImpl extends AbstractStandardReportDataDAOImpl implements TPAPositiveFileProcessQueryProcessor, ScrollableCallback
{
	private static final long serialVersionUID = -3474942534926982774L;
	private TPAPositiveFileProcess commonFileProcess;
	private TPAPositiveProcessOutputFileProducer outputFileProducer;
	private int fetchSize;
	
	
	
	/**
	 * @return the outputFileProducer
	 */
	public TPAPositiveProcessOutputFileProducer getOutputFileProducer()
	{
		return outputFileProducer;
	}


	/**
	 * @param outputFileProducer the outputFileProducer to set
	 */
	public void setOutputFileProducer(
			TPAPositiveProcessOutputFileProducer outputFileProducer)
	{
		this.outputFileProducer = outputFileProducer;
	}
	
	/**
	 * @return the fetchSize
	 */
	public int getFetchSize() 
	{
		return fetchSize;
	}


	/**
	 * @param fetchSize the fetchSize to set
	 */
	public void setFetchSize(int fetchSize)
	{
		this.fetchSize = fetchSize;
	}


	/*
	 * Constructor
	 */
	public TPAPositiveFileProcessQueryProcessorImpl()
	{
		super();
	}
	
	/**
	 * This method writes the header record for the output, followed by the query's data.
	 * The query name and fetch size come from this bean's configuration; the results are
	 * scrolled and each increment is handed to the outputFileProducer.
	 */
	@Override
	public void processPositiveExtractData(DataQueryProcessExecutionContext context)
    {
        List lst = new ArrayList();
        
        // First Write the Header Line
        lst.add("PERID^ICN^EDIPI^SSN^LN^FN^MN^DOB^DOD^GENDER^SUF^ADDR_TYPE^BAI^ST1^ST2^ST3^CITY^STATE^ZIP^ZIP4^COUNTRY^ADT^PFA^PCF^HPN^CPN^TSTART^TEND^APN^PF_NO^PF_NAME^VCE^SCI^SAI^NSCI^NLE_ES^VISN_GEO^STANO_GEO^STANA_GEO^VISN_WT^STANO_WT^STANA_WT" +
                "^APPOINTMENTDESIREDDATE^STOPCODE^STOPCODENAME^LOCATIONNAME^WAITLIST");
        // Written before the scroll so the caret-separated header always precedes every data row,
        // even when the query returns nothing.
        outputFileProducer.getOutputFileWriter().writeData(lst);
        
   
        // Now proceed to write the data onto the file
        QueryInfo qi = new QueryInfo(getQueryName());
        // fetchSize is 0 unless configured, since it is an uninitialized int field.
        qi.setFetchSize( getFetchSize() );
        // Passing this as the callback sends each increment to handleScrolledData; scrolling stops
        // once continueScrolling returns false.
        scroll(this, qi, context);
    }
    
    /**
     * Call the output-file producer for every increment.
     * 
     * @see gov.va.med.fw.persistent.ScrollableCallback#handleScrolledData(gov.va.med.fw.persistent.QueryIncrementTracker)
     */
    public void handleScrolledData( QueryIncrementTracker tracker )
    {
    	logger.info( "Calling TPAPositiveProcessOutputFileProducer to generate output file of size " + tracker.getIncrementalData().size() );
    	// The cast relies on the tracker being the DataQueryProcessExecutionContext that was
    	// passed to scroll.
    	outputFileProducer.generateOutputFile( (DataQueryProcessExecutionContext)tracker, tracker.getIncrementalData() );

        // also need to report the job result where appropriate in TPAPositiveFileProcess
        commonFileProcess.updateJobResult( (DataQueryProcessExecutionContext)tracker );
    }
    
    public boolean continueScrolling( QueryIncrementTracker tracker )
    {
        // An interrupt stops further increments; rows already handed to the producer stay written.
        return !commonFileProcess.isInterrupted( (DataProcessExecutionContext)tracker );
    }
    


	/**
	 * @return the commonFileProcess
	 */
	public TPAPositiveFileProcess getCommonFileProcess()
	{
		return commonFileProcess;
	}


	/**
	 * @param commonFileProcess the commonFileProcess to set
	 */
	@Override
	public void setCommonFileProcess(TPAPositiveFileProcess commonFileProcess)
	{
		this.commonFileProcess = commonFileProcess;
	}


}
