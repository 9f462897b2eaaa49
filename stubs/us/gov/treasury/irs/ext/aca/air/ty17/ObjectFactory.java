// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.ext.aca.air.ty17;

import javax.xml.bind.annotation.XmlRegistry;

/** Factory of the AIR types of this package. */
@XmlRegistry
public class ObjectFactory {

	public ACABulkBusinessHeaderRequestType createACABulkBusinessHeaderRequestType() {
		return new ACABulkBusinessHeaderRequestType();
	}
}
