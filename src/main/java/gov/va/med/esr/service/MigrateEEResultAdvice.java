/*
 * An AOP MethodInterceptor that runs the advised call, which must return an EEResult. When the
 * result is marked calculated, it compares the Person cached under the result's person key with
 * the updated Person. Enrollment determination and service connection award are compared with
 * isModelPropertiesEqual using the configured property set id; the current income tests are
 * compared by presence, type and two statuses. On any difference it sets eeChange true and copies
 * the cached bulletin, letter and person trigger events onto the result. Otherwise it clears the
 * trigger event cache and sets eeChange false. afterPropertiesSet requires all four collaborators
 * to be set.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.ee.ServiceConnectionAward;
import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.common.model.financials.IncomeTestStatus;
import gov.va.med.esr.common.model.lookup.IncomeTestType;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.trigger.BulletinTriggerEvent;
import gov.va.med.esr.service.trigger.LetterTriggerEvent;
import gov.va.med.esr.service.trigger.PersonTriggerEvent;
import gov.va.med.fw.cache.EntityCacheManager;
import gov.va.med.fw.cache.TriggerEventCacheManager;
import gov.va.med.fw.model.AbstractEntity;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.trigger.TriggerEvent;

import java.util.Iterator;
import java.util.Set;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.commons.lang.Validate;

/** Advice that compares the incoming person data (stored in the cache)
 *  to the updated Person entity to determine if the EE calculation
 *  should be counted as "changed".
 * */
public class MigrateEEResultAdvice extends AbstractComponent implements MethodInterceptor{
	
    /**
     * Supplies the incoming Person. invoke dereferences the cached item without a null check, so
     * every calculated result needs an entry under its person key.
     */
    private EntityCacheManager entityCacheManager;

    /**
     * Holds the trigger events gathered during the advised call. They are read when EE data
     * changed and removed when it did not.
     */
    private TriggerEventCacheManager triggerEventCacheManager;

    private PersonHelperService personHelperService;

    /**
     * Passed to isModelPropertiesEqual to select which model properties take part in the
     * comparison.
     */
    private String modelPropertiesSetId;
	
    public MigrateEEResultAdvice() {
        
    }

    public Object invoke(MethodInvocation invocation) throws Throwable {
        
    	// proceed runs the target first; results that are not calculated are returned untouched,
    	// with eeChange left as the target set it.
    	EEResult result = (EEResult) invocation.proceed();
        
        /* Check if the EE calculated something.. otherwise skip the change comparison
        */ 
        if(result.isCalculated()) {     
        	Person incomingPerson = (Person) entityCacheManager.getItem(result.getPersonEntityKey());
        	Person resultPerson = result.getUpdatedPerson();
            
            EnrollmentDetermination  incomingEnrollmentDetermation = incomingPerson.getEnrollmentDetermination();
            EnrollmentDetermination  resultEnrollmentDetermation = resultPerson.getEnrollmentDetermination();
            
            ServiceConnectionAward incomingSCA = incomingPerson.getServiceConnectionAward();
            ServiceConnectionAward resultSCA = resultPerson.getServiceConnectionAward();
    
            /* Check for changes in the EE related entities
               Enrollment Determination, Service Connection Award, and Income Test
            */ 
            if(
                didAbstractEntityChange(incomingEnrollmentDetermation, resultEnrollmentDetermation) ||
                didAbstractEntityChange( incomingSCA, resultSCA)  ||
                didIncomeTestDataChange(incomingPerson, resultPerson)
            ) {
            	
                if(logger.isInfoEnabled()) {
                    logger.info("EE data changed for Person: " + result.getPersonEntityKey().getKeyValueAsString());
                }
    
                result.setEeChange(true);
    
                // add the cached trigger events (bulletins, letters, HL7 messages) to the result
                Set triggerEvents = triggerEventCacheManager.getTriggerEvents();
                // A null event set is treated as empty. These events are only read here, not
                // removed from the cache.
                Iterator itr = (triggerEvents != null) ? triggerEvents.iterator() : null;
                TriggerEvent event = null;
                while(itr != null && itr.hasNext()) {
                    event = (TriggerEvent)itr.next();

                    // Events of any other type are ignored, and each event is added to at most one
                    // list, chosen by the first matching type check.
                    if(event instanceof BulletinTriggerEvent) {
                        result.addBulletinTriggerEvent((BulletinTriggerEvent)event);
                    } else if(event instanceof LetterTriggerEvent) {
                        result.addLetterTriggerEvent((LetterTriggerEvent)event);
                    } else if(event instanceof PersonTriggerEvent) {
                        result.addHL7MessageTriggerEvent((PersonTriggerEvent)event);
                    }
                }
            } else {
                if(logger.isInfoEnabled()) {
                    logger.info("EE data did NOT change for Person: " + result.getPersonEntityKey().getKeyValueAsString());
                }

                // On this branch the cached events are dropped, so none of them reaches the
                // result.
                triggerEventCacheManager.removeTriggerEvents();
                result.setEeChange(false);
            }
        }

        return result;
    }
    
    /**
     * allow for null values and compare for changes
     * @param incoming
     * @param result
     * @return
     */
    private boolean didAbstractEntityChange(AbstractEntity incoming, AbstractEntity result) {

        // Cases: both null gives false; incoming null with result non-null gives true; a non-null
        // incoming leaves the verdict to isModelPropertiesEqual, which receives result even when
        // it is null.
        boolean changed = false;

        if(incoming == null && result != null) {
            changed = true;
        } else if(incoming != null && !incoming.isModelPropertiesEqual(result, modelPropertiesSetId)) {
            changed = true;
        }

        if(changed && logger.isInfoEnabled()) {
            // Names the class of result, or of incoming when result is null.
            logger.info("EE data changed for class: " + (result != null ? result : incoming).getClass().getName());
        }

        return changed;
    }

    /** Compares the current income tests of both persons: their presence,
      * type and the co-pay exemption and means test statuses.
     */
    private boolean didIncomeTestDataChange(Person incomingPerson, Person calculatedPerson) {
        // if either current income tests is null.. return true
        boolean changed = false;

        // personHelperService decides which income test counts as current for each person.
        IncomeTest incomingCurrentIncomeTest = personHelperService.getCurrentIncomeTest(incomingPerson);
        IncomeTest calculatedCurrentIncomeTest = personHelperService.getCurrentIncomeTest(calculatedPerson);

        // A current test on only one side counts as a change, for example a test on the incoming
        // person and none after calculation.
        if((incomingCurrentIncomeTest != null && calculatedCurrentIncomeTest == null) || (incomingCurrentIncomeTest == null && calculatedCurrentIncomeTest != null)) {
            changed = true;
        }

        if(!changed && incomingCurrentIncomeTest != null && calculatedCurrentIncomeTest != null) {
            
            // check the income test type
            if(!incomingCurrentIncomeTest.getType().equals(calculatedCurrentIncomeTest.getType())) {
                changed = true;
            } else {
                // check income Test status means test and copay exempt
                IncomeTestStatus incomingCopayExemptionStatus = incomingCurrentIncomeTest.getIncomeTestStatus(IncomeTestType.CODE_CO_PAY_EXEMPTION_TEST);
                IncomeTestStatus incomingMeansTestStatus = incomingCurrentIncomeTest.getIncomeTestStatus(IncomeTestType.CODE_MEANS_TEST);

                IncomeTestStatus resultCopayExemptionStatus = calculatedCurrentIncomeTest.getIncomeTestStatus(IncomeTestType.CODE_CO_PAY_EXEMPTION_TEST);
                IncomeTestStatus resultMeansTestStatus = calculatedCurrentIncomeTest.getIncomeTestStatus(IncomeTestType.CODE_MEANS_TEST);

                // This guard needs both statuses present, so the inner one-sided branches never
                // match. A co-pay exemption status on only one side is therefore not counted as a
                // change; only unequal non-null statuses are.
                if(incomingCopayExemptionStatus != null && resultCopayExemptionStatus != null) {
                    if((incomingCopayExemptionStatus != null && resultCopayExemptionStatus == null) || (incomingCopayExemptionStatus == null && resultCopayExemptionStatus != null)) {
                        changed = true;
                    } else if(!incomingCopayExemptionStatus.equals(resultCopayExemptionStatus)) {
                        changed = true;
                    }
                }

                // Checked only if the co-pay comparison found nothing, with the same both-present
                // rule.
                if(!changed && incomingMeansTestStatus != null && resultMeansTestStatus != null) {
                    if((incomingMeansTestStatus != null && resultMeansTestStatus == null) || (incomingMeansTestStatus == null && resultMeansTestStatus != null)) {
                        changed = true;
                    } else if(!incomingMeansTestStatus.equals(resultMeansTestStatus)) {
                        changed = true;
                    }
                }
            }
        }
        
        if(changed && logger.isInfoEnabled()) {
            logger.info("EE data changed for IncomeTest data");
        }

        return changed;
    }

    /**
     * @return Returns the entityCacheManager.
     */
    public EntityCacheManager getEntityCacheManager() {
        return entityCacheManager;
    }

    /**
     * @param entityCacheManager The entityCacheManager to set.
     */
    public void setEntityCacheManager(EntityCacheManager entityCacheManager) {
        this.entityCacheManager = entityCacheManager;
    }
	
    /**
     * @return Returns the triggerEventCacheManager.
     */
    public TriggerEventCacheManager getTriggerEventCacheManager() {
        return triggerEventCacheManager;
    }

    /**
     * @param triggerEventCacheManager The triggerEventCacheManager to set.
     */
    public void setTriggerEventCacheManager(TriggerEventCacheManager triggerEventCacheManager) {
        this.triggerEventCacheManager = triggerEventCacheManager;
    }
    
    @Override
    public void afterPropertiesSet() {
        // Validate.notNull throws IllegalArgumentException with the given message when a
        // collaborator is missing.
        Validate.notNull(entityCacheManager, "entityCacheManager is required");
        Validate.notNull(triggerEventCacheManager, "triggerEventCacheManager is required");
        Validate.notNull(personHelperService, "personHelperService is required");
        Validate.notNull(modelPropertiesSetId, "modelPropertiesSetId is required");
    }

    /**
     * @return Returns the modelPropertiesSetId.
     */
    public String getModelPropertiesSetId() {
        return modelPropertiesSetId;
    }

    /**
     * @param modelPropertiesSetId The modelPropertiesSetId to set.
     */
    public void setModelPropertiesSetId(String modelPropertiesSetId) {
        this.modelPropertiesSetId = modelPropertiesSetId;
    }

    /**
     * @return Returns the personHelperService.
     */
    public PersonHelperService getPersonHelperService() {
        return personHelperService;
    }

    /**
     * @param personHelperService The personHelperService to set.
     */
    public void setPersonHelperService(PersonHelperService personHelperService) {
        this.personHelperService = personHelperService;
    }
}
