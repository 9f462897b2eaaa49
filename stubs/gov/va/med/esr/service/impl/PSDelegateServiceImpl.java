/*
 * Stand-in for the remote person identity service (the master person index behind PSDelegateService),
 * which can't be had here. It keeps each person's identity traits and correlations by ICN (the short
 * VPID) in two tables of the program's own database, made at start when missing; what is stored
 * through it (saveIdentityTraits, addCorrelation) is what it answers with.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.lookup.Gender;
import gov.va.med.esr.common.model.messaging.SiteIdentity;
import gov.va.med.esr.common.model.person.BirthRecord;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.SSN;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.esr.common.model.person.id.VPIDEntityKeyImpl;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.PSDelegateService;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;
import gov.va.med.ps.model.PatientIdentifier;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;
import org.springframework.jdbc.core.JdbcTemplate;

public class PSDelegateServiceImpl extends AbstractComponent implements PSDelegateService {

	private static final String TRAITS_COLUMNS = "vpid, prefix, given_name, middle_name, family_name, suffix, "
			+ "ssn, ssa_status, birth_date, edipi, gender";

	private DataSource dataSource;

	private LookupService lookupService;

	private JdbcTemplate jdbc;

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public void setLookupService(LookupService lookupService) {
		this.lookupService = lookupService;
	}

	public void afterPropertiesSet() throws Exception {
		Validate.notNull(dataSource, "A dataSource is needed");
		Validate.notNull(lookupService, "A lookupService is needed");
		jdbc = new JdbcTemplate(dataSource);
		jdbc.execute("CREATE TABLE IF NOT EXISTS person_identity_standin (icn VARCHAR(64) PRIMARY KEY, "
				+ "vpid VARCHAR(64), prefix VARCHAR(10), given_name VARCHAR(50), middle_name VARCHAR(50), "
				+ "family_name VARCHAR(50), suffix VARCHAR(10), ssn VARCHAR(16), ssa_status VARCHAR(8), "
				+ "birth_date VARCHAR(8), edipi VARCHAR(32))");
		jdbc.execute("CREATE TABLE IF NOT EXISTS person_correlation_standin (icn VARCHAR(64), "
				+ "identity VARCHAR(64), assigning_authority VARCHAR(64), facility_code VARCHAR(16), "
				+ "PRIMARY KEY (icn, identity, assigning_authority))");
		jdbc.execute("ALTER TABLE person_identity_standin ADD COLUMN IF NOT EXISTS gender VARCHAR(1)");
	}

	/** Stores (or replaces) the traits of the person with the traits' VPID. */
	public void saveIdentityTraits(PersonIdentityTraits traits) {
		Validate.notNull(traits.getVpid(), "The traits need a VPID");
		Name name = traits.getLegalName() == null ? new Name() : traits.getLegalName();
		SSN ssn = traits.getSsn();
		ImpreciseDate birthDate = traits.getBirthRecord() == null ? null : traits.getBirthRecord().getBirthDate();
		jdbc.update("MERGE INTO person_identity_standin (icn, " + TRAITS_COLUMNS + ") KEY(icn) "
				+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", icn(traits.getVpid()), traits.getVpid().getVPID(),
				name.getPrefix(), name.getGivenName(), name.getMiddleName(), name.getFamilyName(), name.getSuffix(),
				ssn == null ? null : ssn.getSsnText(),
				ssn == null || ssn.getSsaVerificationStatus() == null ? null : ssn.getSsaVerificationStatus().getCode(),
				birthDate == null ? null : birthDate.getStandardFormat(), traits.getEdipi(),
				traits.getGender() == null ? null : traits.getGender().getCode());
	}

	/**
	 * Records the person's identifier at an assigning authority; with a facility code (a VA
	 * facility), the person is known at that site with the identifier as DFN.
	 */
	public void addCorrelation(VPIDEntityKey vpid, PatientIdentifier identifier, String facilityCode) {
		jdbc.update("MERGE INTO person_correlation_standin (icn, identity, assigning_authority, facility_code) "
				+ "KEY(icn, identity, assigning_authority) VALUES (?, ?, ?, ?)", icn(vpid), identifier.getIdentity(),
				identifier.getAssigningAuthority(), facilityCode);
	}

	public PersonIdentityTraits getIdentityTraits(VPIDEntityKey vpid) throws ServiceException {
		List rows = jdbc.queryForList("SELECT " + TRAITS_COLUMNS + " FROM person_identity_standin WHERE icn = ?",
				icn(vpid));
		return rows.isEmpty() ? null : toTraits((Map) rows.get(0));
	}

	public Set getSites(VPIDEntityKey vpid) throws ServiceException {
		Set sites = new HashSet();
		List rows = jdbc.queryForList("SELECT identity, facility_code FROM person_correlation_standin "
				+ "WHERE icn = ? AND facility_code IS NOT NULL", icn(vpid));
		for (int i = 0; i < rows.size(); i++) {
			Map row = (Map) rows.get(i);
			SiteIdentity site = new SiteIdentity();
			site.setVaFacility(lookupService.getVaFacilityByCode((String) row.get("facility_code")));
			site.setDfn((String) row.get("identity"));
			sites.add(site);
		}
		return sites;
	}

	/** The stored persons matching every trait given of SSN, family and given name, birth date. */
	public Set unattendedSearch(PersonIdentityTraits traits) throws ServiceException {
		List conditions = new ArrayList();
		List values = new ArrayList();
		Name name = traits.getLegalName();
		if (traits.getSsn() != null) {
			addCondition(conditions, values, "ssn = ?", traits.getSsn().getSsnText());
		}
		if (name != null) {
			addCondition(conditions, values, "UPPER(family_name) = UPPER(?)", name.getFamilyName());
			addCondition(conditions, values, "UPPER(given_name) = UPPER(?)", name.getGivenName());
		}
		if (traits.getBirthRecord() != null && traits.getBirthRecord().getBirthDate() != null) {
			addCondition(conditions, values, "birth_date = ?", traits.getBirthRecord().getBirthDate().getStandardFormat());
		}
		Set matches = new HashSet();
		if (conditions.isEmpty()) {
			return matches;
		}
		List rows = jdbc.queryForList("SELECT " + TRAITS_COLUMNS + " FROM person_identity_standin WHERE "
				+ StringUtils.join(conditions, " AND "), values.toArray());
		for (int i = 0; i < rows.size(); i++) {
			matches.add(toTraits((Map) rows.get(i)));
		}
		return matches;
	}

	public List getCorrelations(VPIDEntityKey vpid) throws ServiceException {
		List correlations = new ArrayList();
		List rows = jdbc.queryForList("SELECT identity, assigning_authority FROM person_correlation_standin "
				+ "WHERE icn = ? ORDER BY assigning_authority, identity", icn(vpid));
		for (int i = 0; i < rows.size(); i++) {
			Map row = (Map) rows.get(i);
			correlations.add(new PatientIdentifier((String) row.get("identity"), (String) row.get("assigning_authority")));
		}
		return correlations;
	}

	private static void addCondition(List conditions, List values, String condition, String value) {
		if (StringUtils.isNotBlank(value)) {
			conditions.add(condition);
			values.add(value.trim());
		}
	}

	private static String icn(VPIDEntityKey vpid) {
		Validate.notNull(vpid, "A VPID is needed");
		return vpid.getShortVPID();
	}

	private PersonIdentityTraits toTraits(Map row) throws ServiceException {
		PersonIdentityTraits traits = new PersonIdentityTraits();
		traits.setVpid(new VPIDEntityKeyImpl((String) row.get("vpid")));
		Name name = new Name();
		name.setPrefix((String) row.get("prefix"));
		name.setGivenName((String) row.get("given_name"));
		name.setMiddleName((String) row.get("middle_name"));
		name.setFamilyName((String) row.get("family_name"));
		name.setSuffix((String) row.get("suffix"));
		traits.setLegalName(name);
		if (row.get("ssn") != null) {
			SSN ssn = new SSN();
			ssn.setSsnText((String) row.get("ssn"));
			if (row.get("ssa_status") != null) {
				ssn.setSsaVerificationStatus(lookupService.getSSAVerificationStatusByCode((String) row.get("ssa_status")));
			}
			traits.setSsn(ssn);
		}
		if (row.get("birth_date") != null) {
			BirthRecord birthRecord = new BirthRecord();
			birthRecord.setBirthDate(new ImpreciseDate((String) row.get("birth_date")));
			traits.setBirthRecord(birthRecord);
		}
		traits.setEdipi((String) row.get("edipi"));
		if (row.get("gender") != null) {
			traits.setGender(lookupService.getByCode(Gender.class, (String) row.get("gender")));
		}
		return traits;
	}
}
