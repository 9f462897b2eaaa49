/*
 * Checks CommonNameHelper's name formatting for Name entities, raw name parts and user principals,
 * its legal-name lookup, and its encoding of text for logs and spreadsheets.
 */
package gov.va.med.esr.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import gov.va.med.esr.ContextTestSupport;
import gov.va.med.esr.common.model.lookup.NameType;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.esr.service.LookupService;
import gov.va.med.fw.model.UserPrincipalImpl;

public class CommonNameHelperTest extends ContextTestSupport {

	/**
	 * All five name parts are filled, so each expected string shows where the prefix, middle name
	 * and suffix land.
	 */
	private Name name(NameType type, String given, String family) {
		Name name = new Name();
		name.setType(type);
		name.setPrefix("Dr");
		name.setGivenName(given);
		name.setMiddleName("Q");
		name.setFamilyName(family);
		name.setSuffix("Jr");
		return name;
	}

	@Test
	public void formatsNamesAndFindsTheLegalName() throws Exception {
		LookupService lookups = bean("lookupService");
		NameType legal = (NameType) lookups.getByCode(NameType.class, NameType.LEGAL_NAME.getCode());
		Person person = new Person();
		// A person with no names yields null rather than an exception.
		assertNull(CommonNameHelper.getLegalName(person));
		// A name with a null type is skipped. The legal name is found by its type, regardless of
		// its position in the person's names.
		person.addName(name(null, "Ann", "Alias"));
		Name legalName = name(legal, "John", "Smith");
		person.addName(legalName);

		// assertSame proves the person's own Name instance is returned, not a copy.
		assertSame(legalName, CommonNameHelper.getLegalName(person));
		assertEquals("Smith Jr, Dr John Q", CommonNameHelper.formatNameLastNameFirst(legalName));
		assertEquals("Dr John Q Smith Jr", CommonNameHelper.formatNameFirstNameFirst(legalName));
		// With only a given name, the last-name-first form is the empty string, not "John".
		assertEquals("", CommonNameHelper.formatNameLastNameFirst(null, "John", null, " ", null));

		UserPrincipalImpl user = new UserPrincipalImpl("jsmith");
		// A principal with no given or family name falls back to its user name.
		assertEquals("jsmith", CommonNameHelper.formatNameLastNameFirst(user));
		user.setGivenName("John");
		user.setFamilyName("Smith");
		assertEquals("Smith, John", CommonNameHelper.formatNameLastNameFirst(user));
		assertEquals("John Smith", CommonNameHelper.formatNameFirstNameFirst(user));
	}

	@Test
	public void encodesTextForTheLogs() {
		assertEquals("abc", CommonNameHelper.encode("abc"));
		// Unchanged text comes back as is. A space becomes '+' and " (Encoded)" is appended.
		assertEquals("a+b (Encoded)", CommonNameHelper.encode("a b"));
		assertNull(CommonNameHelper.encode(null));
		// Both '=' and '+' are removed from "=1+2", leaving "12".
		assertEquals("12", new String(CommonNameHelper.removeSpreadsheetFormulaInjection("=1+2".getBytes())));
	}
}
