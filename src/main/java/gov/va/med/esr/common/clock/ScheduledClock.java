package gov.va.med.esr.common.clock;

import gov.va.med.fw.model.AbstractKeyedEntity;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A started per-person clock: when fireDate comes, the clock process of its type is run with the
 * person id, the type's name and the subject.
 */
public class ScheduledClock extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	private BigDecimal personId;
	private String clockType;
	private String subject;
	private Date fireDate;

	protected ScheduledClock() {
	}

	public ScheduledClock(BigDecimal personId, Clock.Type type, String subject, Date startDate) {
		this.personId = personId;
		this.clockType = type.getName();
		this.subject = subject;
		// 24L makes the product a long: 365 days is 31,536,000,000 ms, past int's range. The
		// offset counts fixed 24-hour days, not calendar days.
		this.fireDate = new Date(startDate.getTime() + type.getDurationInDays() * 24L * 60 * 60 * 1000);
	}
}
