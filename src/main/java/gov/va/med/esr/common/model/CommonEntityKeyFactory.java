/*
 * Static factory for entity keys. Person keys wrap an id in PersonIdEntityKeyImpl and VPID keys
 * wrap a string in VPIDEntityKeyImpl. Most other methods turn a decimal string into a BigDecimal
 * and pass it with one model class to EntityKeyFactory.createEntityKey, so they differ only in the
 * class they supply. Keys from the external person service are converted the same way, one at a
 * time or as a set.
 */
package gov.va.med.esr.common.model;

import gov.va.med.esr.common.model.ccn.CCNContractor;
import gov.va.med.esr.common.model.ccn.CCNRegion;
import gov.va.med.esr.common.model.ccn.CCNServiceLogEntry;
import gov.va.med.esr.common.model.comms.CommsLogEntry;
import gov.va.med.esr.common.model.comms.HandBookMailQueue;
import gov.va.med.esr.common.model.ee.ConflictExperience;
import gov.va.med.esr.common.model.ee.EGTSetting;
import gov.va.med.esr.common.model.ee.MilitaryServiceEpisode;
import gov.va.med.esr.common.model.ee.PrisonerOfWar;
import gov.va.med.esr.common.model.ee.PurpleHeart;
import gov.va.med.esr.common.model.ee.SHAD;
import gov.va.med.esr.common.model.financials.DependentFinancials;
import gov.va.med.esr.common.model.financials.SpouseFinancials;
import gov.va.med.esr.common.model.hbp.HealthBenefitPlanName;
import gov.va.med.esr.common.model.lookup.HandBookMailStatusType;
import gov.va.med.esr.common.model.lookup.RegistryType;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.party.Email;
import gov.va.med.esr.common.model.party.Phone;
import gov.va.med.esr.common.model.person.Association;
import gov.va.med.esr.common.model.person.Dependent;
import gov.va.med.esr.common.model.person.PersonMergeInfo;
import gov.va.med.esr.common.model.person.PersonUnmergeInfo;
import gov.va.med.esr.common.model.person.PreferredFacility;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.esr.common.model.person.Spouse;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKeyImpl;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.esr.common.model.person.id.VPIDEntityKeyImpl;
import gov.va.med.esr.common.model.report.CompletedReport;
import gov.va.med.esr.common.model.report.ReportSetup;
import gov.va.med.esr.common.model.report.SimpleCompletedReport;
import gov.va.med.esr.common.model.security.ESRUserPrincipalImpl;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.EntityKeyFactory;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CommonEntityKeyFactory
{   
    private CommonEntityKeyFactory()
    {  /* Can't be instantiated */ }
    
    /**
     * Overload for a BigDecimal id; Java picks it over the Serializable one whenever the
     * argument's static type is BigDecimal, and both build the same implementation class.
     */
    public static PersonIdEntityKey createPersonIdEntityKey(final BigDecimal id)
    {
    	return new PersonIdEntityKeyImpl(id);
    }
    
    /**
     * Accepts any Serializable id and hands it to PersonIdEntityKeyImpl without conversion.
     */
    public static PersonIdEntityKey createPersonIdEntityKey(final Serializable id)
    {
    	return new PersonIdEntityKeyImpl(id);
    }

    public static VPIDEntityKey createVPIDEntityKey(final String VPID)
    {
    	return new VPIDEntityKeyImpl(VPID);
    }
    
    /**
     * Unwraps the VPID string from the external service's key type so the result is this module's
     * VPIDEntityKey; a null argument throws NullPointerException.
     */
    public static VPIDEntityKey createVPIDEntityKey(final gov.va.med.esr.service.external.person.VPIDEntityKey VPID)
    {
    	return new VPIDEntityKeyImpl(VPID.getVPID());
    }
    

    /**
     * The id string is parsed with new BigDecimal, so "00042" becomes 42, while null throws
     * NullPointerException and a blank, space-padded or non-numeric string throws
     * NumberFormatException; every method below that takes a String id parses it the same way.
     */
    public static EntityKey createCommsLogEntryEntityKey(
            final String id) {
        return EntityKeyFactory.createEntityKey(new BigDecimal(id), CommsLogEntry.class);
    }
    
    public static EntityKey createHandBookMailStatusTypeEntityKey(final String id) {
        return EntityKeyFactory.createEntityKey(new BigDecimal(id), HandBookMailStatusType.class);
    }
    
    public static EntityKey createHandBookMailQueueEntityKey(final String id) {
        return EntityKeyFactory.createEntityKey(new BigDecimal(id), HandBookMailQueue.class);
    }

    public static EntityKey createAssociationEntityKey(final String id) {
        return EntityKeyFactory.createEntityKey(new BigDecimal(id), Association.class);
    }
    
    public static EntityKey createSpouseEntityKey(final String id) {
        return EntityKeyFactory.createEntityKey(new BigDecimal(id), Spouse.class);
    }
    
    public static EntityKey createSpouseFinancialsEntityKey(final String id) {
        return EntityKeyFactory.createEntityKey(new BigDecimal(id), SpouseFinancials.class);
    }

    public static EntityKey createDependentFinancialsEntityKey(final String id) {
        return EntityKeyFactory.createEntityKey(new BigDecimal(id), DependentFinancials.class);
    }

    public static EntityKey createSSNEntityKey(final String id) {
        return EntityKeyFactory.createEntityKey(new BigDecimal(id), SSN.class);
    }

    public static EntityKey createDependentEntityKey(final String id) {
        return EntityKeyFactory.createEntityKey(new BigDecimal(id), Dependent.class);
    }

    public static EntityKey createAddressEntityKey(final String id) {
        return EntityKeyFactory.createEntityKey(new BigDecimal(id), Address.class);
    }

    public static EntityKey createPersonMergeInfoEntityKey(final String id) {
        return EntityKeyFactory.createEntityKey(new BigDecimal(id), PersonMergeInfo.class);
    }
    
    public static EntityKey createPersonUnmergeInfoEntityKey(final String id) {
        return EntityKeyFactory.createEntityKey(new BigDecimal(id), PersonUnmergeInfo.class);
    }
    
    /**
     * Returns null, not an empty set, when the input is null or empty. Each element must be an
     * external person-service EntityKey, or a ClassCastException ends the conversion; results go
     * into a HashSet, so their order is lost and keys equal to each other are kept once.
     */
    public static Set convertExternalEntityKeys(final Set externalKeys, final Class clazz) {
        if((externalKeys == null) || (externalKeys.size() == 0)) {
            return null;
        }
        Set convertedKeys = new HashSet();
        Iterator itr = ((externalKeys != null) ? externalKeys.iterator() : null);
        while((itr != null) && (itr.hasNext())) {
            convertedKeys.add(
            		convertExternalEntityKey((gov.va.med.esr.service.external.person.EntityKey)itr.next(), clazz));
        }
        return convertedKeys;
    }
    
    /**
     * Builds the BigDecimal from the external key's getKey value and attaches the class the caller
     * supplies; a null key throws NullPointerException.
     */
    public static EntityKey convertExternalEntityKey(
    		final gov.va.med.esr.service.external.person.EntityKey id, final Class clazz) {
        return EntityKeyFactory.createEntityKey(new BigDecimal(id.getKey()), clazz);
    }
    
    public static EntityKey createPhoneEntityKey(final String id) {
    	return EntityKeyFactory.createEntityKey(new BigDecimal(id), Phone.class);
    }
    
    public static EntityKey createEmailEntityKey(final String id) {
    	return EntityKeyFactory.createEntityKey(new BigDecimal(id), Email.class);
    }
    
    public static EntityKey createMilitaryServiceEpisodeEntityKey(final String id) {
    	return EntityKeyFactory.createEntityKey(new BigDecimal(id), MilitaryServiceEpisode.class);
    }
    
    public static EntityKey createConflictExperienceEntityKey(final String id) {
    	return EntityKeyFactory.createEntityKey(new BigDecimal(id), ConflictExperience.class);
    }

    public static EntityKey createEGTSettingEntityKey(final String id) {
        return EntityKeyFactory.createEntityKey(new BigDecimal(id), EGTSetting.class);
    }

    /**
     * Chooses the key class from the registry type's code: Purple Heart, prisoner of war or SHAD.
     * A null type or any other code returns null without parsing id, so a bad id only throws for
     * the three known codes. Example: a type whose code equals CODE_POW_REGISTRY's code with id
     * "7" gives a PrisonerOfWar key for 7.
     */
    public static EntityKey createRegistryEntityKey(final String id, final RegistryType type) {
    	if (type == null) {
    		return null;
    	} else if (RegistryType.CODE_PH_REGISTRY.getCode().equals(type.getCode())) {
        	return createPurpleHeartEntityKey(id);
        } else if (RegistryType.CODE_POW_REGISTRY.getCode().equals(type.getCode())) {
        	return createPrisonerOfWarEntityKey(id);
        } else if (RegistryType.CODE_SHAD_REGISTRY.getCode().equals(type.getCode())) {
        	return createSHADEntityKey(id);
        } else {
        	return null;
        }
    }
    
    /**
     * Also reached through createRegistryEntityKey for the Purple Heart registry code; the same
     * holds for the prisoner-of-war and SHAD methods below.
     */
    public static EntityKey createPurpleHeartEntityKey(final String id) {
        return EntityKeyFactory.createEntityKey(new BigDecimal(id), PurpleHeart.class);
    }
    
    public static EntityKey createPrisonerOfWarEntityKey(final String id) {
        return EntityKeyFactory.createEntityKey(new BigDecimal(id), PrisonerOfWar.class);
    }
    
    public static EntityKey createSHADEntityKey(final String id) {
        return EntityKeyFactory.createEntityKey(new BigDecimal(id), SHAD.class);
    }

    /**
     * CompletedReport and SimpleCompletedReport get separate methods, so the same id string yields
     * keys naming different classes depending on which one is called.
     */
    public static EntityKey createCompletedReportEntityKey(final String id) {
    	return EntityKeyFactory.createEntityKey(new BigDecimal(id), CompletedReport.class);
    }

    public static EntityKey createSimpleCompletedReportEntityKey(final String id) {
    	return EntityKeyFactory.createEntityKey(new BigDecimal(id), SimpleCompletedReport.class);
    }

    public static EntityKey createReportSetupEntityKey(final String id) {
    	return EntityKeyFactory.createEntityKey(new BigDecimal(id), ReportSetup.class);
    }
    
    /**
     * The key names the implementation class ESRUserPrincipalImpl as its entity class, not an
     * interface.
     */
    public static EntityKey createUserPrincipalEntityKey(final String id) {
        return EntityKeyFactory.createEntityKey(new BigDecimal(id), ESRUserPrincipalImpl.class);
    }
    
    
    public static EntityKey createPreferredFacilityEntityKey(final String id) {
    	return EntityKeyFactory.createEntityKey(new BigDecimal(id), PreferredFacility.class);
    }
    
    public static EntityKey createHealthBenefitPlanNameEntityKey(final String id) {
        return EntityKeyFactory.createEntityKey(new BigDecimal(id), HealthBenefitPlanName.class);
    }
    
    /**
     * The three methods from here to the end key CCN model classes, namely service log entries,
     * regions and contractors, each parsed from a String id as above.
     */
    public static EntityKey createCCNServiceLogEntityKey(final String id) {
        return EntityKeyFactory.createEntityKey(new BigDecimal(id), CCNServiceLogEntry.class);
    }

    public static EntityKey createRegionEntityKey(final String id) {
        return EntityKeyFactory.createEntityKey(new BigDecimal(id), CCNRegion.class);
    }

    public static EntityKey createContractorEntityKey(final String id) {
        return EntityKeyFactory.createEntityKey(new BigDecimal(id), CCNContractor.class);
    }
}
