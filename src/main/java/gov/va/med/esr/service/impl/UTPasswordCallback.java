package gov.va.med.esr.service.impl;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.apache.wss4j.common.ext.WSPasswordCallback;

/**
 * Gives WSS4J the private key password of the IRS signing key (alias "signer.example"). The
 * password comes from the system property irs.sign.key.password, else irs.sign.key (the keystore
 * password).
 */
public class UTPasswordCallback implements CallbackHandler
{
	public static final String SIGNER_ALIAS = "signer.example";

	public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException
	{
		for (int i = 0; i < callbacks.length; i++)
		{
			// Any other callback type aborts the whole call, even after earlier callbacks in the
			// array were already filled.
			if (!(callbacks[i] instanceof WSPasswordCallback))
			{
				throw new UnsupportedCallbackException(callbacks[i], "Unsupported callback");
			}
			WSPasswordCallback pc = (WSPasswordCallback) callbacks[i];
			// Callbacks for other identifiers get no password, and a null identifier is simply not
			// matched.
			if (SIGNER_ALIAS.equals(pc.getIdentifier()))
			{
				// The fallback is read only when irs.sign.key.password is unset; with neither
				// property set the password is null.
				pc.setPassword(System.getProperty("irs.sign.key.password", System.getProperty("irs.sign.key")));
			}
		}
	}
}
