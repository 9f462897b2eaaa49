package gov.va.med.fw.security;

import gov.va.med.fw.service.ServiceException;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * One-way password encryption: the hex digest (SHA-256 unless another algorithm is set) of the
 * password's UTF-8 bytes. The same password always gives the same value, so a stored value is
 * checked by encrypting the password given and comparing.
 */
public class DigestPasswordEncryptionService implements PasswordEncryptionService {
	private String algorithm = "SHA-256";

	public String encryptPassword(String clearText) throws ServiceException {
		if (clearText == null) {
			throw new ServiceException("A password is required");
		}
		try {
			// Commons Codec encodes the string as UTF-8 and returns lowercase hex. SHA-256 gives
			// 64 characters.
			return new DigestUtils(algorithm).digestAsHex(clearText);
		} catch (IllegalArgumentException e) {
			// DigestUtils rejects an unknown algorithm name with IllegalArgumentException, which
			// becomes a ServiceException here.
			throw new ServiceException("Unknown digest algorithm " + algorithm, e);
		}
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public void setAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}
}
