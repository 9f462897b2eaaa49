// Stands in for the tax authority's ACA (AIR) web service, which can't be had here: a local CXF endpoint
// pair (bulk submission, status) on the addresses of the settings, GZIP and MTOM on, WS-Security signature
// checked against a trust store. It checks each bulk request (security headers, attachment size and
// checksum, record count and tax year against the manifest, the original receipt of a replacement) and
// answers Processing with a receipt, Rejected with error detail, no receipt, or a SOAP fault. After the
// processing time it checks each 1095-B record (name, TIN/date of birth, the record a correction names)
// and answers status requests with Accepted, Accepted with Errors or Rejected (with an error file naming
// the records in error), Processing, or Not Found, from what it was sent and has stored.
package us.gov.treasury.irs.srv;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.activation.DataHandler;
import javax.xml.bind.JAXBContext;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.ws.Holder;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.cxf.attachment.ByteDataSource;
import org.apache.cxf.binding.soap.SoapFault;
import org.apache.cxf.endpoint.Server;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.jaxws.JaxWsServerFactoryBean;
import org.apache.cxf.transport.common.gzip.GZIPFeature;
import org.apache.cxf.ws.security.wss4j.CryptoCoverageChecker;
import org.apache.cxf.ws.security.wss4j.CryptoCoverageUtil.CoverageScope;
import org.apache.cxf.ws.security.wss4j.CryptoCoverageUtil.CoverageType;
import org.apache.cxf.ws.security.wss4j.WSS4JInInterceptor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import us.gov.treasury.irs.common.ErrorMessageDetailType;
import us.gov.treasury.irs.ext.aca.air.ty17.ACABulkBusinessHeaderRequestType;
import us.gov.treasury.irs.ext.aca.air.ty17.ACABulkReqTrnsmtStsRespGrpDtlType;
import us.gov.treasury.irs.ext.aca.air.ty17.ACATrnsmtManifestReqDtlType;
import us.gov.treasury.irs.ext.aca.air.ty17.TransmissionStatusCodeType;
import us.gov.treasury.irs.ext.aca.air.ty17.TransmitterErrorDetailGrpType;
import us.gov.treasury.irs.msg.acasecurityheader.SecurityHeaderType;
import us.gov.treasury.irs.msg.acasecurityheader.TransmitterACASecurityHeaderType;
import us.gov.treasury.irs.msg.form1094_1095bctransmittermessage.ACATransmitterSubmissionDetailType;
import us.gov.treasury.irs.msg.form1094_1095bctransmittermessage.FormBCTrnsmtSubmissionDtlType;
import us.gov.treasury.irs.msg.form1094_1095bctransmittermessage.ObjectFactory;
import us.gov.treasury.irs.msg.irsacabulkrequesttransmitter.ACABulkRequestTransmitterResponseType;
import us.gov.treasury.irs.msg.irsacabulkrequesttransmitter.ACABulkRequestTransmitterType;
import us.gov.treasury.irs.msg.irstransmitterstatusrequest.ACABulkRequestTransmitterStatusDetailRequestType;
import us.gov.treasury.irs.msg.irstransmitterstatusrequest.ACABulkRequestTransmitterStatusDetailResponseType;
import us.gov.treasury.irs.srv.acabulkrequesttransmitterstatus.ACATransmitterStatusReqPortType;
import us.gov.treasury.irs.srv.gettransmitterbulkrequest.BulkRequestTransmitterPortType;

public class ACAServiceStandIn implements BulkRequestTransmitterPortType, ACATransmitterStatusReqPortType {

	/** One stored transmission: what was sent and, once processed, the outcome. */
	public static class Submission {
		public final String receiptId;
		public final String transmissionType;
		public final String originalReceiptId;
		public final long receivedAt = System.currentTimeMillis();
		final Map<String, Element> records = new LinkedHashMap<String, Element>();
		ErrorMessageDetailType error;
		TransmissionStatusCodeType outcome;
		final Map<String, List<ErrorMessageDetailType>> recordErrors = new LinkedHashMap<String, List<ErrorMessageDetailType>>();

		Submission(String receiptId, ACATrnsmtManifestReqDtlType manifest) {
			this.receiptId = receiptId;
			this.transmissionType = manifest.getTransmissionTypeCd() == null ? null : manifest.getTransmissionTypeCd().value();
			this.originalReceiptId = manifest.getOriginalReceiptId();
		}

		public int getRecordCount() {
			return records.size();
		}
	}

	private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String WSU_NS = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd";

	private final String bulkUrl;
	private final String statusUrl;
	private final Properties trust = new Properties();
	private volatile long processingMillis;
	/**
	 * Transmissions are kept only in this in-memory map, so after a restart every earlier receipt
	 * id answers Not Found, and receipt numbering starts again at 1. The real ACA service keeps
	 * receipts it has issued across its own restarts.
	 */
	private final Map<String, Submission> submissions = new LinkedHashMap<String, Submission>();
	private final List<Server> servers = new ArrayList<Server>();
	private int lastReceipt;

	public ACAServiceStandIn(String bulkUrl, String statusUrl, String trustStore, String trustStorePassword,
			long processingMillis) {
		this.bulkUrl = bulkUrl;
		this.statusUrl = statusUrl;
		this.processingMillis = processingMillis;
		trust.put("org.apache.ws.security.crypto.provider", "org.apache.ws.security.components.crypto.Merlin");
		trust.put("org.apache.ws.security.crypto.merlin.keystore.type", "jks");
		trust.put("org.apache.ws.security.crypto.merlin.file", trustStore);
		trust.put("org.apache.ws.security.crypto.merlin.keystore.password", trustStorePassword);
	}

	/** Runs the stand-in on the settings of esr.properties (system properties override them) until stopped. */
	public static void main(String[] args) throws Exception {
		Properties p = new Properties();
		InputStream in = ACAServiceStandIn.class.getResourceAsStream("/esr.properties");
		p.load(in);
		in.close();
		p.putAll(System.getProperties());
		ACAServiceStandIn standIn = new ACAServiceStandIn(p.getProperty("irs.aca.bulk.url"),
				p.getProperty("irs.aca.status.url"), p.getProperty("irs.aca.standin.truststore"),
				p.getProperty("irs.aca.standin.truststore.password", p.getProperty("irs.sign.key")),
				Long.parseLong(p.getProperty("irs.aca.standin.processing.millis", "0"))).start();
		System.out.println("ACA stand-in at " + standIn.bulkUrl + " and " + standIn.statusUrl);
		Thread.currentThread().join();
	}

	public ACAServiceStandIn start() {
		servers.add(publish(BulkRequestTransmitterPortType.class, bulkUrl,
				"/soap:Envelope/soap:Header/bh:ACABusinessHeader", "/soap:Envelope/soap:Header/m:ACATransmitterManifestReqDtl"));
		servers.add(publish(ACATransmitterStatusReqPortType.class, statusUrl,
				"/soap:Envelope/soap:Header/sh:ACABusinessHeader", "/soap:Envelope/soap:Body/sh:ACABulkRequestTransmitterStatusDetailRequest"));
		return this;
	}

	public void stop() {
		for (Server s : servers) {
			s.destroy();
		}
		servers.clear();
	}

	private Server publish(Class<?> port, String address, String... signedParts) {
		JaxWsServerFactoryBean f = new JaxWsServerFactoryBean();
		f.setServiceClass(port);
		f.setServiceBean(this);
		f.setAddress(address);
		Map<String, Object> properties = new HashMap<String, Object>();
		properties.put("mtom-enabled", Boolean.TRUE);
		f.setProperties(properties);
		f.getFeatures().add(new GZIPFeature());
		Map<String, Object> security = new HashMap<String, Object>();
		security.put("action", "Timestamp Signature");
		security.put("signaturePropRefId", "trust");
		security.put("trust", trust);
		security.put("isBSPCompliant", "false");
		f.getInInterceptors().add(new WSS4JInInterceptor(security));
		Map<String, String> prefixes = new HashMap<String, String>();
		prefixes.put("soap", SOAP_NS);
		prefixes.put("wsse", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd");
		prefixes.put("wsu", WSU_NS);
		prefixes.put("bh", "urn:us:gov:treasury:irs:msg:acabusinessheader");
		prefixes.put("sh", "urn:us:gov:treasury:irs:msg:irstransmitterstatusrequest");
		prefixes.put("m", "urn:us:gov:treasury:irs:ext:aca:air:ty17");
		List<CryptoCoverageChecker.XPathExpression> signed = new ArrayList<CryptoCoverageChecker.XPathExpression>();
		signed.add(new CryptoCoverageChecker.XPathExpression("/soap:Envelope/soap:Header/wsse:Security/wsu:Timestamp",
				CoverageType.SIGNED, CoverageScope.ELEMENT));
		for (String part : signedParts) {
			signed.add(new CryptoCoverageChecker.XPathExpression(part, CoverageType.SIGNED, CoverageScope.ELEMENT));
		}
		f.getInInterceptors().add(new CryptoCoverageChecker(prefixes, signed));
		return f.create();
	}

	public void setProcessingMillis(long processingMillis) {
		this.processingMillis = processingMillis;
	}

	public synchronized List<Submission> getSubmissions() {
		return new ArrayList<Submission>(submissions.values());
	}

	public synchronized ACABulkRequestTransmitterResponseType bulkRequestTransmitter(ACABulkRequestTransmitterType body,
			TransmitterACASecurityHeaderType securityHeader, SecurityHeaderType wsse,
			Holder<ACABulkBusinessHeaderRequestType> businessHeader, ACATrnsmtManifestReqDtlType manifest) {
		checkHeaders(securityHeader, businessHeader);
		if (manifest == null) {
			throw new SoapFault("TPE1103: ACATransmitterManifestReqDtl missing", Fault.FAULT_CODE_CLIENT);
		}
		ACABulkRequestTransmitterResponseType response = new ACABulkRequestTransmitterResponseType();
		byte[] file;
		Document doc;
		try {
			file = IOUtils.toByteArray(body.getBulkExchangeFile().getInputStream());
			doc = parse(file);
		} catch (Exception e) {
			response.setReceiptId("");
			response.setTransmissionStatusCd(TransmissionStatusCodeType.REJECTED);
			response.setErrorMessageDetail(error("AIRMF3000", "Form data file missing or not well-formed XML"));
			return response;
		}
		Calendar now = Calendar.getInstance();
		String receipt = String.format("1095B-%02d-%08d", now.get(Calendar.YEAR) % 100, ++lastReceipt);
		Submission s = new Submission(receipt, manifest);
		NodeList forms = doc.getElementsByTagNameNS("*", "Form1095BUpstreamDetail");
		for (int i = 0; i < forms.getLength(); i++) {
			Element form = (Element) forms.item(i);
			s.records.put(text(form, "RecordId"), form);
		}
		String taxYear = text(doc.getDocumentElement(), "TaxYr");
		if (manifest.getAttachmentByteSizeNum() == null || manifest.getAttachmentByteSizeNum().intValue() != file.length) {
			s.error = error("AIRMF3002", "AttachmentByteSizeNum does not match the size of the attachment");
		} else if (!sha256(file).equalsIgnoreCase(StringUtils.defaultString(manifest.getChecksumAugmentationNum()))) {
			s.error = error("AIRMF3001", "ChecksumAugmentationNum does not match the attachment");
		} else if (!Integer.toString(forms.getLength()).equals(manifest.getTotalPayeeRecordCnt())) {
			s.error = error("AIRMF3005", "TotalPayeeRecordCnt " + manifest.getTotalPayeeRecordCnt()
					+ " does not match the " + forms.getLength() + " records of the attachment");
		} else if (manifest.getPaymentYr() == null || !Integer.toString(manifest.getPaymentYr().getYear()).equals(taxYear)) {
			s.error = error("AIRMF3006", "PaymentYr does not match the tax year " + taxYear + " of the attachment");
		} else if ("R".equals(s.transmissionType)) {
			Submission original = submissions.get(s.originalReceiptId);
			if (original == null || status(original) != TransmissionStatusCodeType.REJECTED) {
				s.error = error("AIRMF3008", "OriginalReceiptId " + s.originalReceiptId + " is not a rejected transmission");
			}
		}
		submissions.put(receipt, s);
		response.setReceiptId(receipt);
		response.setTransmissionStatusCd(s.error == null ? TransmissionStatusCodeType.PROCESSING : TransmissionStatusCodeType.REJECTED);
		response.setErrorMessageDetail(s.error);
		return response;
	}

	public synchronized ACABulkRequestTransmitterStatusDetailResponseType getACATransmitterStatusReqOperation(
			ACABulkRequestTransmitterStatusDetailRequestType body, TransmitterACASecurityHeaderType securityHeader,
			SecurityHeaderType wsse, Holder<ACABulkBusinessHeaderRequestType> businessHeader) {
		checkHeaders(securityHeader, businessHeader);
		String receipt = body.getACABulkReqTrnsmtStsReqGrpDtl() == null ? null : body.getACABulkReqTrnsmtStsReqGrpDtl().getReceiptId();
		Submission s = receipt == null ? null : submissions.get(receipt);
		ACABulkRequestTransmitterResponseType status = new ACABulkRequestTransmitterResponseType();
		status.setReceiptId(receipt);
		ACABulkRequestTransmitterStatusDetailResponseType response = new ACABulkRequestTransmitterStatusDetailResponseType();
		response.setACABulkRequestTransmitterResponse(status);
		status.setTransmissionStatusCd(s == null ? TransmissionStatusCodeType.NOT_FOUND : status(s));
		if (s != null && status.getTransmissionStatusCd() == TransmissionStatusCodeType.REJECTED) {
			status.setErrorMessageDetail(s.error);
		}
		if (s != null && s.outcome != null && !s.recordErrors.isEmpty()) {
			response.setACABulkReqTrnsmtStsRespGrpDtl(errorFile(s));
		}
		ACABulkBusinessHeaderRequestType header = new ACABulkBusinessHeaderRequestType();
		header.setUniqueTransmissionId(UUID.randomUUID() + ":IRS:" + receipt + "::T");
		try {
			header.setTimestamp(DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar()));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		businessHeader.value = header;
		return response;
	}

	private void checkHeaders(TransmitterACASecurityHeaderType securityHeader, Holder<ACABulkBusinessHeaderRequestType> businessHeader) {
		if (securityHeader == null || StringUtils.isBlank(securityHeader.getUserId())) {
			throw new SoapFault("TPE1101: ACASecurityHeader UserId (ASID) missing", Fault.FAULT_CODE_CLIENT);
		}
		if (businessHeader == null || businessHeader.value == null
				|| StringUtils.isBlank(businessHeader.value.getUniqueTransmissionId()) || businessHeader.value.getTimestamp() == null) {
			throw new SoapFault("TPE1102: ACABusinessHeader UniqueTransmissionId or Timestamp missing", Fault.FAULT_CODE_CLIENT);
		}
	}

	/** Processing until the processing time has passed; then the records are checked once. */
	private TransmissionStatusCodeType status(Submission s) {
		if (s.error != null && s.outcome == null) {
			return TransmissionStatusCodeType.REJECTED;
		}
		if (s.outcome == null && System.currentTimeMillis() < s.receivedAt + processingMillis) {
			return TransmissionStatusCodeType.PROCESSING;
		}
		if (s.outcome == null) {
			for (Map.Entry<String, Element> record : s.records.entrySet()) {
				List<ErrorMessageDetailType> errors = checkRecord(record.getValue());
				if (!errors.isEmpty()) {
					s.recordErrors.put(record.getKey(), errors);
				}
			}
			if (s.recordErrors.size() == s.records.size()) {
				s.error = error("AIRMF3010", "All " + s.records.size() + " records of the transmission are in error");
				s.outcome = TransmissionStatusCodeType.REJECTED;
			} else {
				s.outcome = s.recordErrors.isEmpty() ? TransmissionStatusCodeType.ACCEPTED : TransmissionStatusCodeType.ACCEPTED_WITH_ERRORS;
			}
		}
		return s.outcome;
	}

	/**
	 * Only a few record checks are made here: last name present, SSN pattern, TIN or birth date
	 * present, and that a correction names a record of an accepted transmission. The real ACA
	 * service applies many more business rules to each record.
	 */
	private List<ErrorMessageDetailType> checkRecord(Element form) {
		List<ErrorMessageDetailType> errors = new ArrayList<ErrorMessageDetailType>();
		if (text(form, "PersonLastNm") == null) {
			errors.add(error("AIRSH100", "Last name of the responsible individual missing"));
		}
		String ssn = text(form, "SSN");
		if (ssn != null && !ssn.matches("(?!000|666|9)\\d{3}(?!00)\\d{2}(?!0000)\\d{4}")) {
			errors.add(error("AIRTN500", "SSN is not a valid TIN"));
		} else if (ssn == null && text(form, "BirthDt") == null) {
			errors.add(error("AIRTN510", "TIN and date of birth missing"));
		}
		String corrected = text(form, "CorrectedUniqueRecordId");
		if (corrected != null) {
			String[] parts = corrected.split("\\|");
			Submission original = submissions.get(parts[0]);
			TransmissionStatusCodeType status = original == null ? null : status(original);
			if (parts.length < 3 || (status != TransmissionStatusCodeType.ACCEPTED && status != TransmissionStatusCodeType.ACCEPTED_WITH_ERRORS)
					|| !original.records.containsKey(parts[2])) {
				errors.add(error("AIRCR100", "Corrected record " + corrected + " is not a record of an accepted transmission"));
			}
		}
		return errors;
	}

	private ACABulkReqTrnsmtStsRespGrpDtlType errorFile(Submission s) {
		ACATransmitterSubmissionDetailType detail = new ACATransmitterSubmissionDetailType();
		for (Map.Entry<String, List<ErrorMessageDetailType>> e : s.recordErrors.entrySet()) {
			TransmitterErrorDetailGrpType group = new TransmitterErrorDetailGrpType();
			group.setUniqueRecordId(s.receiptId + "|1|" + e.getKey());
			group.getErrorMessageDetail().addAll(e.getValue());
			detail.getTransmitterErrorDetailGrp().add(group);
		}
		FormBCTrnsmtSubmissionDtlType root = new FormBCTrnsmtSubmissionDtlType();
		root.setACATransmitterSubmissionDetail(detail);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			JAXBContext.newInstance(ObjectFactory.class).createMarshaller()
					.marshal(new ObjectFactory().createFormBCTransmitterSubmissionDtl(root), out);
			ACABulkReqTrnsmtStsRespGrpDtlType group = new ACABulkReqTrnsmtStsRespGrpDtlType();
			group.setBulkExchangeFile(new DataHandler(new ByteDataSource(out.toByteArray(), "application/xml")));
			return group;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static ErrorMessageDetailType error(String code, String text) {
		ErrorMessageDetailType e = new ErrorMessageDetailType();
		e.setErrorMessageCd(code);
		e.setErrorMessageTxt(text);
		return e;
	}

	private static String text(Element parent, String localName) {
		NodeList found = parent.getElementsByTagNameNS("*", localName);
		return found.getLength() == 0 ? null : StringUtils.trimToNull(found.item(0).getTextContent());
	}

	private static Document parse(byte[] file) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		return f.newDocumentBuilder().parse(new ByteArrayInputStream(file));
	}

	private static String sha256(byte[] data) throws IllegalStateException {
		try {
			return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(data)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
