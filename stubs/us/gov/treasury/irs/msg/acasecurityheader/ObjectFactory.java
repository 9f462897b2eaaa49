// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.msg.acasecurityheader;

import javax.xml.bind.annotation.XmlRegistry;

/** Factory of the security header types. */
@XmlRegistry
public class ObjectFactory {

	public TransmitterACASecurityHeaderType createTransmitterACASecurityHeaderType() {
		return new TransmitterACASecurityHeaderType();
	}
}
