/*
 * Reacts to a fired IP clock by mapping its type name to a Clock.Type and handing the person id,
 * type and subject to CommsLogService: the 365-day clock closes the application process, and the
 * 4-day and 30-day clocks process pending application requests.
 */
package gov.va.med.esr.common.clock;

import gov.va.med.esr.service.CommsLogService;
import gov.va.med.esr.service.PersonService;

import java.math.BigDecimal;

public class IPClockProcess extends AbstractClockProcess{
    
    private CommsLogService commsLogService = null;
	private PersonService personService = null;

    protected void processClock(BigDecimal personId, String clockType, String subject) throws Exception {
	    
        logger.info("The following clock woke up: "+clockType+" for person id: "+personId);
        
        Clock.Type firedClockType = convertStrToClockType(clockType);
        
        //decide based on the clock type what to do
        if (Clock.Type.IP_365_DAY_CLOCK.getName().equals(firedClockType.getName())){
		    //365 day clock: close the application process
			getCommsLogService().closeApplicationProcess(personId, firedClockType, subject);
		}else {
	        //other clocks: process the pending application requests
	        getCommsLogService().processPendingApplicationRequests(personId, firedClockType, subject);
	    }
	    
    }

    /**
     * Recognises three names, the 4, 30 and 365 day IP clocks; anything else, null included, maps
     * to null.
     */
    protected Clock.Type convertStrToClockType(String type) {
      if (Clock.Type.IP_4_DAY_CLOCK.getName().equals(type)){
         return Clock.Type.IP_4_DAY_CLOCK;
      }
      else if (Clock.Type.IP_30_DAY_CLOCK.getName().equals(type)){
          return Clock.Type.IP_30_DAY_CLOCK;
       }
      else if (Clock.Type.IP_365_DAY_CLOCK.getName().equals(type)){
          return Clock.Type.IP_365_DAY_CLOCK;
       }
      return null;
    }
	
	public CommsLogService getCommsLogService() {
        return commsLogService;
    }
    
    public void setCommsLogService(CommsLogService commsLogService) {
        this.commsLogService = commsLogService;
    }

	public PersonService getPersonService() {
		return personService;
	}

	public void setPersonService(PersonService personService) {
		this.personService = personService;
	}
}
