package gov.va.med.esr.service.trigger;

interface HecNotifyPurplseHeartNoDecision {
	String EFFECTIVE_DATE = "EffectiveDate";
	String REJECTED_REMARK = "RejectedRemark";
}
