/*
 * Orders VOAApplication objects by ascending response time stamp, using the stamp's own compareTo,
 * so sorting with it places the smallest stamp first.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.person.VOAApplication;

import java.util.Comparator;

class ResponseTimeStampOrderComparator implements Comparator<VOAApplication>
{
    private final VOAApplicationServiceImpl serviceImpl;

    /**
     * Constructor
     * @param serviceImpl the service implementation
     */
    ResponseTimeStampOrderComparator(VOAApplicationServiceImpl serviceImpl)
    {
        this.serviceImpl = serviceImpl;
    }

    /**
     * Equal stamps return 0, and a null stamp on o1 throws NullPointerException because compareTo
     * is called on it directly.
     */
    @Override
    public int compare(VOAApplication o1, VOAApplication o2)
    {
        // ascending order by response time stamp
        return o1.getResponseTimeStamp().compareTo(o2.getResponseTimeStamp());
    }
}
