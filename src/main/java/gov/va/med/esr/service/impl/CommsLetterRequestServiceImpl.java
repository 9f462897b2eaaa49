package gov.va.med.esr.service.impl;

import gov.va.med.esr.service.CommsLetterRequestService;
import gov.va.med.fw.service.AbstractComponent;

/**
 * Letter requests. The interface declares no calls yet; the handbook service requires the bean.
 */
public class CommsLetterRequestServiceImpl extends AbstractComponent implements CommsLetterRequestService {
}
