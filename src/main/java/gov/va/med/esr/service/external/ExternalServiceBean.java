/*
 * Serves as a base session bean that gives subclasses shared plumbing: JNDI environment lookups,
 * login through a LoginManager, a check that a service account holds a named request, and
 * publishing events to the common trigger destination. Collaborators come either from autowiring
 * or, when the field is still null, from a lookup by bean name in SingletonApplicationContext on
 * first use, and the result is cached in the field. Nothing here enforces an order between
 * authenticating, authorizing and publishing. The lifecycle callbacks are empty, except activate
 * and passivate, which throw because a stateless bean is never passivated.
 */
package gov.va.med.esr.service.external;

import gov.va.med.esr.common.model.security.EEServiceRequestLite;
import gov.va.med.esr.common.model.security.EEServiceUser;
import gov.va.med.esr.common.model.security.EEServiceUserRequest;
import gov.va.med.esr.common.util.CommonNameHelper;
import gov.va.med.esr.service.EEServiceAdminService;
import gov.va.med.esr.service.trigger.CommonTrigger;
import gov.va.med.esr.service.trigger.CommonTriggerEvent;
import gov.va.med.esr.service.trigger.CommonTriggerIdentity;
import gov.va.med.fw.security.LoginManager;
import gov.va.med.fw.security.UserCredentials;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.fw.service.config.SingletonApplicationContext;
import gov.va.med.fw.service.trigger.PublishTriggerableService;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Set;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.interceptor.Interceptors;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.security.auth.login.LoginException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The getters below don't depend on the interceptor: each looks its bean up by name if the field
 * is still null.
 */
@Stateless
@Interceptors( { CustomSpringBeanAutowiringInterceptor.class } )
/**
 * A common base class that provides common functionality for
 * other session beans.
 */
public class ExternalServiceBean implements SessionBean 
{
    // SessionBean is Serializable through EnterpriseBean, so a fixed version ID is declared.
    private static final long serialVersionUID = 7991017815476094540L;
    // Built from getClass(), so a subclass logs under its own class name.
    private Logger logger = LogManager.getLogger(getClass());

    // Every event published through this class goes to the COMMON destination type.
    private static CommonTrigger.DestinationType DEFAULT_DESTINATION_TYPE = CommonTrigger.DestinationType.COMMON;
    public static final String FACTORY_LOCATOR_SELECTOR = "locatorFactorySelector";
    public static final String FACTORY_LOCATOR_KEY = "locatorFactoryKey";

    // Unlike the two fields below it, this isn't autowired; getPublisher fills it on first use.
    private PublishTriggerableService publisher;
    @Autowired
    private EEServiceAdminService eeServiceAdminService;
    @Autowired
    private LoginManager loginManager;
    private SessionContext sessionContext;

    protected void onEjbCreate() throws CreateException { }

    public void ejbCreate()
    {
    }

    public void setSessionContext(SessionContext sessionContext)
    {
        this.sessionContext = sessionContext;
    }

    /**
     * Get Entry information
     * 
     * @param key the key to lookup
     * @return the environment entry value
     */
    protected String getEnvEntry(String key)
    {
        String envEntry = null;
        try
        {
            // The java:comp/env/ prefix scopes the key to this component's environment, so callers
            // pass a bare entry name.
            Context ctx = new InitialContext();
            // The cast makes a non-String entry fail with ClassCastException, which the catch
            // below wraps like a naming failure.
            envEntry = (String) ctx.lookup("java:comp/env/" + key);
            if (logger.isInfoEnabled())
            {
                // The value goes through CommonNameHelper.encode before it reaches the log.
                logger.info("Using EnvEntry: " + CommonNameHelper.encode(envEntry));
            }
            return envEntry;
        }
        catch (Exception e)
        {
            // Any failure, checked or unchecked, becomes a RuntimeException that names the key, so
            // callers don't declare NamingException.
            throw new RuntimeException("Failed to get Environment Entry for: " + key, e);
        }
    }


    protected PublishTriggerableService getPublisher()
    {
        // The first call looks the bean up by name, and later calls reuse the cached field.
        if (this.publisher == null)
        {
            publisher = (PublishTriggerableService) SingletonApplicationContext
                .getInstance().getSingletonBeanFactory()
                .getBean("PublishTriggerableService");
        }
        return publisher;
    }

    /**
     * Logs in anonymously using the given logical ID.
     * 
     * @param logicalID the logical ID used for the anonymous login
     * @throws LoginException if the login fails
     */
    protected void processAuthenticate(String logicalID) throws LoginException
    {
        // Builds anonymous credentials, so the overload below takes its loginAnonymous(logicalID)
        // branch.
        UserCredentials creds = new UserCredentials();
        creds.setAnonymous(true);
        creds.setLogicalID(logicalID);

        processAuthenticate(creds);
    }

    /**
     * Logs in with the given credentials; anonymous credentials log in with their logical ID only.
     * 
     * @param cred UserCredentials populated with LogicalID.
     * @throws LoginException if the login fails
     */
    protected void processAuthenticate(UserCredentials cred) throws LoginException
    {
        // Trace: anonymous credentials call only loginAnonymous(logicalID); non-anonymous
        // credentials call loginAnonymous() and then login(cred); null calls only
        // loginAnonymous().
        if (cred != null && cred.isAnonymous())
        {
            getLoginManager().loginAnonymous(cred.getLogicalID());
        }
        else
        {
            getLoginManager().loginAnonymous();
        }
        // The full login runs after the anonymous one, and only for credentials that are non-null
        // and not anonymous.
        if (cred != null && !cred.isAnonymous())
        {
            getLoginManager().login(cred);
        }
    }

    /**
     * Checks that the given account has a request with the given name.
     * 
     * @param accountName name of the service user account
     * @param requestName name of the request
     * @throws ESRException if the account has no request with that name
     */
    protected void processAuthorize(String accountName, String requestName) throws ServiceException, ESRException
    {
        // Gets the account by name through getEEAdminService, which resolves the admin service if
        // it is still null.
        EEServiceUser account = getEEAdminService().getEEServiceUser(accountName);

        Set requests = account.getEeServiceUserRequests();
        boolean foundRequest = false;        
        // A null or empty request set leaves foundRequest false, so the account is refused below.
        if (requests == null || requests.size() <= 0)
        {
            // intentionally blank
        } 
        else
        {
            Iterator requestItr = requests.iterator();
            while (requestItr.hasNext())
            {
                EEServiceUserRequest userRequest = (EEServiceUserRequest) requestItr.next();
                EEServiceRequestLite req = userRequest.getEeServiceRequestLite();
                // Names compare ignoring case, so a request named GETPERSON matches getPerson, and
                // the loop stops at the first match.
                if (req.getName().equalsIgnoreCase(requestName))
                {
                    foundRequest = true;
                    break; 
                }
            }
        }
        if (!foundRequest)
        {
            // A missing request is reported as ESRException rather than ServiceException.
            throw new ESRException("Authorization exception. requestName not found:" + requestName);
        }
    }

    // Private, so subclasses reach login only through processAuthenticate.
    private LoginManager getLoginManager()
    {
        if (loginManager == null)
        {
            // Used when autowiring left the field null; the bean is looked up under the name
            // edbLoginManager.
            loginManager = (LoginManager)SingletonApplicationContext.getInstance()
                .getSingletonBeanFactory().getBean("edbLoginManager");
        }
        return loginManager;
    }

    protected EEServiceAdminService getEEAdminService()
    {
        if (this.eeServiceAdminService == null)
        {
            eeServiceAdminService = (EEServiceAdminService) SingletonApplicationContext
                .getInstance()
                .getSingletonBeanFactory()
                .getBean("eeServiceAdminService");
        }
        return eeServiceAdminService;
    }

    /**
     * Publishes an external event for internal processing
     * @param eventName
     * @param payload
     * @throws ServiceException
     */
    protected void publishExternalEventForInternalProcessing(String eventName, Serializable payload)
        throws ServiceException
    {

        // Wraps the name and payload in a CommonTriggerEvent addressed to
        // DEFAULT_DESTINATION_TYPE, after getPublisher has resolved the publisher.
        getPublisher().publishTriggerEvent(new CommonTriggerEvent(eventName, payload,
                        new CommonTriggerIdentity(DEFAULT_DESTINATION_TYPE)));
    }


    public void ejbActivate() throws EJBException
    {
        // Stateless beans are pooled rather than passivated, so reaching this callback throws.
        throw new IllegalStateException("Activate should not be called on a Stateless EJB");
    }

    public void ejbPassivate() throws EJBException
    {
        throw new IllegalStateException("Passivate should not be called on a Stateless EJB");
    }

    public void ejbRemove()
    {
    }

}
