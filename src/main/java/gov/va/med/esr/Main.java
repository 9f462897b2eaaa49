package gov.va.med.esr;

import java.math.BigDecimal;
import java.util.Arrays;

import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import gov.va.med.esr.common.clock.AbstractClockProcess;
import gov.va.med.esr.common.util.EnvPropertyFileUtil;
import gov.va.med.fw.batchprocess.AbstractDataProcess;
import gov.va.med.fw.service.config.SingletonApplicationContext;

/**
 * The program's start: loads the application context and runs the process bean that the command line
 * names, with the remaining arguments as its input.
 * <pre>
 * Main                                   starts the context (makes or updates the database) and stops
 * Main &lt;batch process bean&gt; [file ...]     runs a batch process on its input files, if it reads any
 * Main &lt;clock process bean&gt; &lt;person id&gt; &lt;clock type&gt; [subject]   a clock that has fired
 * </pre>
 */
public class Main {
	public static final String CONTEXT = "classpath:applicationContext.xml";

	/**
	 * Environment properties and the MVI setting are loaded before the context is built. The
	 * context is then registered with SingletonApplicationContext so that code outside the bean
	 * graph can reach it.
	 */
	public static ConfigurableApplicationContext start() {
		EnvPropertyFileUtil.loadDeployEnvProperties();
		EnvPropertyFileUtil.setUseMVIProperty();
		ConfigurableApplicationContext context = new ClassPathXmlApplicationContext(CONTEXT);
		SingletonApplicationContext.getInstance().setSingletonContext(context);
		return context;
	}

	/**
	 * Here input is the command line after the bean name. A clock process needs at least a person
	 * id and a clock type. The person id must parse as a BigDecimal, or a NumberFormatException is
	 * thrown.
	 */
	public static void run(ConfigurableApplicationContext context, String beanName, String[] input) throws Exception {
		Object process = context.getBean(beanName);
		if (process instanceof AbstractDataProcess) {
			((AbstractDataProcess) process).executeProcess(input);
		} else if (process instanceof AbstractClockProcess) {
			if (input.length < 2) {
				throw new IllegalArgumentException("a clock process takes: <person id> <clock type> [subject]");
			}
			((AbstractClockProcess) process).processExpiredClock(new BigDecimal(input[0]), input[1],
					input.length > 2 ? input[2] : null);
		} else {
			throw new IllegalArgumentException(beanName + " is not a batch or clock process");
		}
	}

	public static void main(String[] args) throws Exception {
		ConfigurableApplicationContext context = start();
		try {
			// With no arguments, the context is only started and then closed.
			if (args.length > 0) {
				run(context, args[0], Arrays.copyOfRange(args, 1, args.length));
			}
		} finally {
			// The context is closed even when the process throws.
			context.close();
		}
	}
}
