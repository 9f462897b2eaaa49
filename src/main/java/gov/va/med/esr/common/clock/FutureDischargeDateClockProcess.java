/*
 * Handles a fired future-discharge-date clock for one person. processClock loads the person and
 * takes the first future-discharge history record of the person's HEC military service site
 * record. It then looks for a service episode whose branch code and start date equal that record's
 * branch code and service entry date. A match, or a discharge date more than 91 days past, leads
 * to an eligibility assessment; otherwise the military service broker is queried and the clock is
 * started again so the check repeats on a later firing.
 */
package gov.va.med.esr.common.clock;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.ee.MilitaryServiceEpisode;
import gov.va.med.esr.common.model.ee.fdd.FutureDischargeHistory;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.util.CommonNameHelper;
import gov.va.med.esr.service.EligibilityEnrollmentService;
import gov.va.med.esr.service.FutureDischargeDateService;
import gov.va.med.esr.service.MessagingService;
import gov.va.med.esr.service.PersonService;
import gov.va.med.esr.service.ScheduledTaskService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class FutureDischargeDateClockProcess extends AbstractClockProcess{
    
    /**
     * Injected collaborators: personService and futureDischargeDateService are used on every run,
     * eligibilityEnrollmentService when an assessment is made, and messagingService with
     * scheduledTaskService only on the broker-query path.
     */
    private PersonService personService = null;
    private MessagingService messagingService = null;
    private EligibilityEnrollmentService eligibilityEnrollmentService = null;
    private FutureDischargeDateService futureDischargeDateService = null;
    private ScheduledTaskService scheduledTaskService;
    
    /**
     * Every failure, including the missing-history exception thrown below, reaches the caller;
     * the clock is then not restarted.
     */
    protected void processClock(BigDecimal personId, String clockType, String subject) throws Exception {
        logger.info(clockType + "******** FutureDischargeDateClockProcess.processClock activated ********"+personId + " * " + subject);
        PersonEntityKey key = CommonEntityKeyFactory.createPersonIdEntityKey(personId);
        // The person, its military service and its HEC site record are dereferenced below without
        // null checks, so a person lacking any of them ends the run with a NullPointerException.
        Person person = getPersonService().getPerson(key); 
        try{
            //check the history if the separation date is in the future, there will be record for us
            //to work with otherwise there is something wrong
            List<FutureDischargeHistory> historyList = getFutureDischargeDateService().
                getFutureDischargeFromHistoryByMilitaryServiceId(
                        person.getMilitaryService().getHECMilitaryServiceSiteRecord().getEntityKey());
            FutureDischargeHistory fddHistory = null;
            if(!historyList.isEmpty()){
                if(historyList.size()>0){
                    //only the first history record is used
                    fddHistory = historyList.get(0); 
                }
            }
            // An empty history list ends the run here, so neither an assessment nor a broker query
            // takes place.
            if(fddHistory==null){
                logger.warn("couldn't not find the future discharge date record in the history");
                throw new Exception("couldn't not find the future discharge date record in the history");
            }
            
            logger.info("fddHistory: "+CommonNameHelper.encode(fddHistory.toString()));
            logger.info("look for the separation date...");
            //go through the episodes for future separation date 
            Set<MilitaryServiceEpisode> episodes = person.getMilitaryService()
                .getHECMilitaryServiceSiteRecord().getMilitaryServiceEpisodes();
            Iterator<MilitaryServiceEpisode> itr = episodes.iterator();
            MilitaryServiceEpisode episode;
            // Only the first episode that passes both tests triggers an assessment and returns;
            // later episodes in the set are not examined.
            while(itr.hasNext()){
                episode = itr.next();
                logger.info("episode: "+episode);
                // A null service branch, branch code or start date on an episode throws
                // NullPointerException here.
                if(episode.getServiceBranch().getCode().equals(fddHistory.getServiceBranch().getCode()) && 
                   episode.getStartDate().equals(fddHistory.getServiceEntryDate())){
                    logger.info("Same branch and service entry date. found the matching separation date");
                    logger.info("Triggering the Determine Eligibility Use Case...");
                    // The assessed person returned here is only logged, and this path returns
                    // without starting the clock again.
                    Person calculatedPerson = getEligibilityEnrollmentService().assessEEImpact(person);                    
                    logger.debug("Done triggering the Determine Eligibility Use Case "+calculatedPerson);
                    return;
                }
            }
            //no matching episode: within 91 days query the broker again and restart the clock,
            //otherwise determine eligibility without a separation date
            
            long daysInHistory = getDateDiff(fddHistory.getFutureDischargeDate().getDate(), new Date(), TimeUnit.DAYS);
            logger.info("daysInHistory: " + daysInHistory);
            // Example: a discharge date 30 days ahead gives -30 and one 91 days past gives 91,
            // both taking the broker branch; 92 days past gives 92 and falls through to the
            // assessment.
            if(daysInHistory <= 91){
                logger.info("Querying the military service broker for the personId "+personId);
                getMessagingService().processTriggerBroker(person);
                logger.info("Done querying the military service broker");
                //set the clock for the future discharge date to trigger this again
                logger.info("Setting this FDD clock to trigger after 7 days...");
                // Starting the clock again after the broker query lets a later firing repeat the
                // episode match.
                getScheduledTaskService().startFutureDischargeDateClock(person);
                return;
            }
            logger.info("No separation date received within 91 days. Triggering the Determine Eligibility Use Case...");
            Person calculatedPerson = getEligibilityEnrollmentService().assessEEImpact(person);                    
            logger.debug("Done triggering the Determine Eligibility Use Case "+calculatedPerson);
            
     
        }catch(Exception e){
            throw e;
        }
    }
    
    /**
     * Returns date2 minus date1 in whole days, using a fixed 86,400,000 ms day and integer
     * division that truncates toward zero: 36 hours later gives 1 and 36 hours earlier gives -1. A
     * null date throws NullPointerException.
     */
    public static long getDateDiff(Date date1, Date date2, TimeUnit timeUnit) {
        long diffInMillies = date2.getTime() - date1.getTime();
        return diffInMillies / (24 * 60 * 60 * 1000);
    }
    
    

    /**
     * Only the FDD_7TH_DAY_FOR_90_DAYS_CLOCK name is recognised; any other string, null included,
     * maps to null.
     */
    protected Clock.Type convertStrToClockType(String type) {
        if (Clock.Type.FDD_7TH_DAY_FOR_90_DAYS_CLOCK.getName().equals(type)){
            return Clock.Type.FDD_7TH_DAY_FOR_90_DAYS_CLOCK;
         }      
        return null;
    }

    public PersonService getPersonService() {
        return personService;
    }

    public void setPersonService(PersonService personService) {
        this.personService = personService;
    }

    public MessagingService getMessagingService() {
        return messagingService;
    }

    public void setMessagingService(MessagingService messagingService) {
        this.messagingService = messagingService;
    }

    public EligibilityEnrollmentService getEligibilityEnrollmentService() {
        return eligibilityEnrollmentService;
    }

    public void setEligibilityEnrollmentService(
            EligibilityEnrollmentService eligibilityEnrollmentService) {
        this.eligibilityEnrollmentService = eligibilityEnrollmentService;
    }
    
    public FutureDischargeDateService getFutureDischargeDateService() {
        return futureDischargeDateService;
    }

    public void setFutureDischargeDateService(FutureDischargeDateService futureDischargeDateService) {
        this.futureDischargeDateService = futureDischargeDateService;
    }
    
    /**
     * Public entry that runs processClock directly with the given arguments and lets its
     * exceptions through to the caller.
     */
    public void testClock(BigDecimal personId, String clockType, String subject) throws Exception {
        this.processClock(personId, clockType, subject);    
    }

    public ScheduledTaskService getScheduledTaskService() {
        return scheduledTaskService;
    }

    public void setScheduledTaskService(ScheduledTaskService scheduledTaskService) {
        this.scheduledTaskService = scheduledTaskService;
    }
    
}
