/*
 * Exercises the userAdminService bean end to end: user accounts, roles, capability sets, their
 * history, optimistic version checks, LDAP lookups and fixed settings. Before any test, an
 * in-memory LDAP server is started on the host and port of the esrLDAPService URL, holding a
 * single person, jdoe. Each test instance gets its own base-36 id from nanoTime. The helpers
 * user(), role() and set() put that id into every name, so repeated runs do not clash on names.
 * role() and set() save through the service before returning, so tests start from stored objects.
 */
package gov.va.med.esr.service.impl;

import static org.junit.Assert.*;

import gov.va.med.esr.ContextTestSupport;
import gov.va.med.esr.common.model.lookup.Capability;
import gov.va.med.esr.common.model.lookup.FunctionalGroup;
import gov.va.med.esr.common.model.security.CapabilitySet;
import gov.va.med.esr.common.model.security.ESRRolePrincipalImpl;
import gov.va.med.esr.common.model.security.ESRUserPrincipalImpl;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.UserAdminService;
import gov.va.med.fw.model.UserPrincipalImpl;
import gov.va.med.fw.security.JndiLDAPService;
import gov.va.med.fw.service.ServiceException;

import java.net.InetAddress;
import java.net.URI;
import java.util.Date;
import java.util.Set;
import java.util.TreeSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.security.core.GrantedAuthority;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

public class UserAdminServiceTest extends ContextTestSupport {
	/**
	 * Shared by all tests in the class; started once in serveDirectory and shut down once in
	 * stopDirectory.
	 */
	private static InMemoryDirectoryServer directory;

	/**
	 * JUnit builds a new instance for each test, so every test gets its own suffix for user, role
	 * and set names.
	 */
	private final String id = Long.toString(System.nanoTime(), 36);
	private final UserAdminService service = bean("userAdminService");
	private final LookupService lookups = bean("lookupService");

	/** The directory at ldap.url, holding one user. */
	@BeforeClass
	public static void serveDirectory() throws Exception {
		URI url = new URI(((JndiLDAPService) bean("esrLDAPService")).getUrl());
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=esr,dc=local");
		// Listens on exactly the host and port the service bean will connect to, so the service
		// reaches this server without any change to its configuration.
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getByName(url.getHost()), url.getPort(), null));
		directory = new InMemoryDirectoryServer(config);
		directory.add("dn: dc=esr,dc=local", "objectClass: domain", "dc: esr");
		directory.add("dn: ou=people,dc=esr,dc=local", "objectClass: organizationalUnit", "ou: people");
		// The cn, sn and title values here are what networkIdsAreCheckedAgainstTheDirectory
		// expects back as full name, family name and job title.
		directory.add("dn: uid=jdoe,ou=people,dc=esr,dc=local", "objectClass: inetOrgPerson", "uid: jdoe", "cn: John Doe",
				"sn: Doe", "givenName: John", "title: Clerk");
		directory.startListening();
	}

	@AfterClass
	public static void stopDirectory() {
		directory.shutDown(true);
	}

	@Test
	public void userAccountsAreAddedFoundAndUpdated() throws Exception {
		CapabilitySet set = set("VIEW_PERSON");
		ESRRolePrincipalImpl role = role(true, "EDIT_PERSON");
		FunctionalGroup ee = (FunctionalGroup) lookups.getByCode(FunctionalGroup.class, "EE");
		ESRUserPrincipalImpl user = user(ee);
		user.addUserRole(role);
		user.addCapabilitySet(set);
		service.addUserAccount(user);

		String name = user.getName();
		ESRUserPrincipalImpl found = service.findUserByName(name);
		// The stored password must be exactly what encryptPassword gives for "Secret-1", not the
		// plain value set in user(). Its length of 64 fits the SHA-256 method asserted in
		// ssoAndPermissionSettings: 32 bytes at two characters each.
		assertEquals(service.encryptPassword("Secret-1"), found.getPassword());
		assertEquals(64, found.getPassword().length());
		assertTrue(found.getAgreementSignatureCode().matches("\\d{6}"));
		assertNotNull(found.getPasswordCreateDate());
		// A new account must start with equal create and change dates.
		assertEquals(found.getPasswordCreateDate(), found.getPasswordChangeDate());
		assertTrue(names(service.findUsersByRoleName(role.getName())).contains(name));
		// VIEW_PERSON reaches the user only through the capability set, and EDIT_PERSON only
		// through the role. Both lookups must find the user, while MANAGE_USERS, never granted,
		// must not.
		assertTrue(names(service.findUsersByCapabilityCode("VIEW_PERSON")).contains(name));
		assertTrue(names(service.findUsersByCapabilityCode("EDIT_PERSON")).contains(name));
		assertFalse(names(service.findUsersByCapabilityCode("MANAGE_USERS")).contains(name));
		assertTrue(names(service.findUsersByFunctionalGroup(ee)).contains(name));
		assertTrue(names(service.findUsersByRoleAndFunctionalGroup(ee, role.getName())).contains(name));
		assertTrue(names(service.findAllUsers()).contains(name));
		// The description is expected to be given name, a space, then family name ("Ann Lee" plus
		// the id), and getByFullname must go back from that to the user name.
		assertEquals("Ann Lee" + id, service.getByCode(name).getDescription());
		assertEquals(name, service.getByFullname("Ann Lee" + id).getCode());
		assertEquals(found.getIdentifier(), service.findUser(new UserPrincipalImpl(name)).getIdentifier());
		assertEquals(found.getIdentifier(), service.getUserByName(name).getIdentifier());

		found.setJobTitle("Clerk");
		found.removeUserRole(role);
		service.updateUserAccount(found);
		assertEquals("Clerk", service.findUserByName(name).getJobTitle());
		assertFalse(names(service.findUsersByRoleName(role.getName())).contains(name));

		ESRUserPrincipalImpl profile = service.findUserByName(name);
		profile.setJobTitle("Lead");
		service.updateUserProfile(profile);
		assertEquals("Lead", service.getUserByName(name).getJobTitle());
	}

	@Test
	public void staleUserVersionIsRefused() throws Exception {
		// Passing null gives the user no functional group.
		ESRUserPrincipalImpl user = service.addUserAccount(user(null));
		ESRUserPrincipalImpl first = service.findUserByName(user.getName());
		ESRUserPrincipalImpl second = service.findUserByName(user.getName());
		first.setJobTitle("First");
		// The first copy's save moves the stored record past the version the second copy was read
		// at.
		service.updateUserAccount(first);
		second.setJobTitle("Second");
		try {
			service.updateUserAccount(second);
			fail("a stale version was saved");
		} catch (ServiceException expected) {
		}
		assertEquals("First", service.findUserByName(user.getName()).getJobTitle());
	}

	@Test
	public void rolesAndCapabilitySetsAreKeptAndDeleted() throws Exception {
		CapabilitySet set = set("VIEW_PERSON", "EDIT_PERSON");
		assertEquals(set.getName(), service.getCapabilitySetById(set.getEntityKey()).getName());
		set.setDescription("changed");
		service.updateCapabilitySet(set);
		assertEquals("changed", service.getCapabilitySetByName(set.getName()).getDescription());
		assertEquals(2, service.getCapabilitySetByName(set.getName()).getCapabilities().size());
		assertTrue(setNames(service.getAllCapabilitySets()).contains(set.getName()));

		ESRRolePrincipalImpl role = role(true, "MANAGE_ROLES");
		role.getCapabilitySets().add(set);
		service.updateRole(role);
		assertEquals(role.getName(), service.getRoleById(role.getEntityKey()).getName());
		assertEquals(1, ((ESRRolePrincipalImpl) service.getRoleByName(role.getName())).getCapabilitySets().size());
		assertTrue(roleNames(service.getAllRoles()).contains(role.getName()));
		assertTrue(codes(service.getAllCapabilities()).contains("VIEW_PERSON"));

		// Deleted roles and sets are expected to vanish from the by-name lookups but still be
		// listed by findDeletedRoles and findDeletedCapabilitySets.
		service.deleteRole(role);
		assertNull(service.getRoleByName(role.getName()));
		assertTrue(roleNames(service.findDeletedRoles()).contains(role.getName()));
		service.deleteCapabilitySet(set);
		assertNull(service.getCapabilitySetByName(set.getName()));
		assertTrue(setNames(service.findDeletedCapabilitySets()).contains(set.getName()));
	}

	@Test
	public void roleChangesShowInItsHistory() throws Exception {
		ESRRolePrincipalImpl role = role(true, "VIEW_PERSON");
		role.setDescription("second");
		service.updateRole(role);

		Set changes = service.getHistoryChangeTimes(role.getEntityKey());
		// One change comes from addRole inside role() and one from updateRole, so two change times
		// are expected.
		assertEquals(2, changes.size());
		// The change times are sorted so the last one is the update. That update's previous
		// version still holds the "first" description set in role().
		ChangeEvent last = (ChangeEvent) new TreeSet(changes).last();
		HistoricalInfo info = service.getHistoryByChangeTime(last);
		assertEquals("second", ((ESRRolePrincipalImpl) info.getCurrentVersion()).getDescription());
		assertEquals("first", ((ESRRolePrincipalImpl) info.getPreviousVersion()).getDescription());
	}

	@Test
	public void staleRoleVersionIsRefused() throws Exception {
		ESRRolePrincipalImpl role = role(true, "VIEW_PERSON");
		ESRRolePrincipalImpl first = (ESRRolePrincipalImpl) service.getRoleByName(role.getName());
		ESRRolePrincipalImpl second = (ESRRolePrincipalImpl) service.getRoleByName(role.getName());
		first.setDescription("one");
		service.updateRole(first);
		second.setDescription("two");
		try {
			service.updateRole(second);
			fail("a stale version was saved");
		} catch (ServiceException expected) {
		}
	}

	@Test
	public void networkIdsAreCheckedAgainstTheDirectory() throws Exception {
		assertTrue(service.isValidNetworkId("jdoe"));
		ESRUserPrincipalImpl info = service.getLDAPUserInfo("jdoe");
		assertEquals("Doe", info.getFamilyName());
		assertEquals("John Doe", info.getFullName());
		assertEquals("Clerk", info.getJobTitle());
	}

	@Test
	public void unknownNetworkIdIsNotValid() throws Exception {
		assertFalse(service.isValidNetworkId("nobody" + id));
		assertNull(service.getLDAPUserInfo("nobody" + id));
	}

	@Test
	public void ssoAndPermissionSettings() {
		assertFalse(service.isSsoEnforced());
		assertEquals("N", service.getSsoEnabled());
		assertTrue(service.getSsoLogoffUrl().startsWith("http://localhost"));
		// Maps a service method name to the capability code it requires.
		assertEquals("MANAGE_ROLES", service.getRolePermissionMap().get("addRole"));
		assertEquals("MANAGE_ROLES", service.getCapabilityPermissionMap().get("updateCapabilitySet"));
		assertEquals("SHA-256", service.getEncryptionMethod());
		try {
			// The returned map must refuse changes, so callers cannot loosen the permissions it
			// holds.
			service.getRolePermissionMap().put("addRole", "VIEW_PERSON");
			fail("permissions changed");
		} catch (UnsupportedOperationException expected) {
		}
	}

	@Test
	public void principalGrantsItsActiveRolesAndCapabilities() throws Exception {
		ESRRolePrincipalImpl active = role(true, "EDIT_PERSON");
		ESRRolePrincipalImpl inactive = role(false, "MANAGE_USERS");
		ESRUserPrincipalImpl user = user(null);
		user.addUserRole(active);
		user.addUserRole(inactive);
		user.addCapabilitySet(set("VIEW_PERSON"));
		Date past = new Date(System.currentTimeMillis() - 86400000L);
		user.addCapability(capability("MANAGE_ROLES"), past, null);
		// The first grant has a past start and no end, so it stays active. The second both starts
		// and ends in the past, so it is expected to be inactive.
		user.addCapability(capability("MANAGE_USERS"), past, past);
		service.addUserAccount(user);

		ESRUserPrincipalImpl found = service.findUserByName(user.getName());
		assertEquals(2, found.getUserRoles().size());
		// Both roles are stored, but only the one made with active true counts as active.
		assertEquals(1, found.getActiveRoles().size());
		assertEquals(1, found.getCapabilitySets().size());
		assertEquals(2, found.getCapabilities().size());
		// The active capabilities are EDIT_PERSON from the active role, VIEW_PERSON from the set
		// and MANAGE_ROLES from the open-ended grant. MANAGE_USERS is left out twice over: its
		// role is inactive and its direct grant has ended.
		assertEquals(new TreeSet(java.util.Arrays.asList("EDIT_PERSON", "VIEW_PERSON", "MANAGE_ROLES")), codes(found.getActiveCapabilities()));
		Set authorities = new TreeSet();
		for (Object a : found.getAuthorities()) {
			authorities.add(((GrantedAuthority) a).getAuthority());
		}
		// The authorities are the active capability codes plus the name of the active role. The
		// inactive role's name is not among them.
		assertEquals(new TreeSet(java.util.Arrays.asList("EDIT_PERSON", "VIEW_PERSON", "MANAGE_ROLES", active.getName())), authorities);
	}

	private ESRUserPrincipalImpl user(FunctionalGroup group) {
		// The same password string is used for every user, which lets
		// userAccountsAreAddedFoundAndUpdated compare against encryptPassword("Secret-1").
		ESRUserPrincipalImpl user = new ESRUserPrincipalImpl("u" + id, "Secret-1");
		user.setGivenName("Ann");
		user.setFamilyName("Lee" + id);
		user.setFunctionalGroup(group);
		return user;
	}

	private ESRRolePrincipalImpl role(boolean active, String capability) throws Exception {
		ESRRolePrincipalImpl role = new ESRRolePrincipalImpl();
		// The active flag is part of the name ("rtrue…" or "rfalse…"), so one test can create an
		// active and an inactive role without the names colliding.
		role.setName("r" + active + id);
		role.setDescription("first");
		role.setActive(active);
		role.getCapabilities().add(capability(capability));
		service.addRole(role);
		return role;
	}

	private CapabilitySet set(String... capabilities) throws Exception {
		CapabilitySet set = new CapabilitySet();
		set.setName("s" + id);
		for (String code : capabilities) {
			set.getCapabilities().add(capability(code));
		}
		service.addCapabilitySet(set);
		return set;
	}

	/**
	 * Capabilities are looked up by code rather than built, so they refer to existing lookup
	 * entries.
	 */
	private Capability capability(String code) throws Exception {
		return (Capability) lookups.getByCode(Capability.class, code);
	}

	private static Set names(Iterable users) {
		Set names = new TreeSet();
		for (Object u : users) {
			names.add(((ESRUserPrincipalImpl) u).getName());
		}
		return names;
	}

	private static Set roleNames(Iterable roles) {
		Set names = new TreeSet();
		for (Object r : roles) {
			names.add(((ESRRolePrincipalImpl) r).getName());
		}
		return names;
	}

	private static Set setNames(Iterable sets) {
		Set names = new TreeSet();
		for (Object s : sets) {
			names.add(((CapabilitySet) s).getName());
		}
		return names;
	}

	private static Set codes(Iterable lookups) {
		Set codes = new TreeSet();
		for (Object l : lookups) {
			codes.add(((Capability) l).getCode());
		}
		return codes;
	}
}
