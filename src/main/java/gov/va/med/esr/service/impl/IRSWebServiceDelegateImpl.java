/*
 * Builds 1094/1095-B bulk submissions for the IRS ACA transmitter web service with Apache CXF,
 * then polls the status service and records the outcome on an IrsTransmissionLogEntry. The public
 * transmit and retransmit methods all go through generateTransmitterBulkSubmission, which fills
 * the manifest via setCommonHeader and attaches the first log data record's request XML with its
 * SHA-256 checksum and byte size. It then adds headers from getBusinessHeader and
 * getSecurityHeader, configures the client through clientBulkRequestSetup and addSignature, and
 * returns "receipt^status^errors". requestProcessingStatus sends the stored receipt id, maps the
 * returned status code onto the entry's status and error text, and reads per-record errors through
 * getErrorsFromBulkFile. Endpoints, processing code, contact data and keystore path come in
 * through setters and must be set before either call.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.lookup.TransmissionStatus;
import gov.va.med.esr.common.model.messaging.IrsTransmissionLogData;
import gov.va.med.esr.common.model.messaging.IrsTransmissionLogDetailEntry;
import gov.va.med.esr.common.model.messaging.IrsTransmissionLogEntry;
import gov.va.med.esr.common.util.CxfInInterceptor;
import gov.va.med.esr.service.IRSWebServiceDelegate;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.SystemParameterService;
import gov.va.med.fw.persistent.DAOOperations;
import gov.va.med.fw.service.AbstractComponent;
import gov.va.med.fw.service.ServiceException;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.UUID;

import javax.activation.DataHandler;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.ws.Holder;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.cxf.attachment.ByteDataSource;
import org.apache.cxf.endpoint.Client;
import org.apache.cxf.feature.Feature;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.jaxb.JAXBDataBinding;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.cxf.message.Attachment;
import org.apache.cxf.transport.common.gzip.GZIPFeature;
import org.apache.cxf.transport.common.gzip.GZIPInInterceptor;
import org.apache.cxf.transport.common.gzip.GZIPOutInterceptor;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import org.apache.cxf.ws.security.wss4j.WSS4JOutInterceptor;

import us.gov.treasury.irs.common.BinaryFormatCodeType;
import us.gov.treasury.irs.common.ErrorMessageDetailType;
import us.gov.treasury.irs.ext.aca.air.ty17.ACABulkBusinessHeaderRequestType;
import us.gov.treasury.irs.ext.aca.air.ty17.ACABulkReqTrnsmtStsReqGrpDtlType;
import us.gov.treasury.irs.ext.aca.air.ty17.ACATrnsmtManifestReqDtlType;
import us.gov.treasury.irs.ext.aca.air.ty17.BusinessAddressGrpType;
import us.gov.treasury.irs.ext.aca.air.ty17.BusinessNameType;
import us.gov.treasury.irs.ext.aca.air.ty17.CompanyInformationGrpType;
import us.gov.treasury.irs.ext.aca.air.ty17.ObjectFactory;
import us.gov.treasury.irs.ext.aca.air.ty17.OtherCompletePersonNameType;
import us.gov.treasury.irs.ext.aca.air.ty17.StateType;
import us.gov.treasury.irs.ext.aca.air.ty17.TransmissionStatusCodeType;
import us.gov.treasury.irs.ext.aca.air.ty17.TransmissionTypeCdType;
import us.gov.treasury.irs.ext.aca.air.ty17.TransmitterErrorDetailGrpType;
import us.gov.treasury.irs.ext.aca.air.ty17.USAddressGrpType;
import us.gov.treasury.irs.ext.aca.air.ty17.VendorInformationGrpType;
import us.gov.treasury.irs.msg.acasecurityheader.TransmitterACASecurityHeaderType;
import us.gov.treasury.irs.msg.form1094_1095bctransmittermessage.FormBCTrnsmtSubmissionDtlType;
import us.gov.treasury.irs.msg.irsacabulkrequesttransmitter.ACABulkRequestTransmitterResponseType;
import us.gov.treasury.irs.msg.irsacabulkrequesttransmitter.ACABulkRequestTransmitterType;
import us.gov.treasury.irs.msg.irstransmitterstatusrequest.ACABulkRequestTransmitterStatusDetailRequestType;
import us.gov.treasury.irs.msg.irstransmitterstatusrequest.ACABulkRequestTransmitterStatusDetailResponseType;
import us.gov.treasury.irs.srv.acabulkrequesttransmitterstatus.ACATransmitterStatusReqPortType;
import us.gov.treasury.irs.srv.gettransmitterbulkrequest.BulkRequestTransmitterPortType;

public class IRSWebServiceDelegateImpl extends AbstractComponent implements
		IRSWebServiceDelegate {
	private static final long serialVersionUID = 8534310803323475694L;
	/**
	 * EIN placed in the manifest whenever the processing code is anything other than "T".
	 */
	private static final String EIN = "EIN_PLACEHOLDER"; //Live EIN
	/**
	 * EIN placed in the manifest when the processing code is "T", compared case-insensitively.
	 */
	private static final String AATS_EIN ="000000211";
	/**
	 * Prefixed to LEGAL_NAME in "T" mode, for both the transmitter name and the company name, so
	 * the two always match.
	 */
	private static final String AATS_CONTROL_LEGAL_NAME ="WORK";
	private static final String LEGAL_NAME ="EXAMPLE AGENCY";
	private static final String BUSINESS_STREET_ADDRESS ="100 EXAMPLE ST";
	private static final String BUSINESS_CITY ="SPRINGFIELD";
	private static final String BUSINESS_STATE ="DC";
	private static final String BUSINESS_ZIP ="00000";
	private static final String FORM_TYPE_CODE = "1094/1095B";
	/**
	 * Milliseconds: 300000 is five minutes, used for both the receive and the connection timeout
	 * of bulk submissions.
	 */
	private static final long SUBMIT_TIMEOUT = 300000;
	/**
	 * Used twice: as the HTTP retransmit limit for bulk submissions and as the cap on strip passes
	 * in stripBadCharsAndEscapeXmlChars.
	 */
	private static final int MAX_RETRY = 5;
	/**
	 * Second colon-separated segment of the unique transmission id built in getBusinessHeader.
	 */
	private static final String APP_ID = "APP_ID_PLACEHOLDER";
	private static final String TYPE_CODE = "T";
	/**
	 * Correction indicators are compared case-insensitively; setCommonHeader sends any value other
	 * than O or C as R, but only an explicit R makes generateTransmitterBulkSubmission attach the
	 * original receipt id.
	 */
	private static final String SUBMIT_ORIGINAL = "O";
	private static final String SUBMIT_CORRECTION = "C";
	private static final String SUBMIT_REPLACEMENT = "R";
	/**
	 * The namespace URIs below are combined into the WSS4J signatureParts string in addSignature;
	 * each must match the namespace of the element it names, or that element is not found for
	 * signing.
	 */
	private static final String WSU_NS ="http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd";
	private static final String ACABUSINESSHEADER_NS ="urn:us:gov:treasury:irs:msg:acabusinessheader";
	private static final String ACASECURITYHEADER_NS ="urn:us:gov:treasury:irs:msg:acasecurityheader";
	private static final String ACABUSINESSHEADER_NS_ACK ="urn:us:gov:treasury:irs:msg:irstransmitterstatusrequest";
	private static final String ACATRANSMITTERMANIFESTREQDTL_NS ="urn:us:gov:treasury:irs:ext:aca:air:ty17";
	/**
	 * Software ids chosen by tax year in matchSoftwareId; any other year leaves the manifest's
	 * software id null.
	 */
	private static final String SW_ID_2015 = "SOFTWARE_ID_2015_PLACEHOLDER";
	private static final String SW_ID_2016 = "SOFTWARE_ID_2016_PLACEHOLDER";
	private static final String SW_ID_2017 = "SOFTWARE_ID_2017_PLACEHOLDER";
	/**
	 * Name of the system parameter whose value becomes the user id in the security header.
	 */
	private static final String ASID = "IRS ASID";
	/**
	 * The manifest always reports exactly one payer.
	 */
	private static final BigInteger PAYER_COUNT = BigInteger.valueOf(1);

	private String irsServiceBulkEndPoint = null;
	private String irsServiceStatusEndPoint = null;
	private LookupService lookupService = null;
	/**
	 * "T" selects the test EIN and name, and the value is sent as-is as the test file code; a null
	 * value fails inside setCommonHeader and surfaces as a ServiceException.
	 */
	private String irsProcessingCode = null;
	private String tempFileLocation = null;
	/**
	 * Holds the attachment of the most recent bulk submission; it is reassigned on every call.
	 */
	DataHandler handler;
	DataHandler attachName;
	Attachment formDataFile;
	private SystemParameterService systemParameterService = null;
	/**
	 * Path of the JKS keystore that addSignature hands to the Merlin crypto provider.
	 */
	private String irsSignatureFile = null;
	/**
	 * Appears both in the unique transmission id and in the attached file name.
	 */
	private String transmissionControlCode = null;
	private String clientSystemId = null;
	/**
	 * The contact first name, last name and phone are sent twice, in the company group and in the
	 * vendor group.
	 */
	private String irsContactFname = null;
	private String irsContactLname = null;
	private String irsContactPhone = null;
	private DAOOperations genericDAO;

	/**
	 * A null original receipt means no OriginalReceiptId is sent, even when the entry's indicator
	 * is R.
	 */
	public String transmitOriginal(final IrsTransmissionLogEntry transmission) throws ServiceException {
		return generateTransmitterBulkSubmission(transmission, null);
	}
	
	/**
	 * The timestamp is formatted to whole seconds in GMT and parsed back, so the XML timestamp
	 * carries no fractional seconds.
	 */
	private ACABulkBusinessHeaderRequestType getBusinessHeader() throws ServiceException {
		us.gov.treasury.irs.ext.aca.air.ty17.ObjectFactory f = new us.gov.treasury.irs.ext.aca.air.ty17.ObjectFactory();
		ACABulkBusinessHeaderRequestType bHeader =f.createACABulkBusinessHeaderRequestType();
		SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));   // XML files are in GMT
		String date = sdf.format(new Date()); 
		XMLGregorianCalendar xmlCal = null;
		try {
			xmlCal = DatatypeFactory.newInstance().newXMLGregorianCalendar(date);
		} catch (DatatypeConfigurationException e) {
			logger.error("Data Type Error in IRS Transmit:",e);
		}
		UUID id = UUID.randomUUID();
		// For control code "ABC" this gives "<random UUID>:" + APP_ID + ":ABC::T", with an empty
		// fourth segment; requestProcessingStatus later keeps only the part before the first ':'
		// as the ack id.
		String utid = id + ":" + APP_ID + ":" + getTransmissionControlCode() +"::"+ TYPE_CODE;
		bHeader.setTimestamp(xmlCal);
		bHeader.setUniqueTransmissionId(utid);
		return bHeader;
	}
	
	/**
	 * The user id is read from the system parameter service on every call, so a changed parameter
	 * takes effect on the next request.
	 */
	private TransmitterACASecurityHeaderType getSecurityHeader() throws ServiceException {
		us.gov.treasury.irs.msg.acasecurityheader.ObjectFactory f = new us.gov.treasury.irs.msg.acasecurityheader.ObjectFactory();
		TransmitterACASecurityHeaderType sHeader =f.createTransmitterACASecurityHeaderType();
		sHeader.setUserId(getSystemParameterService().getByName(ASID).getValue());
		return sHeader;
	}
	
	/**
	 * Returns "receiptId^statusValue^errorCode:errorText". On any failure it marks the entry
	 * FAILED, sets its error description and throws ServiceException, so callers must persist the
	 * entry even when the call throws.
	 */
	private String generateTransmitterBulkSubmission(final IrsTransmissionLogEntry transmission, final String originalReceipt) throws ServiceException {
		try {
			ACABulkRequestTransmitterType filebody = new ACABulkRequestTransmitterType();
			ACATrnsmtManifestReqDtlType headerManifest = new ACATrnsmtManifestReqDtlType();
			setCommonHeader( transmission, headerManifest);
			// Only a replacement carries the original receipt, and only its part before the first
			// '|' is kept: "RCPT1|X" becomes "RCPT1".
			if (transmission.getCorrectionInd().equalsIgnoreCase(SUBMIT_REPLACEMENT)) {
				if (originalReceipt != null) {
					headerManifest.setOriginalReceiptId(StringUtils.split(originalReceipt,"|")[0]);
				}
			}	
			//Handle file naming
			SimpleDateFormat sdf= new SimpleDateFormat("yyyyMMdd'T'HHmmssSSS'Z'");
			// The name has the form "1094B_Request_<control code>_yyyyMMddTHHmmssSSSZ.xml" in GMT;
			// the same name goes into the attachment and into DocumentSystemFileNm.
			sdf.setTimeZone(TimeZone.getTimeZone("GMT"));   // XML files are in GMT
			String date = sdf.format(new Date());
			String fileName = "1094B_Request_"+getTransmissionControlCode() +"_"+ date +".xml";
			//Construct file request type
			if (transmission.getIrsTransmissionLogData() == null || transmission.getIrsTransmissionLogData().size() <= 0 ||
					((IrsTransmissionLogData) transmission.getIrsTransmissionLogData().iterator().next()).getRequestData() == null) {
				throw new ServiceException("Form Data file does not exist in IRS Bulk Submission Request");
			}
			// getBytes() uses the platform default charset; the checksum and byte count below call
			// it again, so all three agree as long as the charset does not change between calls.
			ByteDataSource bulkFile = new ByteDataSource(((IrsTransmissionLogData) transmission.getIrsTransmissionLogData().iterator().next()).getRequestData().getBytes(),"text/xml;");
			bulkFile.setContentType("text/xml;");	
			bulkFile.setName(fileName);
			handler = new DataHandler(bulkFile);
			//Add body elements
			filebody.setVersion("1.0");
			filebody.setBulkExchangeFile(handler);
			if (logger.isDebugEnabled()) {
				logger.debug("IRS data file: " + ((IrsTransmissionLogData) transmission.getIrsTransmissionLogData().iterator().next()).getRequestData());
			}
			//Add header items (some covered in other methods, some are inline)
			//Calculate checksum (required)
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			md.update(((IrsTransmissionLogData) transmission.getIrsTransmissionLogData().iterator().next()).getRequestData().getBytes());
		    byte byteData[] = md.digest();
	        //convert the bytes to hex format
	        StringBuffer sb = new StringBuffer();
	        for (int i = 0; i < byteData.length; i++) {
	         // Adding 0x100 forces three hex digits, and dropping the first keeps a leading zero:
	         // byte 0x0a gives "10a", which becomes "0a".
	         sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
	        }
			headerManifest.setChecksumAugmentationNum(sb.toString());
			//Add file byte count
			headerManifest.setAttachmentByteSizeNum(BigInteger.valueOf(((IrsTransmissionLogData) transmission.getIrsTransmissionLogData().iterator().next()).getRequestData().getBytes().length));
			headerManifest.setDocumentSystemFileNm(fileName);
			//Create Security and Business Header Types
			ACABulkBusinessHeaderRequestType busHeaderDetail = new ACABulkBusinessHeaderRequestType();
			TransmitterACASecurityHeaderType secHeaderDetail = new TransmitterACASecurityHeaderType();
			// Fresh headers are built per request, so every submission gets a new UUID and
			// timestamp; the holder carries the business header in and lets the service return
			// one.
			busHeaderDetail = getBusinessHeader();
			secHeaderDetail = getSecurityHeader();
			Holder<ACABulkBusinessHeaderRequestType> holder = new Holder<ACABulkBusinessHeaderRequestType>(busHeaderDetail);
			String responseStatus = "";
			String errorMsg = "";
			String status = "";
			//Make actual web service call
			String receiptId = "";
			
            GZIPFeature gz = new GZIPFeature();
            // Threshold 0 with force set makes the feature compress every message, however small.
            gz.setThreshold(0);
            gz.setForce(true);
            List<Feature> features = new ArrayList<Feature>();
            features.add(gz);			
			
			JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
			factory.setAddress(getIrsServiceBulkEndPoint());
			factory.setServiceClass(BulkRequestTransmitterPortType.class);
			factory.setFeatures(features);
			JAXBDataBinding jxBinding = new JAXBDataBinding();
			factory.setDataBinding(jxBinding);
			// A new proxy and client are built on each call, so the interceptors and signature
			// settings added below never build up across calls.
			BulkRequestTransmitterPortType port =	(BulkRequestTransmitterPortType)factory.create();
	        Client client = ClientProxy.getClient(port);
			clientBulkRequestSetup(client);
			// The bulk request signs the business header, the timestamp and the manifest.
			addSignature(client, true, true, true);
	        ACABulkRequestTransmitterResponseType response = new ACABulkRequestTransmitterResponseType();
			try {
				response = port.bulkRequestTransmitter(filebody, secHeaderDetail, null, holder, headerManifest);
				if (response == null) {
					// Thrown inside the inner try, so it lands in the catch below and the entry is
					// marked FAILED.
					throw new ServiceException("IRS Transmit Request Failure: No Response Recieved");
				}
			} catch (Exception ex) {
				StringWriter sw = new StringWriter();
				ex.printStackTrace(new PrintWriter(sw));
				String exceptionDetails = sw.toString();
				this.logger.error("Exception during IRS bulk request service call:" + exceptionDetails);
				// This ServiceException is also caught by the outer handler, which logs again,
				// sets the same status and description again, and wraps the message a second time.
				transmission.setTransmissionStatus((TransmissionStatus)lookupService.getByCode(TransmissionStatus.class, TransmissionStatus.FAILED.getCode()));		
				transmission.setErrorDescription("No Receipt ID Provided in Submission Response");											
				throw new ServiceException("IRS Transmit Request Failure:"+ ex.getMessage());
			}
			receiptId = response.getReceiptId();
			logger.info("IRS Receipt ID: " + receiptId);
			// Only the single top-level error detail is read; when it is absent the third field of
			// the result is empty.
			if (response.getErrorMessageDetail() != null) {
				ErrorMessageDetailType error = response.getErrorMessageDetail();
	            if (error != null) {
	            	errorMsg = errorMsg + error.getErrorMessageCd() + ":";
	            	errorMsg = errorMsg + error.getErrorMessageTxt();
	            }
			}
            // A response without a status code fails here and ends in the outer handler as FAILED.
            TransmissionStatusCodeType c = response.getTransmissionStatusCd();                
            status = c.value();			
            // Example: receipt "R1", status value S and error "E01:Bad file" give "R1^S^E01:Bad
            // file"; with no error detail the result ends in "^".
            responseStatus = receiptId +"^" + status + "^" + errorMsg;
			return (responseStatus);
		}catch (Exception ex) {
			StringWriter sw = new StringWriter();
			ex.printStackTrace(new PrintWriter(sw));
			String exceptionDetails = sw.toString();
			this.logger.error("Exception during IRS bulk request service call:" + exceptionDetails);
			transmission.setTransmissionStatus((TransmissionStatus)lookupService.getByCode(TransmissionStatus.class, TransmissionStatus.FAILED.getCode()));		
			transmission.setErrorDescription("No Receipt ID Provided in Submission Response");											
			throw new ServiceException("IRS Transmit Request Failure:"+ ex.getMessage());
		}
	}

	/**
	 * Same as a first submission except that the receipt is passed on; it is used only when the
	 * entry's indicator is R.
	 */
	public String retransmitBatchSubmission(final IrsTransmissionLogEntry transmission,final String originalReceipt) throws ServiceException {
		return generateTransmitterBulkSubmission(transmission, originalReceipt);
	}
	
	public String retransmitPersonSubmission(final IrsTransmissionLogEntry transmission,final String originalReceipt) throws ServiceException {
		return generateTransmitterBulkSubmission(transmission, originalReceipt);
	}

	/**
	 * Updates the entry in place. Missing receipts, transport failures and empty responses only
	 * log and leave the status unchanged; other failures mark it FAILED.
	 */
	public void requestProcessingStatus(final IrsTransmissionLogEntry transmission) throws ServiceException {  
		if (transmission == null || transmission.getReceiptId() == null || transmission.getReceiptId().isEmpty()) {
			return;
		}
		String receipt = transmission.getReceiptId();
		try {	
			//Create Security and Business Header Types
			ACABulkBusinessHeaderRequestType busHeaderDetail = new ACABulkBusinessHeaderRequestType();
			TransmitterACASecurityHeaderType secHeaderDetail = new TransmitterACASecurityHeaderType();
			busHeaderDetail = getBusinessHeader();
			secHeaderDetail = getSecurityHeader();
			Holder<ACABulkBusinessHeaderRequestType> holder = new Holder<ACABulkBusinessHeaderRequestType>(busHeaderDetail);
			
			//Create Status Request Header
			ACABulkRequestTransmitterStatusDetailRequestType requestBody = new ACABulkRequestTransmitterStatusDetailRequestType();
			ACABulkReqTrnsmtStsReqGrpDtlType reqDetail = new ACABulkReqTrnsmtStsReqGrpDtlType();
			reqDetail.setReceiptId(receipt);
			requestBody.setACABulkReqTrnsmtStsReqGrpDtl(reqDetail);
			ACABulkRequestTransmitterStatusDetailResponseType response = new ACABulkRequestTransmitterStatusDetailResponseType();
			//Create web service to call
			JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
			factory.setAddress(getIrsServiceStatusEndPoint());
			factory.setServiceClass(ACATransmitterStatusReqPortType.class);
			JAXBDataBinding jxBinding = new JAXBDataBinding();
			factory.setDataBinding(jxBinding);
			ACATransmitterStatusReqPortType port = (ACATransmitterStatusReqPortType)factory.create();
			Client client = ClientProxy.getClient(port);
			client.getInInterceptors().add(new GZIPInInterceptor());
			client.getInInterceptors().add(new CxfInInterceptor());
			// With manifest false, addSignature signs the status-namespace business header, the
			// timestamp and the status request body.
			addSignature(client, true, true, false);
				
			HTTPConduit http = (HTTPConduit) client.getConduit();
			HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();
			httpClientPolicy.setContentType("text/xml");
			// The status call accepts gzip or deflate, while the bulk call accepts only deflate.
			httpClientPolicy.setAcceptEncoding("gzip,deflate");
		
			http.setClient(httpClientPolicy);
			try {
				response =	port.getACATransmitterStatusReqOperation(requestBody, secHeaderDetail, null, holder);
				// Any missing level of the response counts as no answer, and the entry keeps its
				// current status for a later retry.
				if (response == null || response.getACABulkRequestTransmitterResponse() == null || response.getACABulkRequestTransmitterResponse().getTransmissionStatusCd() == null) {
					this.logger.error("Exception during IRS request acknowlegement service call: No Response Returned");
					return;
				}
			} catch (Exception ex) {
				StringWriter sw = new StringWriter();
				ex.printStackTrace(new PrintWriter(sw));
				String exceptionDetails = sw.toString();
				this.logger.error("Exception during IRS request acknowlegement service call:" + exceptionDetails);
				return;		
			}
			//check status code
			
			TransmissionStatusCodeType respType = response.getACABulkRequestTransmitterResponse().getTransmissionStatusCd();
			// Reads holder.value, which the call may have replaced with the response's business
			// header; split(":")[0] keeps the UUID segment of an id shaped like the one
			// getBusinessHeader builds.
			transmission.setAckDate(holder.value.getTimestamp().toGregorianCalendar().getTime());
			transmission.setAckId(holder.value.getUniqueTransmissionId().split(":")[0]);
			
			// PROCESSING leaves status and description untouched, including any earlier error
			// text.
			if (respType == TransmissionStatusCodeType.PROCESSING) {
				return; // Do nothing, keep the current status
			} else if (respType == TransmissionStatusCodeType.ACCEPTED) {
				transmission.setTransmissionStatus((TransmissionStatus)lookupService.getByCode(TransmissionStatus.class, TransmissionStatus.ACCEPTED.getCode()));		
				transmission.setErrorDescription(null);			
				return;
			} else if (respType == TransmissionStatusCodeType.NOT_FOUND) {
				transmission.setTransmissionStatus((TransmissionStatus)lookupService.getByCode(TransmissionStatus.class, TransmissionStatus.NOT_FOUND.getCode()));		
				transmission.setErrorDescription("Requested Receipt ID Not Found");
				return;
			} else if (respType == TransmissionStatusCodeType.REJECTED) {
				// REJECTED first stores the top-level code and text, then appends per-record
				// errors from the returned file when there is one.
				transmission.setTransmissionStatus((TransmissionStatus)lookupService.getByCode(TransmissionStatus.class, TransmissionStatus.REJECTED.getCode()));		
				if (response.getACABulkRequestTransmitterResponse().getErrorMessageDetail() != null) {
					transmission.setErrorDescription((response.getACABulkRequestTransmitterResponse().getErrorMessageDetail().getErrorMessageCd() + ":" + response.getACABulkRequestTransmitterResponse().getErrorMessageDetail().getErrorMessageTxt()) );
				}
				//Attempt to retrieve a more detailed file response
				String recordErr = "";
				if (response.getACABulkReqTrnsmtStsRespGrpDtl() != null) {
					DataHandler dh = response.getACABulkReqTrnsmtStsRespGrpDtl().getBulkExchangeFile();
					if (dh != null) {
						// getErrorsFromBulkFile returns an empty list when the file cannot be parsed.
						List<TransmitterErrorDetailGrpType> errorList = getErrorsFromBulkFile(dh, transmission);
						Iterator<TransmitterErrorDetailGrpType> errorIt = errorList.iterator();
						while(errorIt.hasNext()) {
							TransmitterErrorDetailGrpType curError = errorIt.next();
							List<ErrorMessageDetailType> errList =curError.getErrorMessageDetail();
							// Each group's text is prefixed with the current description and
							// written back, so the messages add up: a top-level "E1:Bad" followed
							// by a group with codes A and B gives "E1:Bad:A:B:", and a later
							// single "C:txt" group makes it "E1:Bad:A:B::C:txt".
							recordErr = "";
							if (errList != null && errList.size() > 0) {
								// One message keeps its code and text; two or more keep only their
								// codes, each followed by ':'.
								if (errList.size() == 1) {
									ErrorMessageDetailType firstErr = errList.get(0);
									recordErr = firstErr.getErrorMessageCd() +":"+ firstErr.getErrorMessageTxt();
								} else {
									//Short code
									for (int i=0;i<errList.size();i++) { 
										ErrorMessageDetailType cur = errList.get(i);
										recordErr = recordErr + cur.getErrorMessageCd();
										recordErr = recordErr + ":";
									}
								}
								recordErr = (transmission.getErrorDescription() == null ? "" : transmission.getErrorDescription() + ":") + recordErr;
								// Caps the text at 900 characters plus " :TRUNCATED", at most 911
								// in all; a cap reached early is carried into every later group.
								if (recordErr.length() > 900) {
									recordErr = recordErr.substring(0, 900) + " :TRUNCATED";
								}
								transmission.setErrorDescription(recordErr);
							}
						}
						return;
					}	
				}  
				return;
			} else if (respType == TransmissionStatusCodeType.ACCEPTED_WITH_ERRORS || respType == TransmissionStatusCodeType.PARTIALLY_ACCEPTED) {
				// ACCEPTED_WITH_ERRORS and PARTIALLY_ACCEPTED both map to ACCEPTED_WITH_ERRORS;
				// the entry's own description is cleared, and errors go onto the matching detail
				// entries.
				transmission.setTransmissionStatus((TransmissionStatus)lookupService.getByCode(TransmissionStatus.class, TransmissionStatus.ACCEPTED_WITH_ERRORS.getCode()));
				transmission.setErrorDescription(null);			
				DataHandler dh = response.getACABulkReqTrnsmtStsRespGrpDtl() == null ? null : response.getACABulkReqTrnsmtStsRespGrpDtl().getBulkExchangeFile();
				if (dh == null) {
					return;
				}
				List<TransmitterErrorDetailGrpType> errorList = getErrorsFromBulkFile(dh, transmission);
				Iterator<TransmitterErrorDetailGrpType> errorIt = errorList.iterator();
				while(errorIt.hasNext()) {
				// Each record has its own try, so one bad record is logged and skipped while the
				// rest are still applied.
				try {
					TransmitterErrorDetailGrpType curError = errorIt.next();
					String uniqueId = curError.getUniqueRecordId();
					// The third '|'-separated part of the record id is the record sequence
					if (uniqueId == null || uniqueId.isEmpty() || StringUtils.split(uniqueId,"|").length < 3 ) {
						logger.error("Invalid Unique Record Id encountered in IRS data file: " + uniqueId);
						continue;
					}
					// "A|B|7" gives sequence 7; a part that is not a number throws
					// NumberFormatException, which the per-record handler catches.
					int sequence = Integer.valueOf(StringUtils.split(uniqueId,"|")[2]);
					List<ErrorMessageDetailType> errList =curError.getErrorMessageDetail();
					String recordErr = "";
					if (errList != null && errList.size() > 0) {
						if (errList.size() == 1) {
							ErrorMessageDetailType firstErr = errList.get(0);
							recordErr = firstErr.getErrorMessageCd() +":"+ firstErr.getErrorMessageTxt();
						} else {
							//Short code
							for (int i=0;i<errList.size();i++) { 
								ErrorMessageDetailType cur = errList.get(i);
								recordErr = recordErr + cur.getErrorMessageCd();
								recordErr = recordErr + ":";
							}
						}
						if (recordErr.length() > 900) {
							recordErr = recordErr.substring(0, 900) + " :TRUNCATED";
						}
			            // Only the first detail entry with that sequence gets the message; when
			            // none matches, the message is dropped without a log.
			            Iterator<IrsTransmissionLogDetailEntry> set = transmission.getIrsTransmissionLogDetails().iterator();
			            while(set.hasNext()) {
			            	IrsTransmissionLogDetailEntry cur = set.next();
			            	if (cur.getRecordSequence() == sequence) {
			            		String err = recordErr;
								if (err.length() > 900) {
									err = err.substring(0, 900) + " :TRUNCATED";
								}
			            		cur.setErrorDescription(err);
			            		break;
			            	}
			            }
					}
				} catch (Exception ex) {
					logger.error("Error processing form data file records: " + ex.getMessage());
				}
		        }
		        return;	
			} else { //Received back an unknown status type
				// An unmapped code marks the entry FAILED and keeps the raw code in the
				// description.
				transmission.setErrorDescription("Unknown Status Type Returned:" + respType.value());
				transmission.setTransmissionStatus((TransmissionStatus)lookupService.getByCode(TransmissionStatus.class, TransmissionStatus.FAILED.getCode()));
				return;
			}
					
		} catch (Exception e) {
			// Any failure in building or reading the exchange ends here: the entry is marked
			// FAILED and the message is kept.
			transmission.setErrorDescription("Unknown Error in Requesting Acknowledgements:" + e.getMessage());
			transmission.setTransmissionStatus((TransmissionStatus)lookupService.getByCode(TransmissionStatus.class, TransmissionStatus.FAILED.getCode()));
			logger.error("RPC Exception in IRSAcknolegement request: " + e.getMessage());
		}
	}

	/**
	 * Reads the returned error file, stores a re-marshalled, indented copy as the first log data
	 * record's response data, and returns its transmitter error groups; JAXB, stream and I/O
	 * failures are logged and give an empty list.
	 */
	private List<TransmitterErrorDetailGrpType> getErrorsFromBulkFile(final DataHandler dh, final IrsTransmissionLogEntry transmission ) {
		List<TransmitterErrorDetailGrpType> errorList = new ArrayList<TransmitterErrorDetailGrpType>();
		// Try-with-resources closes the attachment stream on every path.
		try (InputStream in = dh.getInputStream()) {
			FormBCTrnsmtSubmissionDtlType errRoot = new FormBCTrnsmtSubmissionDtlType(); 
			us.gov.treasury.irs.msg.form1094_1095bctransmittermessage.ObjectFactory rFac = new us.gov.treasury.irs.msg.form1094_1095bctransmittermessage.ObjectFactory();
			JAXBContext context = JAXBContext.newInstance(us.gov.treasury.irs.msg.form1094_1095bctransmittermessage.ObjectFactory.class);
			Unmarshaller m = context.createUnmarshaller();
			Marshaller ms = context.createMarshaller();
			ms.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);		
			StringWriter sw = new StringWriter();
			// Parse without DTDs or external entities
			XMLInputFactory xif = XMLInputFactory.newInstance();
			xif.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
			xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			XMLStreamReader xsr = xif.createXMLStreamReader(in);
			//Get the root object 
			errRoot = ((JAXBElement<FormBCTrnsmtSubmissionDtlType>)m.unmarshal(xsr)).getValue();
			xsr.close();
			// The stored response is re-serialised by JAXB with indenting, not the raw bytes
			// received.
			ms.marshal(rFac.createFormBCTransmitterSubmissionDtl(errRoot), sw);
			String responseXml = sw.toString();
			((IrsTransmissionLogData) transmission.getIrsTransmissionLogData().iterator().next()).setResponseData(responseXml);
			errorList = errRoot.getACATransmitterSubmissionDetail().getTransmitterErrorDetailGrp();
		} catch( JAXBException ex) {
			logger.error("Error parsing bulk error data file from IRS: " + ex.getMessage());
		} catch (XMLStreamException ex) {
			logger.error("Error parsing bulk error data file from IRS: " + ex.getMessage());
		} catch (IOException ex) {
			logger.error("Error parsing bulk error data file from IRS: " + ex.getMessage());
		}		
		return errorList;
	}
	
	/**
	 * HELPER FUNCTION FOR SETTING ADDRESS FIELDS
	 * 
	 * Strips out special characters (currently just '--' and '#') from the String fields.
	 * Also escapes any common characters that violate an XML rule
	 * by changing it to a string representation of that character.  (& becomes &amp; etc.)
	 * The result is cut to at most 29 characters.
	 * 
	 * @param obj	The class that contains the fields that will be stripped/escaped
	 * @throws Exception	
	 */
	public void stripBadCharsAndEscapeXmlChars(Object obj) throws Exception
	{
		// If you want to strip out other special characters, add them to this string with '|' characters in-between.
		// Make sure that it's valid regex (some characters will have to be escaped)
		String charsToStripOut = "--|#";

		// Java reflection is used to reach the getters and setters of the fields
		Class clazz = obj.getClass();
		// getDeclaredFields returns only fields declared on the runtime class itself; inherited
		// fields are left untouched.
		Field[] fields = clazz.getDeclaredFields(); // get all of the fields (we just need the string ones)
		String[] values = {""};	// representation of a String[].  (used to set the actual values of the String fields)
		Class[] methodParams = {String.class}; // representation of a String type (used as a parameter of get/set methods for String fields)
		
		for (Field myField : fields) // iterate over each field
		{
			// Fields declared as Object or CharSequence pass this test too, because String can be
			// assigned to them.
			if (myField.getType().isAssignableFrom(String.class)) // ignore anything that's not a String
			{
				// Field "cityNm" maps to getCityNm and setCityNm(String); a field without that
				// exact getter and setter pair throws NoSuchMethodException and is skipped.
				String capitalizedFieldName = Character.toUpperCase(myField.getName().charAt(0)) + myField.getName().substring(1); // capitalize first character because java uses camelCase for getters/setters
				// need to retrieve the getter and setter method for this field
				try {
					Method getter = clazz.getMethod("get" + capitalizedFieldName, (Class[]) null);
					Method setter = clazz.getMethod("set" + capitalizedFieldName, methodParams);
					
					String fieldValue = (String)getter.invoke(obj, (Object[]) null); // retrieve the current value of the field
					
					if ((fieldValue != null) && (!fieldValue.isEmpty())) // if there is a value, escape and strip out the bad stuff
					{
						String oldFieldValue = ""; // we'll need this for saving the old string so we can make sure that we actually modified the value
						int i = 0; // iterator count
						// strip out bad chars until nothing changes, at most MAX_RETRY passes
						while ((!oldFieldValue.equals(fieldValue)) && (i < MAX_RETRY))
						{
							oldFieldValue = fieldValue;
							fieldValue = fieldValue.replaceAll(charsToStripOut, "");
							i++;
						}
						// Escaping happens before the cut, so the 29-character limit counts each
						// entity in full; "&" becomes "&amp;", which is five characters. An entity
						// the cut would split is dropped whole, and with the trim after the cut this
						// can leave fewer than 29.
						values[0] = StringEscapeUtils.escapeXml(fieldValue); // escape out xml-reserved characters that violate xml rules (e.g. change '&' to '&amp;')
						if((values[0] != null) && (values[0].length() > 29) ) {
							// Example: a 26-character value followed by "& CO" escapes to 34
							// characters; the cut at 29 leaves a dangling "&am", which the regex
							// removes, so the first 26 characters remain, trimmed.
							values[0] = values[0].substring(0, 29).replaceAll("&[^;]*$", "").trim();
						}
						// The one-element values array is reused for every field and passed as the
						// setter's single argument.
						setter.invoke(obj, (Object[]) values); // save to the field
					} // END if
				}
				catch(NoSuchMethodException e) {
					// ignore...we'll just carry on
				}
				catch (IllegalAccessException e) {
					logger.error("Unable to set address field:" + e.getMessage(), e);			
				}
				catch (SecurityException e) {
					// ignore...we'll just carry on
				}
				catch (IllegalArgumentException e) {
					logger.error("Unable to set address field:" + e.getMessage(), e);
				}
				catch (InvocationTargetException e) {
					logger.error("Unable to set address field:" + e.getMessage(), e);
				}
			} // END if
		} // END for
	}
	
	public LookupService getLookupService() {
		return lookupService;
	}

	public void setLookupService(LookupService lookupService) {
		this.lookupService = lookupService;
	}

	public String getIrsProcessingCode() {
		return irsProcessingCode;
	}

	/**
	 * "T" switches setCommonHeader to the test EIN and name; the same value is sent as the test
	 * file code.
	 */
	public void setIrsProcessingCode(String irsProcessingCode) {
		this.irsProcessingCode = irsProcessingCode;
	}
	
    public DAOOperations getGenericDAO() {
        return genericDAO;
    }

	public void setGenericDAO(final DAOOperations genericDAO) {
        this.genericDAO = genericDAO;
	}

	public String getIrsSignatureFile() {
		return irsSignatureFile;
	}

	/**
	 * This path is loaded by the Merlin provider on each signed call; a null value makes the
	 * crypto Properties put in addSignature throw.
	 */
	public void setIrsSignatureFile(final String irsSignatureFile) {
		this.irsSignatureFile = irsSignatureFile;
	}

	public String getTransmissionControlCode() {
		return transmissionControlCode;
	}

	/**
	 * Must be set before any request, because it is embedded in both the unique transmission id
	 * and the file name.
	 */
	public void setTransmissionControlCode(final String transmissionControlCode) {
		this.transmissionControlCode = transmissionControlCode;
	}

	public String getIrsContactFname() {
		return irsContactFname;
	}

	public void setIrsContactFname(final String irsContactFname) {
		this.irsContactFname = irsContactFname;
	}

	public String getIrsContactLname() {
		return irsContactLname;
	}

	public void setIrsContactLname(final String irsContactLname) {
		this.irsContactLname = irsContactLname;
	}

	public String getIrsContactPhone() {
		return irsContactPhone;
	}

	public void setIrsContactPhone(final String irsContactPhone) {
		this.irsContactPhone = irsContactPhone;
	}

	/**
	 * Fills every manifest field except the checksum, byte size, file name and original receipt,
	 * which generateTransmitterBulkSubmission adds; all failures are wrapped in ServiceException
	 * with the cause attached.
	 */
	private void setCommonHeader(final  IrsTransmissionLogEntry transmission, final ACATrnsmtManifestReqDtlType headerManifest ) throws ServiceException {
		 try {
			// The tax year string, such as "2016", is parsed as an XML calendar year; a value that
			// is not a year throws and is wrapped below.
			headerManifest.setPaymentYr(DatatypeFactory.newInstance().newXMLGregorianCalendar(transmission.getTaxYear()));
			Calendar prevYear = Calendar.getInstance();
			prevYear.add(Calendar.YEAR, -1);
			int curTaxYear = prevYear.get(Calendar.YEAR);
			// The cutoff is the current calendar year minus one: with a current year of Y, tax
			// year Y-2 is flagged "1" and Y-1 is flagged "0".
			if (Integer.valueOf(transmission.getTaxYear()).intValue() < curTaxYear) {
				headerManifest.setPriorYearDataInd("1");
			} else {
				headerManifest.setPriorYearDataInd("0");
			}
			if (getIrsProcessingCode().equalsIgnoreCase("T")) {
				headerManifest.setEIN(AATS_EIN);
			} else {
				headerManifest.setEIN(EIN);
			}
			// An indicator of O gives O and C gives C; every other value, including an unexpected
			// one, is sent as R.
			if (transmission.getCorrectionInd().equalsIgnoreCase(SUBMIT_ORIGINAL)) {
				headerManifest.setTransmissionTypeCd(TransmissionTypeCdType.O);
			} else if (transmission.getCorrectionInd().equalsIgnoreCase(SUBMIT_CORRECTION)) {
				headerManifest.setTransmissionTypeCd(TransmissionTypeCdType.C);
			} else {
				headerManifest.setTransmissionTypeCd(TransmissionTypeCdType.R);
			}
			headerManifest.setTestFileCd(getIrsProcessingCode()); // T = Test
			BusinessNameType busName = new BusinessNameType();
			if (getIrsProcessingCode().equalsIgnoreCase("T")) {
				busName.setBusinessNameLine1Txt(AATS_CONTROL_LEGAL_NAME+LEGAL_NAME);
			} else {
				busName.setBusinessNameLine1Txt(LEGAL_NAME);
			}
			headerManifest.setTransmitterNameGrp(busName);
			OtherCompletePersonNameType name = new OtherCompletePersonNameType();
			name.setPersonFirstNm(getIrsContactFname());
			name.setPersonLastNm(getIrsContactLname());
			BusinessAddressGrpType busAddress = new BusinessAddressGrpType();
			USAddressGrpType us = new USAddressGrpType();
			us.setAddressLine1Txt(BUSINESS_STREET_ADDRESS);
			us.setCityNm(BUSINESS_CITY);
			us.setUSStateCd(StateType.fromValue(BUSINESS_STATE));
			us.setUSZIPCd(BUSINESS_ZIP);
			busAddress.setUSAddressGrp(us);
			busAddress.setForeignAddressGrp(null);
			CompanyInformationGrpType company = new CompanyInformationGrpType();
			if (getIrsProcessingCode().equalsIgnoreCase("T")) {
				company.setCompanyNm(AATS_CONTROL_LEGAL_NAME+LEGAL_NAME); // Matches the transmitter name
			} else {
				company.setCompanyNm(LEGAL_NAME);
			}
			company.setContactNameGrp(name);
			company.setContactPhoneNum(getIrsContactPhone());
			company.setMailingAddressGrp(busAddress);
			headerManifest.setCompanyInformationGrp(company);
			VendorInformationGrpType inhouse = new VendorInformationGrpType();
			inhouse.setContactNameGrp(name);
			inhouse.setContactPhoneNum(getIrsContactPhone());
			inhouse.setVendorCd("I");  // In House
			headerManifest.setVendorInformationGrp(inhouse);
			headerManifest.setTotalPayerRecordCnt(IRSWebServiceDelegateImpl.PAYER_COUNT.toString());  // Number of Transmitters/Payers
			// The payee count equals the number of detail entries on the transmission.
			headerManifest.setTotalPayeeRecordCnt(BigInteger.valueOf(transmission.getIrsTransmissionLogDetails().size()).toString());
			// Null for any tax year outside the three mapped years.
			headerManifest.setSoftwareId(matchSoftwareId(transmission.getTaxYear()));
			headerManifest.setFormTypeCd(FORM_TYPE_CODE);
			headerManifest.setBinaryFormatCd(BinaryFormatCodeType.APPLICATION_XML);
		} catch (Exception e) {
			logger.error("Data Type Error in IRS Transmit: ",e);
			throw new ServiceException("Data Type Error in IRS Transmit: " + e.getMessage(), e);
		}
	}
	
	/**
	 * Matches the tax year case-insensitively; a null, empty or unmapped year returns null.
	 */
	private String matchSoftwareId(final String taxYear) {
		String swId = null;
		if (taxYear == null || taxYear.isEmpty()) {
			return swId;
		}
		if (taxYear.equalsIgnoreCase("2015")) {
			swId = SW_ID_2015;
		} else if (taxYear.equalsIgnoreCase("2016")) {
			swId = SW_ID_2016;
		} else if (taxYear.equalsIgnoreCase("2017")) {
			swId = SW_ID_2017;
		}
		return swId;
	}
	
	private void clientBulkRequestSetup(final Client client) {
		//** Setup all the required outbound items
		Map<String, String> nsMap = new HashMap<String, String>();
		// Fixed prefixes for the bulk request and common namespaces in the SOAP envelope.
		nsMap.put("ns1", "urn:us:gov:treasury:irs:msg:irsacabulkrequesttransmitter"); 
		nsMap.put("ns2", "urn:us:gov:treasury:irs:common"); 
		client.getRequestContext().put("soap.env.ns.map", nsMap);
		// MTOM is switched on with a threshold of 100, so the bulk file can go as a binary
		// attachment instead of inline.
		client.getRequestContext().put("mtom-enabled", Boolean.TRUE);
		client.getRequestContext().put("mtom-threshold", 100);
		client.getInInterceptors().add(new GZIPInInterceptor());
		client.getInInterceptors().add(new CxfInInterceptor());
		// Added on top of the GZIPFeature set on the factory, so outbound compression is
		// configured twice.
		client.getOutInterceptors().add(new GZIPOutInterceptor());
     
        //Add HTTP client properties
		HTTPConduit http = (HTTPConduit) client.getConduit();
		HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();
		httpClientPolicy.setContentType("text/xml");
		httpClientPolicy.setAcceptEncoding("deflate");
		// Five-minute receive and connection timeouts, up to MAX_RETRY retransmits, and automatic
		// redirects for the bulk call.
		httpClientPolicy.setReceiveTimeout(SUBMIT_TIMEOUT);
		httpClientPolicy.setConnectionTimeout(SUBMIT_TIMEOUT);
		httpClientPolicy.setAutoRedirect(true);
		httpClientPolicy.setMaxRetransmits(MAX_RETRY);
		http.setClient(httpClientPolicy);
	}
	
	/**
	 * Builds the WSS4J signatureParts list from the flags. For (true, true, true) it lists the
	 * business header in the acabusinessheader namespace, the timestamp and the manifest; for
	 * manifest false it uses the status-request namespace and always appends the status request
	 * body.
	 */
	private void addSignature(final Client client, final boolean busHeader, final boolean timestamp, final boolean manifest) {
		//** Add signature **//
		Map<String, Object> signatureProps = new HashMap<String, Object>();		
		String sigparts = "";
		String businessElement = "";
		String statusBody = "";
		String securityElement = "";
		if (manifest) {
			businessElement = "{Element}{"+ACABUSINESSHEADER_NS+"}ACABusinessHeader;";
		} else {
			businessElement = "{Element}{"+ACABUSINESSHEADER_NS_ACK+"}ACABusinessHeader;";
			statusBody = "{Element}{"+ACABUSINESSHEADER_NS_ACK+"}ACABulkRequestTransmitterStatusDetailRequest;";
		}
		String timestampElement = "{Element}{"+ WSU_NS +"}Timestamp;";
		String manifestElement = "{Element}{"+ ACATRANSMITTERMANIFESTREQDTL_NS +"}ACATransmitterManifestReqDtl;";
		if (busHeader) {
			sigparts = sigparts + businessElement;
		}
		if (timestamp) {
			sigparts = sigparts + timestampElement;
		}
		if (manifest) {
			sigparts = sigparts + manifestElement;
		}
		
		// statusBody stays empty when manifest is true, so the status body is signed only in
		// status calls.
		sigparts = sigparts + statusBody;
		
		
		// Adds a timestamp and then the signature, using RSA-SHA1 and an X.509 key identifier for
		// the signing certificate.
		signatureProps.put("action", "Timestamp Signature");
		signatureProps.put("user", "signer.example");
		signatureProps.put("passwordCallbackClass", UTPasswordCallback.class.getName());
		signatureProps.put("signatureParts", sigparts);
		signatureProps.put("signatureAlgorithm", "http://www.w3.org/2000/09/xmldsig#rsa-sha1");
		signatureProps.put("signatureKeyIdentifier", "X509KeyIdentifier");
		signatureProps.put("isBSPCompliant", "false");
		signatureProps.put("addInclusivePrefixes", "false");
		
		Properties cryptoProperties = new Properties();
		cryptoProperties.put("org.apache.ws.security.crypto.provider",
				"org.apache.ws.security.components.crypto.Merlin");
		// The keystore password comes from the JVM system property "irs.sign.key"; if it is unset,
		// Properties.put throws NullPointerException, which callers turn into a FAILED status.
		cryptoProperties.put(
				"org.apache.ws.security.crypto.merlin.keystore.password",
				System.getProperty("irs.sign.key"));
		cryptoProperties.put("org.apache.ws.security.crypto.merlin.file",
				getIrsSignatureFile());
		cryptoProperties.put(
				"org.apache.ws.security.crypto.merlin.keystore.type", "jks");
		cryptoProperties.put(
				"org.apache.ws.security.crypto.merlin.keystore.alias", 
				 "signer.example");
		// WSS4J finds the crypto settings through the signaturePropRefId name, which must match
		// the request-context key "cryptoProperties".
		client.getRequestContext().put("cryptoProperties", cryptoProperties);
		client.getRequestContext().put("signaturePropRefId",
				"cryptoProperties");
		signatureProps.put("signaturePropRefId",
				"cryptoProperties");
		
		// The security header is sent with mustUnderstand set to false.
		client.getRequestContext().put("mustUnderstand", "false");
		WSS4JOutInterceptor sec = new WSS4JOutInterceptor(signatureProps);
		client.getOutInterceptors().add(sec);
	}

	public String getClientSystemId() {
		return clientSystemId;
	}

	public void setClientSystemId(final String clientSystemId) {
		this.clientSystemId = clientSystemId;
	}

	public String getTempFileLocation() {
		return tempFileLocation;
	}

	public void setTempFileLocation(final String tempFileLocation) {
		this.tempFileLocation = tempFileLocation;
	}

	/**
	 * Address used to create the bulk submission proxy on each call.
	 */
	public String getIrsServiceBulkEndPoint() {
		return irsServiceBulkEndPoint;
	}

	public void setIrsServiceBulkEndPoint(final String irsServiceEndPoint) {
		this.irsServiceBulkEndPoint = irsServiceEndPoint;
	}

	/**
	 * Address used to create the status request proxy on each call.
	 */
	public String getIrsServiceStatusEndPoint() {
		return irsServiceStatusEndPoint;
	}

	public void setIrsServiceStatusEndPoint(final String irsServiceStatusEndPoint) {
		this.irsServiceStatusEndPoint = irsServiceStatusEndPoint;
	}

	public SystemParameterService getSystemParameterService() {
		return systemParameterService;
	}

	public void setSystemParameterService(
			final SystemParameterService systemParameterService) {
		this.systemParameterService = systemParameterService;
	}
	
}
