package gov.va.med.esr.service.trigger;

interface HecNotifySiteVeteranVerification {
	String PREFERRED_FACILITY = "PreferredFacility";
	String SITES_VETERAN_VISITED = "SitesVeteranVisited";
}
