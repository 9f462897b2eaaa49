package gov.va.med.esr.common.batchprocess;

import java.io.Serializable;

/**
 * Outcome of converting a person's appointments (PersonService.processAppointmentConversion).
 */
public class AppointmentConversionResult implements Serializable {

	/**
	 * The class carries no state, and its serial version stays fixed.
	 */
	private static final long serialVersionUID = 1L;
}
