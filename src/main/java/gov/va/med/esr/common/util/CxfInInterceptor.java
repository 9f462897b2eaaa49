/*
 * Reads the whole incoming message body into a cached stream and puts a fresh stream back on the
 * message, so later handlers can still read it. It prints the body text to standard output and
 * writes it to a file in the working directory. Logging options are switched on at each call, and
 * any failure while copying is wrapped in a Fault.
 */
package gov.va.med.esr.common.util;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.io.CachedOutputStream;
import org.apache.cxf.message.Message;

public class CxfInInterceptor extends LoggingInInterceptor {

	public CxfInInterceptor() {
        // Passes the phase name "receive", so the interceptor runs on the raw incoming stream
        // before later phases parse it.
        super("receive");
	}

    String soapXml = new String("");
    StringBuilder builder = new StringBuilder();
	

	public void handleMessage(Message message) throws Fault {
		    setPrettyLogging(true);
		    setShowBinaryContent(true);
		    setShowMultipartContent(true);
			
			try {
			      InputStream is = message.getContent(InputStream.class);
			      CachedOutputStream os = new CachedOutputStream();
			        IOUtils.copy(is, os);

			        os.flush();
			        // The copy consumed the original stream, so the message gets a new stream over
			        // the cached bytes; later interceptors would otherwise read nothing.
			        message.setContent(InputStream.class, os.getInputStream());

			        is.close();      

			        System.out.println("The request is: " + new String(os.getBytes()));
			            
			        os.close();
			        
			        FileWriter f = null;
			        try {
			            // The writer is opened without the append flag, so each message replaces
			            // the file's contents; write errors are swallowed and do not fail the
			            // message.
			            f = new FileWriter(new File("cxf.IN.intercept.txt"));
			            f.append(new String(os.getBytes()));
			        } catch (Exception e) {
			        	// ignored
			        } finally {
			        	if (f != null) {
			        		IOUtils.closeQuietly(f);
			        	}
			        }
			} catch (Exception e) {
			throw new Fault(e);
		}
	}
}
