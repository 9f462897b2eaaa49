/*
 * Starts the program once per JVM and shares its context among all test classes, so data saved by
 * one test stays visible to the tests that run after it.
 */
package gov.va.med.esr;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.springframework.context.ConfigurableApplicationContext;

/** Tests through the program's own context, on an in-memory H2 database shared by the test run. */
public abstract class ContextTestSupport {
	protected static ConfigurableApplicationContext context;

	@BeforeClass
	public static void startContext() {
		// The context is static, so only the first test class pays for startup and later ones
		// reuse it.
		if (context == null) {
			// Set before Main.start. DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive even
			// while no connection is open.
			System.setProperty("jdbc.url", "jdbc:h2:mem:esr;MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;DB_CLOSE_DELAY=-1");
			try {
				System.setProperty("data.dir", Files.createTempDirectory("esr-data").toString());
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			context = Main.start();
		}
	}

	@SuppressWarnings("unchecked")
	protected static <T> T bean(String name) {
		// Unchecked cast, so the caller's target type decides, and a mismatch fails with
		// ClassCastException at the assignment.
		return (T) context.getBean(name);
	}
}
