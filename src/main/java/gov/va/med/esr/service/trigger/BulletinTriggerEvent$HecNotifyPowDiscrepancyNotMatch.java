package gov.va.med.esr.service.trigger;

interface HecNotifyPowDiscrepancyNotMatch {
	String POW_FROM_DATE = "PowFromDate";
	String POW_TO_DATE = "PowToDate";
	String POW_CONFINEMENT_LOCATION = "PowConfinementLocation";
	String POW_EPISODES = "POWEpisodes";
}
