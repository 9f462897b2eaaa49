package gov.va.med.esr.service;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Generates unique identifiers (e.g. HL7 message control ids): the current time to the second
 * (yyyyMMddHHmmss) followed by a six-digit counter that wraps at one million, 20 characters in all.
 * Unique within one process while fewer than a million ids are made per second.
 */
public class UniqueIdentifierGenerator
{
	private final AtomicLong counter = new AtomicLong();

	public String generate()
	{
		// The counter is shared by all calls; for example, the 1,000,001st call gives 000000
		// again.
		long next = counter.getAndIncrement() % 1000000L;
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe.
		String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		return time + String.format("%06d", next);
	}
}
