/*
 * Declares operations on VOA applications and their file attachments. It saves and updates
 * applications and finds them by application ID, person ID, encrypedSsn or fully qualified
 * identifier. It also processes applications, forwards them to a person, marks them failed and
 * pages through pending submissions. Resubmission works from a list of candidates or from one
 * application, and the interface also hands out its DAO.
 */
package gov.va.med.esr.service;

import gov.va.med.esr.common.model.ee.VoaFileAttachment;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.common.model.person.VOAApplication;
import gov.va.med.esr.common.persistent.person.VOAApplicationDAO;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.pagination.PaginatedSearchService;
import gov.va.med.fw.service.pagination.SearchQueryInfo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public interface VOAApplicationService extends Serializable, PaginatedSearchService
{

    public VOAApplication save(VOAApplication voaApplication) throws ServiceException;

    public List findVoaAttachmentByPersonId(BigDecimal personId) throws ServiceException;

    /**
     * Takes the global Person together with the application whose form status is set to failed.
     */
    public void updateVOAFormStatusToFailed(VOAApplication voaApplication, Person globalPerson) throws ServiceException;
    
    public VOAApplicationDAO getVoaApplicationDAO();
    
    public List findVoaAttachmentByApplicationId(BigDecimal applicationId) throws ServiceException;
    
    public VOAApplication findMostRecentApplicationByPersonId(BigDecimal personId) throws ServiceException;
    
    public VOAApplication findMostRecentApplicationBySSN(String encrypedSsn) throws ServiceException;
    
    public List findByFQID(String fullyQualifiedPatientIdentifier) throws ServiceException;
    
    public void updateAttachmentAttributes(VoaFileAttachment attachment) throws ServiceException;
    
    /**
     * Takes the application ID as a String, unlike the BigDecimal IDs used by the other methods
     * here.
     */
    public void updateVoaAttachmentWithPersonId(String voaApplId, BigDecimal personId) throws ServiceException;
    
    public void forwardVOAApplication(BigDecimal applicationId, Person forwardedToPerson) throws ServiceException;

    public VOAApplication findVoaApplicationByApplicationId(BigDecimal applicationId) throws ServiceException;
    
    public VOAApplication updateVOAApplication(VOAApplication app) throws ServiceException;
    
    public Person processVoaApplication(BigDecimal applicationId, Person processingUser) throws ServiceException;

    public List searchPendingSubmissions(SearchQueryInfo searchQueryInfo) throws ServiceException;

    /**
     * resubmit takes a raw List of applications, like the one this method returns;
     * resubmitVoaApplication handles a single application.
     */
    public List getResubmissionVOAApplications() throws ServiceException;

    public void resubmit(List applications) throws ServiceException;

    public void resubmitVoaApplication(VOAApplication application) throws ServiceException;

    /**
     * Together with getVoaApplicationDAO, this is the only method here that declares no
     * ServiceException.
     */
    public boolean isDSLogonLevel2(VOAApplication application);

}
