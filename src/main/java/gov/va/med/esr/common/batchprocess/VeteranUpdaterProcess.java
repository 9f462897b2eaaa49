/*
 * Contract for recalculating and saving one veteran's enrollment while showing progress on a web
 * page. Callers set the servlet response and JSP writer, and optionally the feedback delay, before
 * calling updateVeteran.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.service.PersonLockedException;
import gov.va.med.fw.rule.RuleException;
import gov.va.med.fw.service.ServiceException;

import java.io.IOException;
import java.math.BigDecimal;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

public interface VeteranUpdaterProcess 
{
	public void setHttpServletResponse(HttpServletResponse httpServletResponse);
	public void setResponse(HttpServletResponse httpServletResponse);
	public void setJspWriter(JspWriter jspWriter);
	/**
	 * indexOfPersonInResultSet is zero-based; it is shown to the user plus one.
	 */
	public void updateVeteran(BigDecimal personId, String vpid, int indexOfPersonInResultSet) throws UnexpectedEnrollmentException, PersonLockedException, RuleException, ServiceException, IOException, RuleException, UnexpectedEnrollmentStatusException;
	public void setDelay(int delay);
}
