/*
 * Stand-in for the PDF content-generation web service (VCG) behind HandbookServicePortType, which
 * can't be had here: a local CXF endpoint at vcg.address (esr.properties or -Dvcg.address) that turns
 * the handbook XML it is sent into a PDF of its text, one line per element text (PDFBox).
 * Start: java ... gov.va.med.esr.vcg.webservice.HandbookServiceStandIn
 */
package gov.va.med.esr.vcg.webservice;

import gov.va.med.esr.vcg.webservice.generated.GetHandbookRequest;
import gov.va.med.esr.vcg.webservice.generated.GetHandbookResponse;
import gov.va.med.esr.vcg.webservice.generated.HandbookServicePortType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.jws.WebService;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.ws.Endpoint;

import org.apache.commons.codec.binary.Base64;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.w3c.dom.Node;

@WebService(endpointInterface = "gov.va.med.esr.vcg.webservice.generated.HandbookServicePortType",
		targetNamespace = "urn:gov:va:med:esr:vcg:webservice", serviceName = "HandbookService", portName = "HandbookServicePort")
public class HandbookServiceStandIn implements HandbookServicePortType {
	private static final int CHARS_PER_LINE = 90;

	/** The XML comes Base64-encoded and the PDF goes back Base64-encoded, as the caller expects. */
	public GetHandbookResponse getHandbook(GetHandbookRequest request) {
		try {
			byte[] xml = Base64.decodeBase64(request.getXmlData());
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			List<String> lines = new ArrayList<String>();
			textOf(factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getDocumentElement(), lines);
			GetHandbookResponse response = new GetHandbookResponse();
			response.setPdfData(Base64.encodeBase64(pdf(lines)));
			return response;
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot make a handbook PDF of the XML sent: " + e.getMessage(), e);
		}
	}

	private static void textOf(Node node, List<String> lines) {
		StringBuilder own = new StringBuilder();
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
				own.append(child.getNodeValue());
			}
		}
		String text = own.toString().trim().replaceAll("\\s+", " ");
		for (int i = 0; i < text.length(); i += CHARS_PER_LINE) {
			lines.add(text.substring(i, Math.min(text.length(), i + CHARS_PER_LINE)));
		}
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				textOf(child, lines);
			}
		}
	}

	private static byte[] pdf(List<String> lines) throws Exception {
		PDDocument document = new PDDocument();
		try {
			PDPageContentStream content = null;
			float y = 0;
			for (String line : lines) {
				if (content == null || y < 60) {
					if (content != null) {
						content.endText();
						content.close();
					}
					PDPage page = new PDPage();
					document.addPage(page);
					content = new PDPageContentStream(document, page);
					content.beginText();
					content.setFont(PDType1Font.HELVETICA, 11);
					content.newLineAtOffset(50, 740);
					y = 740;
				}
				content.showText(line.replaceAll("[^\\x20-\\x7E]", "?"));
				content.newLineAtOffset(0, -14);
				y -= 14;
			}
			if (content == null) {
				document.addPage(new PDPage());
			} else {
				content.endText();
				content.close();
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			document.save(out);
			return out.toByteArray();
		} finally {
			document.close();
		}
	}

	/** Publishes the stand-in at the address (http://host:port/path). */
	public static Endpoint start(String address) {
		return Endpoint.publish(address, new HandbookServiceStandIn());
	}

	/** The address of the settings: -Dvcg.address, else vcg.address of esr.properties. */
	public static String configuredAddress() throws Exception {
		Properties settings = new Properties();
		InputStream in = HandbookServiceStandIn.class.getResourceAsStream("/esr.properties");
		try {
			settings.load(in);
		} finally {
			in.close();
		}
		return System.getProperty("vcg.address", settings.getProperty("vcg.address"));
	}

	public static void main(String[] args) throws Exception {
		String address = configuredAddress();
		start(address);
		System.out.println("Handbook PDF service stand-in listening at " + address);
	}
}
