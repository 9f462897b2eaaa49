/*
 * Recalculates one veteran's enrollment. For results in priority group 8 with subgroup B or D and
 * a verified status, it then copies the initial group, triggers letters, runs post events and
 * saves the person. Each stage writes a message to the JSP page, flushes the response and logs it.
 * While a stage runs, a FeedbackTask is scheduled with the configured delay as its period and
 * cancelled when the stage ends. The writer, response, status logger and services must all be set
 * before updateVeteran, since each is used without a null check.
 */
package gov.va.med.esr.common.batchprocess;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.lookup.EnrollmentPriorityGroup;
import gov.va.med.esr.common.model.lookup.EnrollmentPrioritySubGroup;
import gov.va.med.esr.common.model.lookup.EnrollmentStatus;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.rule.parameter.CommunicationsInputParameter;
import gov.va.med.esr.common.rule.service.CommunicationRuleService;
import gov.va.med.esr.common.rule.service.EligibilityEnrollmentRuleService;
import gov.va.med.esr.common.rule.service.EventRuleService;
import gov.va.med.esr.common.rule.service.RuleValidationService;
import gov.va.med.esr.common.util.CommonNameHelper;
import gov.va.med.esr.common.util.FeedbackTask;
import gov.va.med.esr.common.util.TimerFactory;
import gov.va.med.esr.service.PSDelegateService;
import gov.va.med.esr.service.PersonLockedException;
import gov.va.med.esr.service.PersonService;
import gov.va.med.fw.rule.RuleException;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.trigger.TriggerRouter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Timer;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

import org.apache.logging.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;

public class VeteranUpdaterProcessImpl implements BeanFactoryAware, VeteranUpdaterProcess
{
	/**
	 * This default is passed as the repeat period to scheduleTimerTask; setDelay replaces it.
	 */
	private int delay = 30000;
	private BeanFactory beanFactory;
	private Logger logStatus;
	private HttpServletResponse httpServletResponse;	
	private JspWriter jspWriter;
	private TimerFactory timerFactory;	
	private PSDelegateService psDelegateService;
	private EligibilityEnrollmentRuleService eligibilityEnrollmentRuleService;
	private CommunicationRuleService communicationRuleService;
	private TriggerRouter triggerRouter;
    private EventRuleService eventRuleService;
    private PersonService personService;
    private RuleValidationService ruleValidationService;

	public void setRuleValidationService(RuleValidationService ruleValidationService)
	{
		this.ruleValidationService = ruleValidationService;
	}

	public void setPersonService(PersonService personService)
	{
		this.personService = personService;
	}

	public void setBeanFactory(BeanFactory beanFactory) throws BeansException
	{
		this.beanFactory = beanFactory;		
	}
	
	/**
	 * This and setResponse both assign the same field, so whichever is called last wins.
	 */
	@Override
	public void setHttpServletResponse(HttpServletResponse httpServletResponse)
	{
		this.httpServletResponse = httpServletResponse;		
	}	

	public void setEligibilityEnrollmentRuleService(EligibilityEnrollmentRuleService eligibilityEnrollmentRuleService)
	{
		this.eligibilityEnrollmentRuleService = eligibilityEnrollmentRuleService;
	}

	public void setCommunicationRuleService(CommunicationRuleService communicationRuleService)
	{
		this.communicationRuleService = communicationRuleService;
	}

	public void setTriggerRouter(TriggerRouter triggerRouter)
	{
		this.triggerRouter = triggerRouter;
	}

	public void setEventRuleService(EventRuleService eventRuleService)
	{
		this.eventRuleService = eventRuleService;
	}	
	
	public void setPsDelegateService(PSDelegateService psDelegateService) 
	{
		this.psDelegateService = psDelegateService;
	}

	public void setTimerFactory(TimerFactory timerFactory)
	{
		this.timerFactory = timerFactory;
	}

	public void setLogStatus(Logger logStatus)
	{
		this.logStatus = logStatus;
	}

	@Override
	public void setResponse(HttpServletResponse httpServletResponse)
	{
		this.httpServletResponse = httpServletResponse;		
	}	

	@Override
	public void setJspWriter(JspWriter jspWriter)
	{
		this.jspWriter = jspWriter;		
	}	

	
	@Override
	public void updateVeteran(BigDecimal personId, String vpid, int indexOfPersonInResultSet) throws UnexpectedEnrollmentException, PersonLockedException, ServiceException, IOException, RuleException, UnexpectedEnrollmentStatusException
	{
		
		Timer timer = null;
		
		try
		{
			
			
			PersonEntityKey personEntityKey = CommonEntityKeyFactory.createPersonIdEntityKey(personId);
			
			Person personToProcess = personService.getPerson(personEntityKey);			
			
			// For example, index 0 with person id 42 is shown as "Processing veteran: 1 with
			// person id: 42".
			String processingVeteranMessage="Processing veteran: " + (indexOfPersonInResultSet + 1) + " with person id: " + personId + " and vpid: " + vpid;
		    jspWriter.println("<br/>" + processingVeteranMessage);
		    // Flushing before the long rule call sends the message to the browser right away
		    // instead of leaving it buffered.
		    httpServletResponse.flushBuffer();		
		    logStatus.info(CommonNameHelper.encode(processingVeteranMessage));
		    FeedbackTask feedbackTask = new FeedbackTask(jspWriter, httpServletResponse, ".");
		    timer = timerFactory.scheduleTimerTask(feedbackTask, 0, delay);
	        // Letters are deliberately not triggered here; they are triggered explicitly later,
	        // only for cases that pass the group checks.
	        Person calculatedPerson = eligibilityEnrollmentRuleService.determineEnrollmentNoTriggerLetters(personToProcess);	        
	        timer.cancel();

	        
	        // All later checks and the save use this recalculated person, while personToProcess is
	        // kept unchanged as the pristine copy for the communications rules.
	        EnrollmentDetermination calculatedEnrollmentDetermination = calculatedPerson.getEnrollmentDetermination();

	        
	        
	        // veterans in priority group 8E or 8G are left unchanged
	        if (((calculatedEnrollmentDetermination.getPriorityGroup().getCodeObject()!= EnrollmentPriorityGroup.GROUP_8) || 
	        	 (calculatedEnrollmentDetermination.getPrioritySubGroup().getCodeObject()!= EnrollmentPrioritySubGroup.SUBGROUP_E) ) &&
	        	((calculatedEnrollmentDetermination.getPriorityGroup().getCodeObject()!= EnrollmentPriorityGroup.GROUP_8) || 
	    		 (calculatedEnrollmentDetermination.getPrioritySubGroup().getCodeObject()!= EnrollmentPrioritySubGroup.SUBGROUP_G) ))
	        		
	        {
	        	// Reached only when the result is not 8E or 8G. Group 8 with subgroup B or D
	        	// continues, and any other group or subgroup throws; for example, group 7 throws
	        	// UnexpectedEnrollmentException.
	        	if((calculatedEnrollmentDetermination.getPriorityGroup().getCodeObject()== EnrollmentPriorityGroup.GROUP_8) && 
   				(((calculatedEnrollmentDetermination.getPrioritySubGroup().getCodeObject()== EnrollmentPrioritySubGroup.SUBGROUP_B) ||
   				(calculatedEnrollmentDetermination.getPrioritySubGroup().getCodeObject()== EnrollmentPrioritySubGroup.SUBGROUP_D)) ) )
	        	{
	        		// A result of 8B or 8D must also have verified status; for example, 8D with
	        		// any other status throws UnexpectedEnrollmentStatusException and nothing is
	        		// saved.
	        		if(calculatedEnrollmentDetermination.getEnrollmentStatus().getCodeObject() != EnrollmentStatus.CODE_VERIFIED)
	        		{
	        			throw new UnexpectedEnrollmentStatusException();
	        		}
	        	}
	        	else
	        	{
	        		throw new UnexpectedEnrollmentException();
	        	}

	        	// The initial priority group and subgroup are set to the recalculated values
	        	// before letters are triggered and the person is saved.
	        	calculatedEnrollmentDetermination.setInitialPriorityGroup(calculatedEnrollmentDetermination.getPriorityGroup());
	        	calculatedEnrollmentDetermination.setInitialPrioritySubGroup(calculatedEnrollmentDetermination.getPrioritySubGroup());

	        
	        
	        
	        	String triggerLettersMessage = "Triggering letters";
	        	jspWriter.println("<br/>" + triggerLettersMessage);
	        	httpServletResponse.flushBuffer();		
	        	logStatus.info(triggerLettersMessage);
	        	feedbackTask = new FeedbackTask(jspWriter, httpServletResponse, ".");
	        	timer = timerFactory.scheduleTimerTask(feedbackTask, 0, delay);
	        
	        	communicationRuleService.triggerAutomaticLetters(calculatedPerson, null, false, null);        
	        
	        	// The parameter object is fetched by name from the BeanFactory supplied through
	        	// setBeanFactory.
	        	CommunicationsInputParameter communicationsInput = (CommunicationsInputParameter)beanFactory.getBean("communicationsRuleParameter");
	        	communicationsInput.setResultData(calculatedPerson);
	        	// Incoming and result data are both the recalculated person, while pristine data
	        	// is the person as loaded, so the rules can compare the before and after states.
	        	communicationsInput.setIncomingData(calculatedPerson); //IMPORTANT!
	        	communicationsInput.setPristineData(personToProcess);
	        	communicationsInput.trigger623RLetter();
	        
	        	// The trigger router then processes this parameter, including the 623R letter
	        	// trigger set just above.
	        	triggerRouter.processTriggerAware(communicationsInput);
	        	timer.cancel();

			
	        	String processingEventsMessage="Processing events and messages";
	        	jspWriter.println("<br/>" + processingEventsMessage);
	        	httpServletResponse.flushBuffer();		
	        	logStatus.info(processingEventsMessage);
	        	feedbackTask = new FeedbackTask(jspWriter, httpServletResponse, ".");
	        	timer = timerFactory.scheduleTimerTask(feedbackTask, 0, delay);			
	        	eventRuleService.handleCommonPostEvents(calculatedPerson, false);
	        	timer.cancel();				
		    
		    
	        	String savingVeteranMessage="Saving veteran to database";
	        	jspWriter.println("<br/>" + savingVeteranMessage);
	        	httpServletResponse.flushBuffer();		
	        	logStatus.info(savingVeteranMessage);
	        	feedbackTask = new FeedbackTask(jspWriter, httpServletResponse, ".");
	        	timer = timerFactory.scheduleTimerTask(feedbackTask, 0, delay);		    
	        	// The save happens only after letters and events have run, so an exception in an
	        	// earlier stage leaves the person unsaved.
	        	personService.save(calculatedPerson);			    	
	        	timer.cancel();
	        }
		}
		finally
		{
			// This cancels whichever feedback timer was active when an exception left a stage
			// early, so no task keeps writing to the page afterwards.
			if (timer != null)
			{
				timer.cancel();
			}
		}
	}
	
	
	@Override
	public void setDelay(int delay)
	{
		// Affects only timers scheduled after this call.
		this.delay = delay;
	}	
	
}
