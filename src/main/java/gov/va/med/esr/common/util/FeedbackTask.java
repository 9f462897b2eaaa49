package gov.va.med.esr.common.util;

import java.io.IOException;
import java.util.TimerTask;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Timer task that keeps a long-running page request alive: on each run it writes its message to the
 * page and flushes the response, so the user sees progress.
 */
public class FeedbackTask extends TimerTask {

	private static final Logger logger = LogManager.getLogger(FeedbackTask.class);

	private final JspWriter jspWriter;
	private final HttpServletResponse response;
	private final String message;

	public FeedbackTask(JspWriter jspWriter, HttpServletResponse response, String message) {
		this.jspWriter = jspWriter;
		this.response = response;
		this.message = message;
	}

	public void run() {
		try {
			// Either target may be null, and each is written only when present.
			if (jspWriter != null) {
				jspWriter.print(message);
				jspWriter.flush();
			}
			if (response != null) {
				// flushBuffer commits the response, so the headers go out with the first message.
				response.flushBuffer();
			}
		} catch (IOException e) {
			// the client went away: no more feedback is needed
			logger.debug("Unable to write feedback, cancelling the task", e);
			// This stops only this task from running again; the timer itself stays the caller's to
			// cancel.
			cancel();
		}
	}
}
