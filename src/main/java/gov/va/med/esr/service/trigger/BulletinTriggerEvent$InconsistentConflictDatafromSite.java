package gov.va.med.esr.service.trigger;

interface InconsistentConflictDatafromSite {
	String OEFOIF_EPISODES = "OEIFEpisodes"; 
}
