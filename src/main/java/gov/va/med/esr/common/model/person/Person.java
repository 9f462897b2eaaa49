/*
 * Aggregates what enrollment and eligibility record about one person: flags and identifiers, sets
 * of names, addresses, phones, factors, facilities and visits, per-income-year maps of tests and
 * statements, and single eligibility records. Gender, birth record and official SSN are not stored
 * here; they are read through the PersonIdentityTraits object and are null until traits are set.
 * Typed lookups scan a set and return the first match, so with several matches HashSet iteration
 * order decides. Some add methods also set the child's back-reference to this person; some
 * removes, and the null year setters, clear it again. clone copies the containers but shares every
 * member object.
 */
package gov.va.med.esr.common.model.person;

import gov.va.med.esr.common.model.ee.AgentOrangeExposure;
import gov.va.med.esr.common.model.ee.Application;
import gov.va.med.esr.common.model.ee.CancelDecline;
import gov.va.med.esr.common.model.ee.CatastrophicDisability;
import gov.va.med.esr.common.model.ee.EligibilityVerification;
import gov.va.med.esr.common.model.ee.EnrollmentDetermination;
import gov.va.med.esr.common.model.ee.EnrollmentOverride;
import gov.va.med.esr.common.model.ee.EnvironmentalContaminationExposure;
import gov.va.med.esr.common.model.ee.HistoricVcEligibility;
import gov.va.med.esr.common.model.ee.IncompetenceRuling;
import gov.va.med.esr.common.model.ee.IneligibilityFactor;
import gov.va.med.esr.common.model.ee.MedalOfHonor;
import gov.va.med.esr.common.model.ee.MedicaidFactor;
import gov.va.med.esr.common.model.ee.MilitaryService;
import gov.va.med.esr.common.model.ee.MonetaryBenefitAward;
import gov.va.med.esr.common.model.ee.NoseThroatRadium;
import gov.va.med.esr.common.model.ee.PrisonerOfWar;
import gov.va.med.esr.common.model.ee.PurpleHeart;
import gov.va.med.esr.common.model.ee.RadiationExposure;
import gov.va.med.esr.common.model.ee.SHAD;
import gov.va.med.esr.common.model.ee.ServiceConnectionAward;
import gov.va.med.esr.common.model.ee.SpecialFactor;
import gov.va.med.esr.common.model.financials.FinancialStatement;
import gov.va.med.esr.common.model.financials.IncomeTest;
import gov.va.med.esr.common.model.financials.PatientVisitSummary;
import gov.va.med.esr.common.model.insurance.PrivateInsurance;
import gov.va.med.esr.common.model.lookup.AddressType;
import gov.va.med.esr.common.model.lookup.EnrollmentStatus;
import gov.va.med.esr.common.model.lookup.NameType;
import gov.va.med.esr.common.model.lookup.PhoneType;
import gov.va.med.esr.common.model.lookup.VAFacility;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.party.Email;
import gov.va.med.esr.common.model.party.Phone;
import gov.va.med.esr.common.model.person.id.PersonEntityKey;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKeyImpl;
import gov.va.med.esr.common.model.person.id.VPIDEntityKey;
import gov.va.med.esr.common.model.person.id.VPIDEntityKeyImpl;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.lookup.Lookup;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A person (veteran or not) and everything enrollment and eligibility know about them.
 */
public class Person extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Raw VPID string. getVPIDEntityKey wraps it in a new key on every call and returns null while
	 * this is unset.
	 */
	private String vpidValue;
	/**
	 * The three flags are Boolean wrappers, so null (unset) is distinct from false. Unboxing a
	 * null one into a boolean throws NullPointerException.
	 */
	private Boolean veteran;
	private Boolean sensitiveRecord;
	private Boolean stopCommunicationInd;
	private String claimFolderNumber;
	private String claimFolderLocation;
	private String degree;
	/**
	 * Fallback for getPreferredFacility, returned only when no entry in preferredFacilities is
	 * still assigned.
	 */
	private VAFacility mostRecentPreferredFacility;
	/**
	 * Raw, untyped HashSets. The lookup loops cast each member to the expected type, so a foreign
	 * object added through a getter makes getLegalName, getAddressOfType, getPhoneOfType and the
	 * visit and signature lookups throw ClassCastException.
	 */
	private Set names = new HashSet();
	private Set addresses = new HashSet();
	private Set phones = new HashSet();
	private Set emails = new HashSet();
	private Set insurances = new HashSet();
	private Set associations = new HashSet();
	private Set emergencyResponseIndicators = new HashSet();
	private Set specialFactors = new HashSet();
	private Set decorations = new HashSet();
	private Set preferredFacilities = new HashSet();
	private Set patientVisitSummaries = new HashSet();
	private Set signatureImages = new HashSet();
	private Set siteIdentities = new HashSet();
	/**
	 * Keyed by Integer income year. setIncomeTest and setFinancialStatement keep each value's own
	 * income year equal to its key.
	 */
	private Map incomeTests = new HashMap();
	private Map financialStatements = new HashMap();
	private Map beneficiaryTravels = new HashMap();
	private Application application;
	private DeathRecord deathRecord;
	private CancelDecline cancelDecline;
	private CatastrophicDisability catastrophicDisability;
	private EligibilityVerification eligibilityVerification;
	private EnrollmentDetermination enrollmentDetermination;
	private EnrollmentOverride enrollmentOverride;
	private IncompetenceRuling incompetenceRuling;
	private IneligibilityFactor ineligibilityFactor;
	private MedicaidFactor medicaidFactor;
	private MilitaryService militaryService;
	private MonetaryBenefitAward monetaryBenefitAward;
	private NoseThroatRadium noseThroatRadium;
	private PrisonerOfWar prisonerOfWar;
	private ServiceConnectionAward serviceConnectionAward;
	private SHAD shad;
	private Geocode geocode;
	private HistoricVcEligibility vcEligibility;
	/**
	 * Source of getGender, getBirthRecord and getOfficialSsn. While this is null those three
	 * return null instead of throwing.
	 */
	private PersonIdentityTraits identityTraits;

	/** The sex in the person's identity traits, or null. */
	public Lookup getGender() {
		return this.identityTraits == null ? null : this.identityTraits.getGender();
	}

	public Boolean getVeteran() {
		return this.veteran;
	}

	public void setVeteran(Boolean veteran) {
		this.veteran = veteran;
	}

	public Boolean getSensitiveRecord() {
		return this.sensitiveRecord;
	}

	public void setSensitiveRecord(Boolean sensitiveRecord) {
		this.sensitiveRecord = sensitiveRecord;
	}

	public Boolean getStopCommunicationInd() {
		return this.stopCommunicationInd;
	}

	public void setStopCommunicationInd(Boolean stopCommunicationInd) {
		this.stopCommunicationInd = stopCommunicationInd;
	}

	public String getClaimFolderNumber() {
		return this.claimFolderNumber;
	}

	public void setClaimFolderNumber(String claimFolderNumber) {
		this.claimFolderNumber = claimFolderNumber;
	}

	public String getClaimFolderLocation() {
		return this.claimFolderLocation;
	}

	public void setClaimFolderLocation(String claimFolderLocation) {
		this.claimFolderLocation = claimFolderLocation;
	}

	public String getDegree() {
		return this.degree;
	}

	public void setDegree(String degree) {
		this.degree = degree;
	}

	public VAFacility getMostRecentPreferredFacility() {
		return this.mostRecentPreferredFacility;
	}

	public void setMostRecentPreferredFacility(VAFacility mostRecentPreferredFacility) {
		this.mostRecentPreferredFacility = mostRecentPreferredFacility;
	}

	/**
	 * Returns the live set, not a copy. Elements added through it skip addName's null check and
	 * any back-reference handling.
	 */
	public Set getNames() {
		return this.names;
	}

	/**
	 * Replaces the set object itself. Passing null makes later calls such as addName or
	 * getLegalName throw NullPointerException, since they use the field without a check. The same
	 * holds for the other collection setters.
	 */
	public void setNames(Set names) {
		this.names = names;
	}

	public Set getAddresses() {
		return this.addresses;
	}

	public void setAddresses(Set addresses) {
		this.addresses = addresses;
	}

	public Set getPhones() {
		return this.phones;
	}

	public void setPhones(Set phones) {
		this.phones = phones;
	}

	public Set getEmails() {
		return this.emails;
	}

	public void setEmails(Set emails) {
		this.emails = emails;
	}

	public Set getInsurances() {
		return this.insurances;
	}

	public void setInsurances(Set insurances) {
		this.insurances = insurances;
	}

	public Set getAssociations() {
		return this.associations;
	}

	public void setAssociations(Set associations) {
		this.associations = associations;
	}

	public Set getEmergencyResponseIndicators() {
		return this.emergencyResponseIndicators;
	}

	public void setEmergencyResponseIndicators(Set emergencyResponseIndicators) {
		this.emergencyResponseIndicators = emergencyResponseIndicators;
	}

	public Set getSpecialFactors() {
		return this.specialFactors;
	}

	public void setSpecialFactors(Set specialFactors) {
		this.specialFactors = specialFactors;
	}

	public Set getDecorations() {
		return this.decorations;
	}

	public void setDecorations(Set decorations) {
		this.decorations = decorations;
	}

	public Set getPreferredFacilities() {
		return this.preferredFacilities;
	}

	public void setPreferredFacilities(Set preferredFacilities) {
		this.preferredFacilities = preferredFacilities;
	}

	public Set getPatientVisitSummaries() {
		return this.patientVisitSummaries;
	}

	public void setPatientVisitSummaries(Set patientVisitSummaries) {
		this.patientVisitSummaries = patientVisitSummaries;
	}

	public Set getSignatureImages() {
		return this.signatureImages;
	}

	public void setSignatureImages(Set signatureImages) {
		this.signatureImages = signatureImages;
	}

	public Set getSiteIdentities() {
		return this.siteIdentities;
	}

	public void setSiteIdentities(Set siteIdentities) {
		this.siteIdentities = siteIdentities;
	}

	public Map getIncomeTests() {
		return this.incomeTests;
	}

	/**
	 * Replaces the whole map. A null map makes getIncomeTest with a non-null year, and
	 * setIncomeTest, throw NullPointerException.
	 */
	public void setIncomeTests(Map incomeTests) {
		this.incomeTests = incomeTests;
	}

	public Map getFinancialStatements() {
		return this.financialStatements;
	}

	public void setFinancialStatements(Map financialStatements) {
		this.financialStatements = financialStatements;
	}

	public Map getBeneficiaryTravels() {
		return this.beneficiaryTravels;
	}

	public void setBeneficiaryTravels(Map beneficiaryTravels) {
		this.beneficiaryTravels = beneficiaryTravels;
	}

	public Application getApplication() {
		return this.application;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	/** The birth record in the person's identity traits, or null. */
	public BirthRecord getBirthRecord() {
		return this.identityTraits == null ? null : this.identityTraits.getBirthRecord();
	}

	public DeathRecord getDeathRecord() {
		return this.deathRecord;
	}

	public void setDeathRecord(DeathRecord deathRecord) {
		this.deathRecord = deathRecord;
	}

	public CancelDecline getCancelDecline() {
		return this.cancelDecline;
	}

	public void setCancelDecline(CancelDecline cancelDecline) {
		this.cancelDecline = cancelDecline;
	}

	public CatastrophicDisability getCatastrophicDisability() {
		return this.catastrophicDisability;
	}

	public void setCatastrophicDisability(CatastrophicDisability catastrophicDisability) {
		this.catastrophicDisability = catastrophicDisability;
	}

	public EligibilityVerification getEligibilityVerification() {
		return this.eligibilityVerification;
	}

	public void setEligibilityVerification(EligibilityVerification eligibilityVerification) {
		this.eligibilityVerification = eligibilityVerification;
	}

	public EnrollmentDetermination getEnrollmentDetermination() {
		return this.enrollmentDetermination;
	}

	public void setEnrollmentDetermination(EnrollmentDetermination enrollmentDetermination) {
		this.enrollmentDetermination = enrollmentDetermination;
	}

	public EnrollmentOverride getEnrollmentOverride() {
		return this.enrollmentOverride;
	}

	public void setEnrollmentOverride(EnrollmentOverride enrollmentOverride) {
		this.enrollmentOverride = enrollmentOverride;
	}

	public IncompetenceRuling getIncompetenceRuling() {
		return this.incompetenceRuling;
	}

	public void setIncompetenceRuling(IncompetenceRuling incompetenceRuling) {
		this.incompetenceRuling = incompetenceRuling;
	}

	public IneligibilityFactor getIneligibilityFactor() {
		return this.ineligibilityFactor;
	}

	public void setIneligibilityFactor(IneligibilityFactor ineligibilityFactor) {
		this.ineligibilityFactor = ineligibilityFactor;
	}

	public MedicaidFactor getMedicaidFactor() {
		return this.medicaidFactor;
	}

	public void setMedicaidFactor(MedicaidFactor medicaidFactor) {
		this.medicaidFactor = medicaidFactor;
	}

	public MilitaryService getMilitaryService() {
		return this.militaryService;
	}

	public void setMilitaryService(MilitaryService militaryService) {
		this.militaryService = militaryService;
	}

	public MonetaryBenefitAward getMonetaryBenefitAward() {
		return this.monetaryBenefitAward;
	}

	public void setMonetaryBenefitAward(MonetaryBenefitAward monetaryBenefitAward) {
		this.monetaryBenefitAward = monetaryBenefitAward;
	}

	public NoseThroatRadium getNoseThroatRadium() {
		return this.noseThroatRadium;
	}

	public void setNoseThroatRadium(NoseThroatRadium noseThroatRadium) {
		this.noseThroatRadium = noseThroatRadium;
	}

	public PrisonerOfWar getPrisonerOfWar() {
		return this.prisonerOfWar;
	}

	public void setPrisonerOfWar(PrisonerOfWar prisonerOfWar) {
		this.prisonerOfWar = prisonerOfWar;
	}

	public ServiceConnectionAward getServiceConnectionAward() {
		return this.serviceConnectionAward;
	}

	public void setServiceConnectionAward(ServiceConnectionAward serviceConnectionAward) {
		this.serviceConnectionAward = serviceConnectionAward;
	}

	public SHAD getShad() {
		return this.shad;
	}

	public void setShad(SHAD shad) {
		this.shad = shad;
	}

	public Geocode getGeocode() {
		return this.geocode;
	}

	public void setGeocode(Geocode geocode) {
		this.geocode = geocode;
	}

	public HistoricVcEligibility getVcEligibility() {
		return this.vcEligibility;
	}

	public void setVcEligibility(HistoricVcEligibility vcEligibility) {
		this.vcEligibility = vcEligibility;
	}

	public PersonIdentityTraits getIdentityTraits() {
		return this.identityTraits;
	}

	public void setIdentityTraits(PersonIdentityTraits identityTraits) {
		this.identityTraits = identityTraits;
	}

	/** Address type code of a residential address. */
	public static final String ADDRESS_TYPE_RESIDENTIAL = "R";
	/** Phone type code of a mobile phone. */
	public static final String PHONE_TYPE_MOBILE = "4";
	/** Phone type code of a temporary phone. */
	public static final String PHONE_TYPE_TEMPORARY = "5";

	public Person() {
		super();
	}

	public Person(EntityKey key) {
		super(key);
	}

	/** The person's key: a PersonIdEntityKey of the identifier and version. */
	public EntityKey getEntityKey() {
		// Overrides the base key with a person-id key, so the result is null whenever the
		// identifier is unset, whatever key was passed to the constructor.
		return getPersonEntityKey();
	}

	public PersonEntityKey getPersonEntityKey() {
		// A new key object is built on each call from the current identifier and version. The null
		// check looks only at the identifier, not the version.
		return getIdentifier() == null ? null : new PersonIdEntityKeyImpl(getIdentifier(), getVersion());
	}

	/** The VPID string, or null. */
	public String getVPIDValue() {
		return this.vpidValue;
	}

	public void setVPIDValue(String vpid) {
		this.vpidValue = vpid;
	}

	public VPIDEntityKey getVPIDEntityKey() {
		// A new VPID key on every call; null only when no VPID string has been set.
		return this.vpidValue == null ? null : new VPIDEntityKeyImpl(this.vpidValue);
	}

	/** Enrolled means the enrollment status is Verified. */
	public boolean isEnrolled() {
		// All three conditions must hold, so a missing determination or a missing status gives
		// false instead of throwing. Statuses are compared by code string, so any status object
		// whose code equals the verified code counts as enrolled.
		return this.enrollmentDetermination != null && this.enrollmentDetermination.getEnrollmentStatus() != null
				&& EnrollmentStatus.CODE_VERIFIED.getCode().equals(this.enrollmentDetermination.getEnrollmentStatus().getCode());
	}

	// ---- names, addresses, phones, e-mails, SSNs

	public Name getLegalName() {
		// Linear scan that returns the first legal name met. If several legal names exist, HashSet
		// iteration order picks the winner. Names with a null type are skipped.
		for (Iterator i = this.names.iterator(); i.hasNext();) {
			Name name = (Name) i.next();
			if (name.getType() != null && NameType.LEGAL_NAME.getCode().equals(name.getType().getCode())) {
				return name;
			}
		}
		return null;
	}

	public void addName(Name name) {
		// Null is ignored. Whether a second, equal name is kept depends on Name's own equals and
		// hashCode.
		if (name != null) {
			this.names.add(name);
		}
	}

	public void addAddress(Address address) {
		if (address != null) {
			this.addresses.add(address);
		}
	}

	public void removeAddress(Address address) {
		// No null check is needed here: HashSet.remove(null) returns false when the set holds no
		// null. Removal matches by the element's equals.
		this.addresses.remove(address);
	}

	public Address getPermanentAddress() {
		// The permanent code comes from the AddressType lookup, while the residential code comes
		// from this class's own constant "R". Both then go through the same scan.
		return getAddressOfType(AddressType.CODE_PERMANENT_ADDRESS.getCode());
	}

	public Address getResidentialAddress() {
		return getAddressOfType(ADDRESS_TYPE_RESIDENTIAL);
	}

	/** The address whose type has the given code, or null. */
	public Address getAddressOfType(String typeCode) {
		// A null typeCode matches nothing and returns null, and addresses with a null type are
		// skipped. For example, with addresses typed "P" and "R",
		// getAddressOfType(ADDRESS_TYPE_RESIDENTIAL) passes "R" and returns the second. If two
		// addresses share a type, only the first in iteration order is ever returned.
		for (Iterator i = this.addresses.iterator(); i.hasNext();) {
			Address address = (Address) i.next();
			if (address.getType() != null && typeCode != null && typeCode.equals(address.getType().getCode())) {
				return address;
			}
		}
		return null;
	}

	public void addPhone(Phone phone) {
		if (phone != null) {
			this.phones.add(phone);
		}
	}

	/**
	 * Like removeAddress, a null argument or an absent phone leaves the set unchanged.
	 */
	public void removePhone(Phone phone) {
		this.phones.remove(phone);
	}

	public Phone getHomePhone() {
		return getPhoneOfType(PhoneType.CODE_HOME.getCode());
	}

	public Phone getBusinessPhone() {
		return getPhoneOfType(PhoneType.CODE_BUSINESS.getCode());
	}

	public Phone getMobilePhone() {
		// The mobile and temporary codes ("4" and "5") are this class's constants, not PhoneType
		// lookups. A phone matches only if its type's code string is exactly that value.
		return getPhoneOfType(PHONE_TYPE_MOBILE);
	}

	public Phone getTemporaryPhone() {
		return getPhoneOfType(PHONE_TYPE_TEMPORARY);
	}

	/** The phone whose type has the given code, or null. */
	public Phone getPhoneOfType(String typeCode) {
		// Same rules as getAddressOfType: a null code or a null phone type never matches, and the
		// first match in iteration order wins.
		for (Iterator i = this.phones.iterator(); i.hasNext();) {
			Phone phone = (Phone) i.next();
			if (phone.getType() != null && typeCode != null && typeCode.equals(phone.getType().getCode())) {
				return phone;
			}
		}
		return null;
	}

	public void addEmail(Email email) {
		if (email != null) {
			this.emails.add(email);
		}
	}

	/** The SSN in the person's identity traits, or null. */
	public SSN getOfficialSsn() {
		return this.identityTraits == null ? null : this.identityTraits.getSsn();
	}

	// ---- insurances, associations, emergency responses

	public void addInsurance(PrivateInsurance insurance) {
		if (insurance != null) {
			// The back-reference is set before the add. So the insurance points to this person
			// even if an equal insurance is already in the set and add returns false.
			insurance.setPerson(this);
			this.insurances.add(insurance);
		}
	}

	public void removeInsurance(PrivateInsurance insurance) {
		// The back-reference is cleared only when this set actually held the insurance. An
		// insurance belonging to someone else keeps its person.
		if (insurance != null && this.insurances.remove(insurance)) {
			insurance.setPerson(null);
		}
	}

	public void removeAllInsurances() {
		// Empties the set without touching each insurance's person reference. removeInsurance, by
		// contrast, clears that reference.
		this.insurances.clear();
	}

	public void addAssociation(Association association) {
		// Associations are stored without any back-reference to this person.
		if (association != null) {
			this.associations.add(association);
		}
	}

	public void addEmergencyResponseIndicator(EmergencyResponseIndicator indicator) {
		if (indicator != null) {
			this.emergencyResponseIndicators.add(indicator);
		}
	}

	public void removeEmergencyResponseIndicator(EmergencyResponseIndicator indicator) {
		// A null or absent indicator leaves the set unchanged.
		this.emergencyResponseIndicators.remove(indicator);
	}

	// ---- special factors and decorations

	public void addSpecialFactor(SpecialFactor factor) {
		if (factor != null) {
			// Same order as addInsurance: the factor's person is set even when an equal factor is
			// already present.
			factor.setPerson(this);
			this.specialFactors.add(factor);
		}
	}

	public void removeSpecialFactor(SpecialFactor factor) {
		// Only a factor that was really in the set has its person cleared.
		if (factor != null && this.specialFactors.remove(factor)) {
			factor.setPerson(null);
		}
	}

	public AgentOrangeExposure getAgentOrangeExposure() {
		// The special-factor set mixes several factor kinds. Each typed getter returns the first
		// member of its class, or of a subclass, and null if there is none.
		return (AgentOrangeExposure) findInstance(this.specialFactors, AgentOrangeExposure.class);
	}

	public RadiationExposure getRadiationExposure() {
		return (RadiationExposure) findInstance(this.specialFactors, RadiationExposure.class);
	}

	public EnvironmentalContaminationExposure getEnvironmentalContaminationExposure() {
		return (EnvironmentalContaminationExposure) findInstance(this.specialFactors, EnvironmentalContaminationExposure.class);
	}

	/** Adds a decoration (Purple Heart or Medal of Honor). */
	public void addDecoration(AbstractKeyedEntity decoration) {
		// Only a PurpleHeart gets the back-reference; a MedalOfHonor or any other entity is stored
		// as is. instanceof is false for null, so a null decoration passes the first test and is
		// then dropped by the second.
		if (decoration instanceof PurpleHeart) {
			((PurpleHeart) decoration).setPerson(this);
		}
		if (decoration != null) {
			this.decorations.add(decoration);
		}
	}

	public void removeDecoration(AbstractKeyedEntity decoration) {
		// A removed PurpleHeart keeps its person reference.
		this.decorations.remove(decoration);
	}

	public PurpleHeart getPurpleHeart() {
		return (PurpleHeart) findInstance(this.decorations, PurpleHeart.class);
	}

	public MedalOfHonor getMedalOfHonor() {
		return (MedalOfHonor) findInstance(this.decorations, MedalOfHonor.class);
	}

	private static Object findInstance(Collection items, Class type) {
		// Matches with Class.isInstance, so subclasses count and null items never match. With
		// several matches, the collection's iteration order picks the one returned.
		for (Iterator i = items.iterator(); i.hasNext();) {
			Object item = i.next();
			if (type.isInstance(item)) {
				return item;
			}
		}
		return null;
	}

	// ---- preferred facilities

	public void addPreferredFacility(PreferredFacility facility) {
		if (facility != null) {
			// The facility's back-reference is set before adding, even when an equal entry is
			// already in the set.
			facility.setPerson(this);
			this.preferredFacilities.add(facility);
		}
	}

	/**
	 * The facility of the first still-assigned preferred facility; when none is assigned, the most
	 * recent preferred facility recorded on the person.
	 */
	public VAFacility getPreferredFacility() {
		// Returns the facility of the first entry with no unassignment date and a non-null
		// facility. For example, with entry A unassigned on some date and entry B never
		// unassigned, B's facility is returned. If every entry is unassigned or has no facility,
		// the stored mostRecentPreferredFacility is returned, which may itself be null.
		for (Iterator i = this.preferredFacilities.iterator(); i.hasNext();) {
			PreferredFacility pf = (PreferredFacility) i.next();
			if (pf.getUnassignmentDate() == null && pf.getFacility() != null) {
				return pf.getFacility();
			}
		}
		return this.mostRecentPreferredFacility;
	}

	// ---- income tests and financial statements, by income year

	public IncomeTest getIncomeTest(Integer incomeYear) {
		// A null year returns null without consulting the map, which would otherwise treat null as
		// a valid HashMap key.
		return incomeYear == null ? null : (IncomeTest) this.incomeTests.get(incomeYear);
	}

	/** Sets the income test of a year; a null test removes that year's test. */
	public void setIncomeTest(Integer incomeYear, IncomeTest incomeTest) {
		// A null year is ignored outright, so no test is ever stored or removed under a null key.
		if (incomeYear == null) {
			return;
		}
		if (incomeTest == null) {
			// Removal clears the old test's back-reference. A year with no stored test is a no-op.
			IncomeTest old = (IncomeTest) this.incomeTests.remove(incomeYear);
			if (old != null) {
				old.setPerson(null);
			}
		} else {
			// The key overrides whatever year the test carried: setIncomeTest(2004, t) sets t's
			// year to 2004 before storing it. put then replaces any earlier 2004 test, and that
			// replaced test's person reference is left as it was.
			incomeTest.setIncomeYear(incomeYear);
			incomeTest.setPerson(this);
			this.incomeTests.put(incomeYear, incomeTest);
		}
	}

	public void removeAllIncomeTests() {
		// Clears the map without clearing each test's person reference, unlike the null form of
		// setIncomeTest.
		this.incomeTests.clear();
	}

	public FinancialStatement getFinancialStatement(Integer incomeYear) {
		return incomeYear == null ? null : (FinancialStatement) this.financialStatements.get(incomeYear);
	}

	/** Sets the financial statement of a year; a null statement removes that year's statement. */
	public void setFinancialStatement(Integer incomeYear, FinancialStatement statement) {
		// Same rules as setIncomeTest: a null year does nothing, a null statement removes that
		// year and clears the old statement's person, and otherwise the year and person are
		// stamped on the statement before put.
		if (incomeYear == null) {
			return;
		}
		if (statement == null) {
			FinancialStatement old = (FinancialStatement) this.financialStatements.remove(incomeYear);
			if (old != null) {
				old.setPerson(null);
			}
		} else {
			statement.setIncomeYear(incomeYear);
			statement.setPerson(this);
			this.financialStatements.put(incomeYear, statement);
		}
	}

	/** As setFinancialStatement(Integer, FinancialStatement), also recording whether the statement is in the post-2005 format. */
	public void setFinancialStatement(Integer incomeYear, FinancialStatement statement, boolean post2005Format) {
		if (statement != null) {
			// The format flag is set before delegating, so the stored statement already carries
			// it. With a null statement the flag is dropped and that year's statement is removed.
			statement.setIsPost2005Format(Boolean.valueOf(post2005Format));
		}
		setFinancialStatement(incomeYear, statement);
	}

	public void removeAllFinancialStatements() {
		// The removed statements keep their person references.
		this.financialStatements.clear();
	}

	// ---- visits and signature images

	/** The visit summaries of one facility. */
	public Set getPatientVisitSummaries(VAFacility facility) {
		// Always returns a new set, empty when nothing matches. A null facility matches only
		// summaries whose visited facility is also null.
		Set result = new HashSet();
		for (Iterator i = this.patientVisitSummaries.iterator(); i.hasNext();) {
			PatientVisitSummary summary = (PatientVisitSummary) i.next();
			if (sameFacility(facility, summary.getFacilityVisited())) {
				result.add(summary);
			}
		}
		return result;
	}

	/** The visit summaries of one income year. */
	public Set getPatientVisitSummaries(Integer incomeYear) {
		Set result = new HashSet();
		for (Iterator i = this.patientVisitSummaries.iterator(); i.hasNext();) {
			PatientVisitSummary summary = (PatientVisitSummary) i.next();
			// A null year matches nothing, so the result is empty rather than every summary.
			if (incomeYear != null && incomeYear.equals(summary.getIncomeYear())) {
				result.add(summary);
			}
		}
		return result;
	}

	/** The visit summary of one income year and facility, or null. */
	public PatientVisitSummary getPatientVisitSummary(Integer incomeYear, VAFacility facility) {
		// Filters by year first, then returns the first facility match in that subset. A null year
		// therefore always yields null.
		for (Iterator i = getPatientVisitSummaries(incomeYear).iterator(); i.hasNext();) {
			PatientVisitSummary summary = (PatientVisitSummary) i.next();
			if (sameFacility(facility, summary.getFacilityVisited())) {
				return summary;
			}
		}
		return null;
	}

	public void addPatientVisitSummary(PatientVisitSummary summary) {
		if (summary != null) {
			this.patientVisitSummaries.add(summary);
		}
	}

	private static boolean sameFacility(VAFacility a, VAFacility b) {
		// Two nulls count as the same facility; exactly one null does not.
		if (a == null || b == null) {
			return a == b;
		}
		// Otherwise facilities are compared by code string. Codes "ABC" and "ABC" match, but a
		// null code on the first facility never matches, even against another null code.
		return a.getCode() != null && a.getCode().equals(b.getCode());
	}

	/** The signature image of an income year, or null. */
	public SignatureImage getSignatureImage(Integer incomeYear) {
		// Returns the first image whose year equals incomeYear, or null. A null year matches
		// nothing.
		for (Iterator i = this.signatureImages.iterator(); i.hasNext();) {
			SignatureImage image = (SignatureImage) i.next();
			if (incomeYear != null && incomeYear.equals(image.getIncomeYear())) {
				return image;
			}
		}
		return null;
	}

	public void addSignatureImage(SignatureImage image) {
		// Null is ignored, and nothing prevents two images for the same year. In that case
		// getSignatureImage returns whichever one iteration reaches first.
		if (image != null) {
			this.signatureImages.add(image);
		}
	}

	// ---- copy

	/**
	 * A shallow copy: the same field values and member objects, in new collections and maps, so
	 * that adding to or removing from the copy's collections leaves this person unchanged.
	 */
	public Object clone() {
		// Builds a fresh Person and copies each field by hand rather than calling super.clone. A
		// field added to the class must also be added here, or the copy will not carry it.
		Person copy = new Person();
		// The identifier and version are copied, so the copy's getPersonEntityKey is built from
		// the same values as this person's.
		copy.setIdentifier(getIdentifier());
		copy.setVersion(getVersion());
		copy.setCreatedOn(getCreatedOn());
		copy.setModifiedOn(getModifiedOn());
		copy.setCreatedBy(getCreatedBy());
		copy.setModifiedBy(getModifiedBy());
		copy.vpidValue = this.vpidValue;
		copy.veteran = this.veteran;
		copy.sensitiveRecord = this.sensitiveRecord;
		copy.stopCommunicationInd = this.stopCommunicationInd;
		copy.claimFolderNumber = this.claimFolderNumber;
		copy.claimFolderLocation = this.claimFolderLocation;
		copy.degree = this.degree;
		copy.mostRecentPreferredFacility = this.mostRecentPreferredFacility;
		// New HashSets holding the same members: adding to or removing from a copy's set leaves
		// this person's set alone. Editing a member, such as a Name inside it, shows through both
		// persons.
		copy.names = new HashSet(this.names);
		copy.addresses = new HashSet(this.addresses);
		copy.phones = new HashSet(this.phones);
		copy.emails = new HashSet(this.emails);
		copy.insurances = new HashSet(this.insurances);
		copy.associations = new HashSet(this.associations);
		copy.emergencyResponseIndicators = new HashSet(this.emergencyResponseIndicators);
		copy.specialFactors = new HashSet(this.specialFactors);
		copy.decorations = new HashSet(this.decorations);
		copy.preferredFacilities = new HashSet(this.preferredFacilities);
		copy.patientVisitSummaries = new HashSet(this.patientVisitSummaries);
		copy.signatureImages = new HashSet(this.signatureImages);
		copy.siteIdentities = new HashSet(this.siteIdentities);
		// The map copies share their values too, and copied tests and statements still name this
		// original person as their person.
		copy.incomeTests = new HashMap(this.incomeTests);
		copy.financialStatements = new HashMap(this.financialStatements);
		copy.beneficiaryTravels = new HashMap(this.beneficiaryTravels);
		// The single records are shared, not copied, so changing the copy's enrollment
		// determination object also changes what this person's isEnrolled sees.
		copy.application = this.application;
		copy.deathRecord = this.deathRecord;
		copy.cancelDecline = this.cancelDecline;
		copy.catastrophicDisability = this.catastrophicDisability;
		copy.eligibilityVerification = this.eligibilityVerification;
		copy.enrollmentDetermination = this.enrollmentDetermination;
		copy.enrollmentOverride = this.enrollmentOverride;
		copy.incompetenceRuling = this.incompetenceRuling;
		copy.ineligibilityFactor = this.ineligibilityFactor;
		copy.medicaidFactor = this.medicaidFactor;
		copy.militaryService = this.militaryService;
		copy.monetaryBenefitAward = this.monetaryBenefitAward;
		copy.noseThroatRadium = this.noseThroatRadium;
		copy.prisonerOfWar = this.prisonerOfWar;
		copy.serviceConnectionAward = this.serviceConnectionAward;
		copy.shad = this.shad;
		copy.geocode = this.geocode;
		copy.vcEligibility = this.vcEligibility;
		// The identity traits are shared, so getGender, getBirthRecord and getOfficialSsn read the
		// same objects from the copy and the original.
		copy.identityTraits = this.identityTraits;
		return copy;
	}
}
