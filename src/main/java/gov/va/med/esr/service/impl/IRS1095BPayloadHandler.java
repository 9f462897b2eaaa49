/*
 * Builds and reads the XML data file for 1095-B forms. buildRequestDataFile first moves each
 * invalid record out of the batch into the error list. It then writes one 1094-B transmittal
 * holding one 1095-B detail per remaining record, with every element in the configured namespace
 * except the SSN, and serializes the result into an IrsTransmissionLogData. convertAllEntries and
 * convertSingleEntry parse such a file back into records through toRecord, matching elements by
 * local name in any namespace.
 */
package gov.va.med.esr.service.impl;

import gov.va.med.esr.common.model.ee.IRS1095B;
import gov.va.med.esr.common.model.ee.MECPeriod;
import gov.va.med.esr.common.model.messaging.IrsTransmissionLogData;
import gov.va.med.esr.service.VersionedIRSPayloadHandler;
import gov.va.med.fw.service.ServiceException;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The 1094-B/1095-B form data file of one tax year's schema (its namespace is the only difference between
 * the years): one Form1095BUpstreamDetail per record, RecordId = its 1-based position, which is the record
 * sequence the authority's error file refers back to. Records without a last name, without SSN and date of
 * birth, or without a coverage period are moved from the batch to the error list with their error text.
 */
public class IRS1095BPayloadHandler implements VersionedIRSPayloadHandler {

	/**
	 * Namespace of the SSN element, bound to the irs prefix on the root element.
	 */
	public static final String COMMON_NS = "urn:us:gov:treasury:irs:common";
	private static final String CORRECTION = "C";
	/**
	 * Index 0 is January. Element names are the month plus Ind, and the coverage map keys are the
	 * 1-based month number as a string.
	 */
	private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July",
			"August", "September", "October", "November", "December"};

	private String namespace;

	public IrsTransmissionLogData buildRequestDataFile(ArrayList<IRS1095B> batch, String correctionInd,
			String taxYear, String originalReceipt, ArrayList<IRS1095B> errorList) throws ServiceException {
		// Validation runs before any XML is built and shrinks the caller's batch, so the count and
		// the RecordIds below cover only valid records. With three records whose second lacks a
		// last name, that record goes to errorList, and the other two get RecordId 1 and 2 with an
		// attached count of 2.
		for (Iterator<IRS1095B> i = batch.iterator(); i.hasNext();) {
			IRS1095B record = i.next();
			String error = validate(record);
			if (error != null) {
				record.setErrorText(error);
				errorList.add(record);
				i.remove();
			}
		}
		try {
			Document doc = newBuilderFactory().newDocumentBuilder().newDocument();
			Element root = doc.createElementNS(namespace, "Form109495BTransmittalUpstream");
			doc.appendChild(root);
			root.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:irs", COMMON_NS);
			Element form1094 = add(root, "Form1094BUpstreamDetail", null);
			add(form1094, "SubmissionId", "1");
			add(form1094, "TaxYr", taxYear);
			add(form1094, "Form1095BAttachedCnt", Integer.toString(batch.size()));
			// A correction needs both the C indicator, in either case, and an original receipt;
			// every record then carries that same receipt as its corrected record id. Otherwise
			// each record is marked 0.
			boolean corrected = CORRECTION.equalsIgnoreCase(correctionInd) && originalReceipt != null;
			for (int n = 0; n < batch.size(); n++) {
				IRS1095B record = batch.get(n);
				Element form = add(form1094, "Form1095BUpstreamDetail", null);
				add(form, "RecordId", Integer.toString(n + 1));
				add(form, "CorrectedInd", corrected ? "1" : "0");
				if (corrected) {
					add(add(form, "CorrectedRecordInfoGrp", null), "CorrectedUniqueRecordId", originalReceipt);
				}
				add(form, "TaxYr", taxYear);
				Element person = add(form, "ResponsibleIndividualGrp", null);
				Element name = add(person, "ResponsibleIndividualName", null);
				addIf(name, "PersonFirstNm", record.getFirstName());
				addIf(name, "PersonMiddleNm", record.getMiddleName());
				addIf(name, "PersonLastNm", record.getLastName());
				addIf(name, "SuffixNm", record.getSuffix());
				if (StringUtils.isNotEmpty(record.getSSN())) {
					// Only the SSN takes the common namespace, with the irs prefix declared on the
					// root. Hyphens are stripped, so 111-22-3333 is written as 111223333.
					Element ssn = doc.createElementNS(COMMON_NS, "irs:SSN");
					ssn.setTextContent(record.getSSN().replaceAll("-", ""));
					person.appendChild(ssn);
				}
				addIf(person, "BirthDt", record.getDOB());
				add(form, "PolicyOriginCd", "C");
				Element covered = add(form, "CoveredIndividualGrp", null);
				// The period is never null here, since validate moved records without one out of
				// the batch.
				MECPeriod period = record.getMecPeriod();
				add(covered, "CoveredIndividualAnnualInd", period.isCoveredAll12Months() ? "1" : "0");
				// Monthly indicators are written only when the person is not covered all year, and
				// then all twelve appear.
				if (!period.isCoveredAll12Months()) {
					Element months = add(covered, "CoveredIndividualMonthlyIndGrp", null);
					for (int m = 0; m < 12; m++) {
						// A missing map, a missing month key, or any value other than Boolean.TRUE
						// writes 0. A map holding only key 3 mapped to true gives MarchInd 1 and 0
						// for the other eleven months.
						Object on = period.getCoverageMonths() == null ? null
								: period.getCoverageMonths().get(Integer.toString(m + 1));
						add(months, MONTHS[m] + "Ind", Boolean.TRUE.equals(on) ? "1" : "0");
					}
				}
			}
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			StringWriter out = new StringWriter();
			t.transform(new DOMSource(doc), new StreamResult(out));
			IrsTransmissionLogData data = new IrsTransmissionLogData();
			data.setRequestData(out.toString());
			return data;
		} catch (Exception e) {
			throw new ServiceException("Failed to build the 1095-B data file: " + e.getMessage(), e);
		}
	}

	public ArrayList<IRS1095B> convertAllEntries(String xml) throws ServiceException {
		ArrayList<IRS1095B> records = new ArrayList<IRS1095B>();
		// Matching with a wildcard namespace reads files written under any tax year's namespace.
		NodeList forms = parse(xml).getElementsByTagNameNS("*", "Form1095BUpstreamDetail");
		for (int i = 0; i < forms.getLength(); i++) {
			records.add(toRecord((Element) forms.item(i)));
		}
		return records;
	}

	/** The record whose RecordId is the given sequence, or null. */
	public IRS1095B convertSingleEntry(IrsTransmissionLogData data, int index) throws ServiceException {
		NodeList forms = parse(data.getRequestData()).getElementsByTagNameNS("*", "Form1095BUpstreamDetail");
		for (int i = 0; i < forms.getLength(); i++) {
			Element form = (Element) forms.item(i);
			// RecordId is compared as trimmed text, so index 2 matches a RecordId of 2, and a form
			// without a RecordId never matches. Forms are scanned in document order, and the first
			// match wins.
			if (Integer.toString(index).equals(text(form, "RecordId"))) {
				return toRecord(form);
			}
		}
		return null;
	}

	private String validate(IRS1095B record) {
		if (StringUtils.isBlank(record.getLastName())) {
			return "Last name missing";
		}
		if (StringUtils.isBlank(record.getSSN()) && StringUtils.isBlank(record.getDOB())) {
			return "SSN and date of birth missing";
		}
		if (record.getMecPeriod() == null) {
			return "No minimum essential coverage period";
		}
		return null;
	}

	private IRS1095B toRecord(Element form) {
		IRS1095B record = new IRS1095B();
		record.setFirstName(text(form, "PersonFirstNm"));
		record.setMiddleName(text(form, "PersonMiddleNm"));
		record.setLastName(text(form, "PersonLastNm"));
		record.setSuffix(text(form, "SuffixNm"));
		record.setSSN(text(form, "SSN"));
		record.setDOB(text(form, "BirthDt"));
		MECPeriod period = new MECPeriod();
		Map<String, Boolean> months = new HashMap<String, Boolean>();
		// An annual indicator of 1 marks all twelve months as covered, whatever the monthly
		// elements say. Months not set to 1 get no map entry rather than a false one.
		boolean all = "1".equals(text(form, "CoveredIndividualAnnualInd"));
		for (int m = 0; m < 12; m++) {
			if (all || "1".equals(text(form, MONTHS[m] + "Ind"))) {
				months.put(Integer.toString(m + 1), Boolean.TRUE);
			}
		}
		period.setCoveredAll12Months(all);
		period.setCoverageMonths(months);
		record.setMecPeriod(period);
		return record;
	}

	private Element add(Element parent, String name, String value) {
		Element e = parent.getOwnerDocument().createElementNS(namespace, name);
		if (value != null) {
			e.setTextContent(value);
		}
		parent.appendChild(e);
		return e;
	}

	private void addIf(Element parent, String name, String value) {
		if (value != null) {
			add(parent, name, value);
		}
	}

	private static String text(Element parent, String localName) {
		// Searches all descendants by local name in any namespace and takes the first in document
		// order; a missing element or blank text gives null.
		NodeList found = parent.getElementsByTagNameNS("*", localName);
		Node n = found.getLength() == 0 ? null : found.item(0);
		return n == null ? null : StringUtils.trimToNull(n.getTextContent());
	}

	private static Document parse(String xml) throws ServiceException {
		try {
			return newBuilderFactory().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			throw new ServiceException("Unreadable 1095-B data file: " + e.getMessage(), e);
		}
	}

	private static DocumentBuilderFactory newBuilderFactory() throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		// The parser rejects a data file that carries a DOCTYPE declaration, and parse reports
		// that as a ServiceException.
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
		return f;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}
}
