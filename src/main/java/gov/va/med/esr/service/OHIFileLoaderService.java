package gov.va.med.esr.service;

import gov.va.med.fw.service.ServiceException;

/**
 * This service is responsible for loading an OHI file.
 */
public interface OHIFileLoaderService {

    /**
     * 
     * @param inputFileName
     * @param loadMode
     */
    void loadOHIFile(String inputFileName, String loadMode) throws ServiceException;
}
