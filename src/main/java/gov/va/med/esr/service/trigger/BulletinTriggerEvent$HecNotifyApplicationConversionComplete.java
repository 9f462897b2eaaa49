package gov.va.med.esr.service.trigger;

/**
 * Each constant holds the key string for one count and must match it exactly, including case.
 */
interface HecNotifyApplicationConversionComplete {
    String CANCELDECLINE_COUNT = "canceldeclineCount";
    String REJECTED_COUNT = "rejectedCount";
}
