/*
 * Runs the handbook extract as a chunked, multithreaded query process. Each chunk of rows becomes
 * one prototype task per row, and each task is submitted to an executor. processData returns only
 * once the run's running-task counter is back at zero. All per-run state lives in the context data
 * map: both writers, the counter, an optional own thread pool, and a lock object whose presence
 * marks the run as set up. setUpRun must therefore act before any submission or wait.
 * handleDataProcessCompleted waits once more, then shuts down a pool it created, closes the
 * writers and logs the static statistics.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.fw.batchprocess.AbstractDataQueryIncrementalProcess;
import gov.va.med.fw.batchprocess.DataProcessExecutionContext;
import gov.va.med.fw.batchprocess.DataQueryProcessExecutionContext;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang.Validate;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;

/**
 * Handbook extract driver. Each query row {personId, mailingId, formNumber} (a "Send to CMS" mail
 * queue entry) is handed to a prototype HandbookBatchProcessSpawnedThreadTask run on a thread pool;
 * the tasks append to the shared extract and exception files. Each chunk is waited for before the
 * next is acquired; at the end both files (in outputFolder) are closed and the statistics logged.
 */
public class HandbookBatchProcess extends AbstractDataQueryIncrementalProcess implements BeanFactoryAware {

	/** Counters of the current run, updated by the tasks. */
	public static final HandbookBatchProcessStatistics stats = new HandbookBatchProcessStatistics();

	/**
	 * Keys under which the run's shared objects sit in the context data map. THREAD_CREATOR holds
	 * the object that waitForTasks waits on, and its presence tells setUpRun that the run is
	 * already set up.
	 */
	public static final String EXTRACT_DATA_WRITER = "ExtractDataWriter";
	public static final String EXCEPTION_DATA_WRITER = "ExceptionDataWriter";
	public static final String THREAD_CREATOR = "threadCreator";
	private static final String TASK_COUNT = "taskCount";
	private static final String OWN_EXECUTOR = "handbookTaskExecutor";
	/**
	 * waitForTasks re-checks the counter at least this often, so it ends within about a second of
	 * the count reaching zero even without a notify on the lock.
	 */
	private static final long WAIT_MILLIS = 1000;

	/**
	 * Supplies a new task per row through taskBeanName. If that bean were a singleton, concurrent
	 * rows would share one task and overwrite its data.
	 */
	private BeanFactory beanFactory;
	private String taskBeanName;
	private String processName = "HandbookBatchProcess";
	private String outputFolder;
	private String extractFilePrefix = "HANDBOOK_EXTRACT_";
	private String exceptionFilePrefix = "HANDBOOK_EXTRACT_EXCEPTIONS_";
	/**
	 * An injected executor is used as is and is never shut down here. When it is null, getExecutor
	 * builds a fixed pool of threadPoolSize threads for each run.
	 */
	private Executor taskExecutor;
	private int threadPoolSize = 5;

	/**
	 * Adds delta to the number of running tasks of the run the context belongs to.
	 */
	public static void adjustTaskCount(DataProcessExecutionContext context, int delta) {
		// processData adds 1 before each submission and subtracts 1 if the submission throws.
		// waitForTasks blocks while the total is above zero, so every started task must bring it
		// back down by 1.
		getTaskCounter(context).addAndGet(delta);
	}

	/**
	 * Creates the counter under the map's lock, so two threads asking at once receive the same
	 * AtomicInteger.
	 */
	private static AtomicInteger getTaskCounter(DataProcessExecutionContext context) {
		Map data = context.getContextData();
		synchronized (data) {
			AtomicInteger counter = (AtomicInteger) data.get(TASK_COUNT);
			if (counter == null) {
				counter = new AtomicInteger();
				data.put(TASK_COUNT, counter);
			}
			return counter;
		}
	}

	/**
	 * setUpRun runs even for an empty chunk, but it only acts on the first call for a context.
	 */
	protected void processData(DataQueryProcessExecutionContext context, List acquiredData) {
		setUpRun(context);
		if (acquiredData == null || acquiredData.isEmpty()) {
			return;
		}
		Executor executor = getExecutor(context);
		for (Iterator itr = acquiredData.iterator(); itr.hasNext();) {
			Object[] row = (Object[]) itr.next();
			// Each row is expected as {personId, mailingId, formNumber}. The id becomes a
			// BigDecimal (a Long 42 gives 42) and the other two become their toString text.
			HandbookBatchProcessSpawnedThreadTask task = (HandbookBatchProcessSpawnedThreadTask) beanFactory.getBean(taskBeanName);
			task.setAcquiredData(new Object[] { toBigDecimal(row[0]), toText(row[1]), toText(row[2]) });
			task.setContext(context);
			task.setProcessName(processName);
			// Counting before execute means a fast task cannot bring the count below the number
			// still in flight. If execute refuses the task, the increment is undone before
			// rethrowing.
			adjustTaskCount(context, 1);
			try {
				executor.execute(task);
			} catch (RuntimeException e) {
				adjustTaskCount(context, -1);
				throw e;
			}
		}
		// Waiting here keeps at most one chunk in flight: the next acquisition starts only after
		// every task of this chunk has finished.
		waitForTasks(context);
	}

	protected void handleDataProcessCompleted(DataProcessExecutionContext context) {
		// Sets up even when no chunk arrived, so both files exist and get closed.
		setUpRun(context);
		try {
			// The wait sits inside try, so the pool is shut down and the files are closed even if
			// the wait is interrupted.
			waitForTasks(context);
		} finally {
			Map data = context.getContextData();
			// Removing the pool from the map leaves nothing for a repeated call to shut down
			// again.
			ExecutorService own = (ExecutorService) data.remove(OWN_EXECUTOR);
			if (own != null) {
				own.shutdown();
			}
			close((Writer) data.get(EXTRACT_DATA_WRITER));
			close((Writer) data.get(EXCEPTION_DATA_WRITER));
			if (logger.isInfoEnabled()) {
				logger.info(processName + " statistics:" + CommsExportStatistics.LINE_BREAK + stats);
			}
		}
		// Reached only when the wait succeeded; an interrupted wait propagates its exception and
		// skips the parent's completion handling.
		super.handleDataProcessCompleted(context);
	}

	/**
	 * Opens the run's files and shared objects once per context.
	 */
	private void setUpRun(DataProcessExecutionContext context) {
		Map data = context.getContextData();
		synchronized (data) {
			// THREAD_CREATOR is stored last, so its presence proves the files and counter are
			// ready, and later calls return at once.
			if (data.get(THREAD_CREATOR) != null) {
				return;
			}
			// The statistics are static, so this reset clears counts shared by every instance of
			// this class.
			stats.reset();
			// Both files share one timestamp in the pattern yyyyMMddHHmmss, giving
			// HANDBOOK_EXTRACT_<stamp>.txt and HANDBOOK_EXTRACT_EXCEPTIONS_<stamp>.txt.
			String stamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
			File folder = new File(outputFolder);
			if (!folder.exists() && !folder.mkdirs()) {
				throw new IllegalStateException("Unable to create the handbook extract folder " + outputFolder);
			}
			try {
				data.put(EXTRACT_DATA_WRITER, new BufferedWriter(new FileWriter(new File(folder, extractFilePrefix + stamp + ".txt"))));
				data.put(EXCEPTION_DATA_WRITER, new BufferedWriter(new FileWriter(new File(folder, exceptionFilePrefix + stamp + ".txt"))));
			} catch (IOException e) {
				// If the exception file fails to open, the already open extract file is closed.
				// Because THREAD_CREATOR is not stored, the next call tries the whole setup again.
				close((Writer) data.get(EXTRACT_DATA_WRITER));
				throw new IllegalStateException("Unable to open the handbook extract files in " + outputFolder, e);
			}
			data.put(TASK_COUNT, new AtomicInteger());
			data.put(THREAD_CREATOR, new Object());
		}
	}

	private Executor getExecutor(DataProcessExecutionContext context) {
		if (taskExecutor != null) {
			return taskExecutor;
		}
		Map data = context.getContextData();
		synchronized (data) {
			ExecutorService own = (ExecutorService) data.get(OWN_EXECUTOR);
			if (own == null) {
				// One pool per run, kept in the context so that handleDataProcessCompleted can
				// shut it down.
				own = Executors.newFixedThreadPool(threadPoolSize);
				data.put(OWN_EXECUTOR, own);
			}
			return own;
		}
	}

	/**
	 * Blocks until every task started for the context has finished.
	 */
	private void waitForTasks(DataProcessExecutionContext context) {
		// Read without the map lock; setUpRun must already have run for this context, otherwise
		// the object is null and the synchronized block throws NullPointerException.
		Object threadCreator = context.getContextData().get(THREAD_CREATOR);
		AtomicInteger counter = getTaskCounter(context);
		synchronized (threadCreator) {
			while (counter.get() > 0) {
				try {
					threadCreator.wait(WAIT_MILLIS);
				} catch (InterruptedException e) {
					// Restores the interrupt flag before turning the interruption into an
					// unchecked failure of the run.
					Thread.currentThread().interrupt();
					throw new IllegalStateException("Interrupted while waiting for handbook tasks", e);
				}
			}
		}
	}

	private void close(Writer writer) {
		if (writer == null) {
			return;
		}
		// Holds the writer's monitor while closing, so code writing under that same monitor cannot
		// interleave with the close. A failed close is logged, not thrown, so the second file is
		// still closed.
		synchronized (writer) {
			try {
				writer.close();
			} catch (IOException e) {
				logger.error("Unable to close a handbook extract file", e);
			}
		}
	}

	/**
	 * Keeps null and BigDecimal as they are; anything else goes through its text. A Long 1234
	 * gives 1234, and non-numeric text throws NumberFormatException.
	 */
	private static BigDecimal toBigDecimal(Object value) {
		if (value == null || value instanceof BigDecimal) {
			return (BigDecimal) value;
		}
		return new BigDecimal(value.toString());
	}

	private static String toText(Object value) {
		return value == null ? null : value.toString();
	}

	/**
	 * Fails at startup if the bean factory, task bean name or output folder is missing, before any
	 * run can need them.
	 */
	public void afterPropertiesSet() {
		super.afterPropertiesSet();
		Validate.notNull(beanFactory, "A bean factory is required");
		Validate.notEmpty(taskBeanName, "taskBeanName is required");
		Validate.notEmpty(outputFolder, "outputFolder is required");
	}

	public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
		this.beanFactory = beanFactory;
	}

	public String getTaskBeanName() {
		return taskBeanName;
	}

	public void setTaskBeanName(String taskBeanName) {
		this.taskBeanName = taskBeanName;
	}

	public String getProcessName() {
		return processName;
	}

	public void setProcessName(String processName) {
		this.processName = processName;
	}

	public String getOutputFolder() {
		return outputFolder;
	}

	public void setOutputFolder(String outputFolder) {
		this.outputFolder = outputFolder;
	}

	public String getExtractFilePrefix() {
		return extractFilePrefix;
	}

	public void setExtractFilePrefix(String extractFilePrefix) {
		this.extractFilePrefix = extractFilePrefix;
	}

	public String getExceptionFilePrefix() {
		return exceptionFilePrefix;
	}

	public void setExceptionFilePrefix(String exceptionFilePrefix) {
		this.exceptionFilePrefix = exceptionFilePrefix;
	}

	public Executor getTaskExecutor() {
		return taskExecutor;
	}

	public void setTaskExecutor(Executor taskExecutor) {
		this.taskExecutor = taskExecutor;
	}

	public int getThreadPoolSize() {
		return threadPoolSize;
	}

	public void setThreadPoolSize(int threadPoolSize) {
		this.threadPoolSize = threadPoolSize;
	}
}
