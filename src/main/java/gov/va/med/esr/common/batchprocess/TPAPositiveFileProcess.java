/*
 * Runs an outbound extract by handing the work to a query processor. executeProcess passes the
 * context to processPositiveExtractData, which writes a caret-delimited header line and then
 * scrolls a configured query. Each increment goes to an output file producer, and the processor
 * calls updateJobResult and isInterrupted back on this process. afterPropertiesSet must run first,
 * because it wires this process into the processor so those callbacks have a target. After the
 * extract, the process marks completion, emails the statistics to the job's distribution list and
 * prints the output file name.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.util.CommonNameHelper;
import gov.va.med.esr.service.CommsEmailBulletinService;
import gov.va.med.fw.batchprocess.AbstractDataProcess;
import gov.va.med.fw.batchprocess.DataProcessExecutionContext;
import gov.va.med.fw.batchprocess.DataQueryProcessExecutionContext;
import gov.va.med.fw.batchprocess.ProcessStatistics;
import gov.va.med.fw.batchprocess.ProcessStatisticsHandler;
import gov.va.med.fw.batchprocess.model.JobConfig;
import gov.va.med.fw.io.writer.FormattedFileWriter;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.trigger.TriggerRouter;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;
import org.springframework.core.io.FileSystemResource;

/**
 * Common outbound file process
 */
public class TPAPositiveFileProcess extends AbstractDataProcess
{
    /**
     * executeProcess casts this to TPAPositiveFileProcessQueryProcessorImpl to reach the output
     * writer, so any other implementation fails there with a ClassCastException.
     */
    private TPAPositiveFileProcessQueryProcessor commonFileProcessor;
    private ProcessStatisticsHandler processStatisticsHandler;
    private CommsEmailBulletinService bulletinService;
    private TriggerRouter triggerRouter;

    /**
     * Passed to isTotalNumberMod on the process statistics, so the job result is written only at
     * this record interval rather than on every scrolled increment.
     */
    public static final int JOB_RESULT_UPDATE_INTERVAL = 10000;


    /**
     * @return the processStatisticsHandler
     */
    public ProcessStatisticsHandler getProcessStatisticsHandler()
    {
        return processStatisticsHandler;
    }


    /**
     * @param processStatisticsHandler the processStatisticsHandler to set
     */
    public void setProcessStatisticsHandler( ProcessStatisticsHandler processStatisticsHandler )
    {
        this.processStatisticsHandler = processStatisticsHandler;
    }
    /**
     * @return the commonFileProcessor
     */
    public TPAPositiveFileProcessQueryProcessor getCommonFileProcessor()
    {
        return commonFileProcessor;
    }

    /**
     * @param CommonFileProcessor the commonFileProcessor to set
     */
    public void setCommonFileProcessor( TPAPositiveFileProcessQueryProcessor CommonFileProcessor )
    {
        commonFileProcessor = CommonFileProcessor;
    }

    /**
     * Executes the Process using the context parameter, then sends the statistics e-mail
     * and prints the output file name.
     *
     * @param context the context
     * @throws Exception if any internal error occurs.
     */
    protected void executeProcess(DataProcessExecutionContext context ) throws Exception
    {
        if ( shouldExecuteProcess() )
        {
        	// The cast only succeeds for contexts built by createDataProcessExecutionContext,
        	// which returns a TPAFileProcessExecutionContext.
        	commonFileProcessor.processPositiveExtractData( (TPAFileProcessExecutionContext)context );

            // Completion is handled before the email is sent, so the statistics are mailed only
            // after the whole scroll has finished.
            handleDataProcessCompleted( context );
           
            // Any failure in sending the email is caught and logged inside sendEmailNotification,
            // so it does not fail the job.
            sendEmailNotification((DataQueryProcessExecutionContext)context);
            
            //obtain a reference to the output file writer:
            FormattedFileWriter fWriter = ((TPAPositiveFileProcessQueryProcessorImpl)commonFileProcessor).getOutputFileProducer().getOutputFileWriter();

            //this returns a FileSystemResource (org.springframework.core.io.FileSystemResource)
            FileSystemResource resource = fWriter.getFileSystemResource(null);

            //FileSystemResource returns the unqualified file name
            System.out.println("File = " + resource.getFilename());
            
            //file location followed by the file name
           String fileName = resource.getPath();
 
           // Splitting on "/" keeps only the last path segment, for example
           // "/data/out/extract.txt" gives "extract.txt"; a path with no "/" comes back whole.
           String[] fileNameStr = fileName.split("/");
           String fileNameFinal = fileNameStr[fileNameStr.length-1];
 
           System.out.println(fileNameFinal);
        }
    }

	private void sendEmailNotification(DataQueryProcessExecutionContext context) throws ServiceException {
		processStatisticsHandler = this.getProcessStatisticsHandler();
        	
        try
		{   
            if (processStatisticsHandler != null){
            	// The job configuration is looked up by the job name and group taken from the
            	// context.
            	JobConfig config = getBatchProcessService().getJobConfig(getJobName(context), getJobGroupName(context));
            	// Mail goes out only when a configuration exists and its distribution list is not
            	// blank; otherwise the statistics are not sent anywhere.
            	if (config != null && StringUtils.isNotBlank(config.getEmailDistributionList()))	{	        
            		List emailList = config.getEmailsAsList();
                    processStatisticsHandler.processStatisticsWithDynamicRecipients(context.getProcessStatistics(),emailList);
                    // The distribution list is passed through CommonNameHelper.encode before it is
                    // logged.
                    logger.info("Sending Emails to " + CommonNameHelper.encode(config.getEmailDistributionList()) + "\n");
            	}
            }
		}
		catch (Exception ex)    
        {
            logger.error("TPAPositiveProcess - sendEmailNotification - Error sending statistics ", ex);
        }
	}

	/** unimplemented methods that have nothing to do here; implementation is in QueryProcessor */
    @Override
    protected void processData( DataProcessExecutionContext context, List acquiredData )
    {
    }


    /**
     * The base class's acquire and process steps stay empty because the data is read and written
     * through the query processor's scroll callbacks instead.
     */
    protected List acquireData( DataProcessExecutionContext context ) throws Exception
    {
        return null;
    }

    /** process statistics is needed for this process so override the default method. */
    protected ProcessStatistics createProcessStatistics()
    {
        return new TPAFileProcessStatistics();
    }

    /** process execution context is different for this process */
    protected DataProcessExecutionContext createDataProcessExecutionContext()
    {
        // The statistics object is attached at creation so that updateJobResult and the email step
        // can read counts from the context.
        TPAFileProcessExecutionContext context = new TPAFileProcessExecutionContext();
        context.setProcessStatistics( createProcessStatistics() );

        return context;
    }

    @Override
    public void afterPropertiesSet()
    {
        super.afterPropertiesSet();
        // Validate throws IllegalArgumentException when no processor is configured, so the bean
        // fails at startup rather than on the first run.
        Validate.notNull( commonFileProcessor, "CommonFileProcessor is required" );
        // This gives the processor its back reference, which it uses in handleScrolledData and
        // continueScrolling; without it those callbacks have no process to call.
        commonFileProcessor.setCommonFileProcess( this );
    }

    /**
     * Updates the job result only at the configured interval.
     */
    public void updateJobResult( DataQueryProcessExecutionContext context )
    {
        // The processor calls this after every scrolled increment, and only the increments that
        // pass the interval check reach the base implementation.
        if ( shouldUpdateJobResult( context ) )
        {
            super.updateJobResult( context );
        }
    }

    protected boolean shouldUpdateJobResult( DataQueryProcessExecutionContext context )
    {
        return context.getProcessStatistics().isTotalNumberMod( JOB_RESULT_UPDATE_INTERVAL );
    }

    /**
     * @return whether the process should run
     */
    protected boolean shouldExecuteProcess()
    {
        // This always returns true, so executeProcess runs unconditionally unless a subclass
        // overrides it.
        return true;
    }


	/**
	 * @return the bulletinService
	 */
	public CommsEmailBulletinService getBulletinService() {
		return bulletinService;
	}


	/**
	 * @param bulletinService the bulletinService to set
	 */
	public void setBulletinService(CommsEmailBulletinService bulletinService) {
		this.bulletinService = bulletinService;
	}
    
    
    /**
     * Renames the file to its name minus the last dot-separated part plus ".txt". For example,
     * "a.b.dat" has three tokens, the loop rebuilds "a.b", and the result is "a.b.txt". If that
     * name is taken it tries "a.b.txt1", then "a.b.txt2", and so on.
     */
    protected boolean renameFile(File inputFile)
    {
    		String inputFilePath = inputFile.getParent();
    		int numberOfExtensiosn = 0;
    		StringBuffer inputFileNameRoot = new StringBuffer("");
    		StringTokenizer st = new StringTokenizer(inputFile.getName(),".");

    		// StringTokenizer skips empty tokens, so a name such as ".dat" counts as a single
    		// token.
    		numberOfExtensiosn = st.countTokens();

    		// rebuild the name without its last extension
    		for (int i = 1; i < numberOfExtensiosn; i++)
    		{
    			inputFileNameRoot.append(st.nextToken());

    			if (i != numberOfExtensiosn - 1)
    			{
    				inputFileNameRoot.append(".");
    			}

    		}

    		// A name with no dot gives one token, so the loop never runs and the whole name is
    		// kept; for example "data" becomes "data.txt".
    		if (numberOfExtensiosn == 1)
    		{
    			inputFileNameRoot.append(inputFile.getName());
    		}

    		// The counter is reused here as the numeric suffix for collisions, starting at 1.
    		numberOfExtensiosn = 1;

    		String newFileName =  inputFileNameRoot.toString() + ".txt";
    		File newFile = new File(inputFilePath + File.separator + newFileName);

    		while (newFile.exists())
    		{
    			if (logger.isWarnEnabled())
    			{
    				logger.warn("Can not rename file to " + newFile.getName() + " since it exists already.  Trying one up number extension");
    			}

    			newFile = new File(inputFilePath + File.separator + newFileName + (numberOfExtensiosn++));
    		}

    		// The return value reflects only the rename. The setLastModified result that follows
    		// is ignored.
    		boolean result = inputFile.renameTo(newFile);

    		newFile.setLastModified( new Date().getTime() );

    		return result;
    }

  

	/**
	 * @return the triggerRouter
	 */
	public TriggerRouter getTriggerRouter() {
		return triggerRouter;
	}

	/**
	 * @param triggerRouter the triggerRouter to set
	 */
	public void setTriggerRouter(TriggerRouter triggerRouter) {
		this.triggerRouter = triggerRouter;
	}
}
