/*
 * Finds one directory entry per user name and turns its name and title attributes into a user
 * principal, or returns null when the name is blank or nothing matches. Each call opens its own
 * directory context from the configured URL and credentials and closes it before returning; naming
 * failures become a ServiceException.
 */
package gov.va.med.fw.security;

import gov.va.med.esr.common.model.security.ESRUserPrincipalImpl;
import gov.va.med.fw.service.ServiceException;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import org.apache.commons.lang.StringUtils;

/**
 * Looks users up by network id in an LDAP directory (JNDI): the entry under the base DN whose user
 * attribute (e.g. uid, or sAMAccountName on Active Directory) equals the id. Binds with the bind DN
 * and password when a bind DN is set, else anonymously.
 */
public class JndiLDAPService implements LDAPService {
	/**
	 * Only these attributes are requested from the server.
	 */
	private static final String[] ATTRIBUTES = { "givenName", "initials", "sn", "displayName", "cn", "title" };

	private String url;
	private String baseDn;
	private String bindDn;
	private String bindPassword;
	private String userAttribute = "uid";

	public UserPrincipal getUserInfo(String userName) throws ServiceException {
		if (StringUtils.isBlank(userName)) {
			return null;
		}
		DirContext context = null;
		try {
			context = new InitialDirContext(environment());
			// Subtree scope searches every level below the base DN; the two zeros set no count or
			// time limit, and the two false values ask for attributes rather than objects and
			// leave links undereferenced.
			SearchControls controls = new SearchControls(SearchControls.SUBTREE_SCOPE, 0, 0, ATTRIBUTES, false, false);
			// Passing the user name as filter argument {0} lets JNDI escape it, so characters such
			// as * or parentheses are matched literally.
			NamingEnumeration results = context.search(baseDn, "(" + userAttribute + "={0})", new Object[] { userName }, controls);
			if (!results.hasMore()) {
				return null;
			}
			// Only the first match is used when several entries share the name.
			Attributes attributes = ((SearchResult) results.next()).getAttributes();
			ESRUserPrincipalImpl user = new ESRUserPrincipalImpl(userName);
			user.setGivenName(value(attributes, "givenName"));
			user.setMiddleName(value(attributes, "initials"));
			user.setFamilyName(value(attributes, "sn"));
			String fullName = value(attributes, "displayName");
			// displayName is preferred; cn is the fallback when the entry has none.
			user.setFullName(fullName != null ? fullName : value(attributes, "cn"));
			user.setJobTitle(value(attributes, "title"));
			return user;
		} catch (NamingException e) {
			throw new ServiceException("LDAP look-up of " + userName + " at " + url + " failed", e);
		} finally {
			if (context != null) {
				try {
					// A failure while closing is ignored, so it cannot replace the result or a
					// naming exception already thrown.
					context.close();
				} catch (NamingException e) {
					// closing only
				}
			}
		}
	}

	private Hashtable environment() {
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, url);
		// Connection attempts give up after 5000 milliseconds.
		env.put("com.sun.jndi.ldap.connect.timeout", "5000");
		if (StringUtils.isNotBlank(bindDn)) {
			env.put(Context.SECURITY_AUTHENTICATION, "simple");
			env.put(Context.SECURITY_PRINCIPAL, bindDn);
			// A null password is sent as an empty string.
			env.put(Context.SECURITY_CREDENTIALS, bindPassword == null ? "" : bindPassword);
		}
		return env;
	}

	private static String value(Attributes attributes, String name) throws NamingException {
		Attribute attribute = attributes.get(name);
		// For a multi-valued attribute only the first value is read.
		return attribute == null ? null : (String) attribute.get();
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setBaseDn(String baseDn) {
		this.baseDn = baseDn;
	}

	public void setBindDn(String bindDn) {
		this.bindDn = bindDn;
	}

	public void setBindPassword(String bindPassword) {
		this.bindPassword = bindPassword;
	}

	public void setUserAttribute(String userAttribute) {
		this.userAttribute = userAttribute;
	}
}
