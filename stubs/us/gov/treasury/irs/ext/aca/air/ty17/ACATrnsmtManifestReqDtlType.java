// Stands in for the generated client classes of the tax authority's ACA web service;
// written from the callers here (IRSWebServiceDelegateImpl, IRSTransmissionServiceImpl).
package us.gov.treasury.irs.ext.aca.air.ty17;

import java.math.BigInteger;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;
import us.gov.treasury.irs.common.BinaryFormatCodeType;

/** Transmitter manifest header (element ACATransmitterManifestReqDtl): describes the attached bulk file. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ACATrnsmtManifestReqDtlType", propOrder = {"paymentYr", "priorYearDataInd", "ein", "transmissionTypeCd", "testFileCd", "originalReceiptId", "transmitterNameGrp", "companyInformationGrp", "vendorInformationGrp", "totalPayeeRecordCnt", "totalPayerRecordCnt", "softwareId", "formTypeCd", "binaryFormatCd", "checksumAugmentationNum", "attachmentByteSizeNum", "documentSystemFileNm"})
public class ACATrnsmtManifestReqDtlType {

	@XmlElement(name = "PaymentYr")
	@XmlSchemaType(name = "gYear")
	protected XMLGregorianCalendar paymentYr;
	@XmlElement(name = "PriorYearDataInd")
	protected String priorYearDataInd;
	@XmlElement(name = "EIN")
	protected String ein;
	@XmlElement(name = "TransmissionTypeCd")
	protected TransmissionTypeCdType transmissionTypeCd;
	@XmlElement(name = "TestFileCd")
	protected String testFileCd;
	@XmlElement(name = "OriginalReceiptId")
	protected String originalReceiptId;
	@XmlElement(name = "TransmitterNameGrp")
	protected BusinessNameType transmitterNameGrp;
	@XmlElement(name = "CompanyInformationGrp")
	protected CompanyInformationGrpType companyInformationGrp;
	@XmlElement(name = "VendorInformationGrp")
	protected VendorInformationGrpType vendorInformationGrp;
	@XmlElement(name = "TotalPayeeRecordCnt")
	protected String totalPayeeRecordCnt;
	@XmlElement(name = "TotalPayerRecordCnt")
	protected String totalPayerRecordCnt;
	@XmlElement(name = "SoftwareId")
	protected String softwareId;
	@XmlElement(name = "FormTypeCd")
	protected String formTypeCd;
	@XmlElement(name = "BinaryFormatCd", namespace = "urn:us:gov:treasury:irs:common")
	protected BinaryFormatCodeType binaryFormatCd;
	@XmlElement(name = "ChecksumAugmentationNum", namespace = "urn:us:gov:treasury:irs:common")
	protected String checksumAugmentationNum;
	@XmlElement(name = "AttachmentByteSizeNum", namespace = "urn:us:gov:treasury:irs:common")
	protected BigInteger attachmentByteSizeNum;
	@XmlElement(name = "DocumentSystemFileNm")
	protected String documentSystemFileNm;

	public XMLGregorianCalendar getPaymentYr() {
		return paymentYr;
	}

	public void setPaymentYr(XMLGregorianCalendar value) {
		this.paymentYr = value;
	}

	public String getPriorYearDataInd() {
		return priorYearDataInd;
	}

	public void setPriorYearDataInd(String value) {
		this.priorYearDataInd = value;
	}

	public String getEIN() {
		return ein;
	}

	public void setEIN(String value) {
		this.ein = value;
	}

	public TransmissionTypeCdType getTransmissionTypeCd() {
		return transmissionTypeCd;
	}

	public void setTransmissionTypeCd(TransmissionTypeCdType value) {
		this.transmissionTypeCd = value;
	}

	public String getTestFileCd() {
		return testFileCd;
	}

	public void setTestFileCd(String value) {
		this.testFileCd = value;
	}

	public String getOriginalReceiptId() {
		return originalReceiptId;
	}

	public void setOriginalReceiptId(String value) {
		this.originalReceiptId = value;
	}

	public BusinessNameType getTransmitterNameGrp() {
		return transmitterNameGrp;
	}

	public void setTransmitterNameGrp(BusinessNameType value) {
		this.transmitterNameGrp = value;
	}

	public CompanyInformationGrpType getCompanyInformationGrp() {
		return companyInformationGrp;
	}

	public void setCompanyInformationGrp(CompanyInformationGrpType value) {
		this.companyInformationGrp = value;
	}

	public VendorInformationGrpType getVendorInformationGrp() {
		return vendorInformationGrp;
	}

	public void setVendorInformationGrp(VendorInformationGrpType value) {
		this.vendorInformationGrp = value;
	}

	public String getTotalPayeeRecordCnt() {
		return totalPayeeRecordCnt;
	}

	public void setTotalPayeeRecordCnt(String value) {
		this.totalPayeeRecordCnt = value;
	}

	public String getTotalPayerRecordCnt() {
		return totalPayerRecordCnt;
	}

	public void setTotalPayerRecordCnt(String value) {
		this.totalPayerRecordCnt = value;
	}

	public String getSoftwareId() {
		return softwareId;
	}

	public void setSoftwareId(String value) {
		this.softwareId = value;
	}

	public String getFormTypeCd() {
		return formTypeCd;
	}

	public void setFormTypeCd(String value) {
		this.formTypeCd = value;
	}

	public BinaryFormatCodeType getBinaryFormatCd() {
		return binaryFormatCd;
	}

	public void setBinaryFormatCd(BinaryFormatCodeType value) {
		this.binaryFormatCd = value;
	}

	public String getChecksumAugmentationNum() {
		return checksumAugmentationNum;
	}

	public void setChecksumAugmentationNum(String value) {
		this.checksumAugmentationNum = value;
	}

	public BigInteger getAttachmentByteSizeNum() {
		return attachmentByteSizeNum;
	}

	public void setAttachmentByteSizeNum(BigInteger value) {
		this.attachmentByteSizeNum = value;
	}

	public String getDocumentSystemFileNm() {
		return documentSystemFileNm;
	}

	public void setDocumentSystemFileNm(String value) {
		this.documentSystemFileNm = value;
	}
}
