/*
 * Models one letter in a person's communications log: the person id, the template and its form
 * number, the address and name used, the trigger, IVM details, accumulated action comments and a
 * growing list of mailing-status links. applyTemplate keeps formNumber in step with the template.
 * addActionComment builds the comment text one line at a time. addMailingStatus wraps each status
 * in a MailingStatusLink that points back at this entry, and that link is stamped with its
 * creation time. Two helpers expose the person id as an entity key and the identifier as a string.
 */
package gov.va.med.esr.common.model.comms;

import gov.va.med.esr.common.model.CommonEntityKeyFactory;
import gov.va.med.esr.common.model.lookup.ComMailingTriggerType;
import gov.va.med.esr.common.model.party.Address;
import gov.va.med.esr.common.model.person.Name;
import gov.va.med.esr.common.model.person.id.PersonIdEntityKey;
import gov.va.med.fw.model.AbstractKeyedEntity;
import gov.va.med.fw.model.lookup.AbstractLookup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One letter sent (or to be sent) to a person, with its mailing statuses and comments.
 */
public class CommsLogEntry extends AbstractKeyedEntity {

	private static final long serialVersionUID = 1216459362716860470L;

	private BigDecimal personId;

	/**
	 * The template this letter was built from; applyTemplate sets it together with formNumber,
	 * while setTemplate alone leaves formNumber unchanged.
	 */
	private CommsTemplate template;

	private String formNumber;

	private String aacExtractNumber;

	/** Action comments, oldest first, one per line. */
	private String actionComment;

	private Address address;

	private Name name;

	private ComMailingTriggerType comMailingTriggerType;

	private String remailIndicator;

	private String ivmCaseNumber;

	private Date mailingDate;

	private Boolean sentToIVM;

	/**
	 * Starts empty; addMailingStatus appends to this list, so statuses keep the order in which
	 * they were recorded, and the same status may appear more than once.
	 */
	private List<MailingStatusLink> mailingStatusLinks = new ArrayList<MailingStatusLink>();

	public CommsLogEntry() {
		super();
	}

	public BigDecimal getPersonId() {
		return personId;
	}

	public void setPersonId(BigDecimal personId) {
		this.personId = personId;
	}

	public CommsTemplate getTemplate() {
		return template;
	}

	public void setTemplate(CommsTemplate template) {
		this.template = template;
	}

	public String getFormNumber() {
		return formNumber;
	}

	public void setFormNumber(String formNumber) {
		this.formNumber = formNumber;
	}

	public String getAacExtractNumber() {
		return aacExtractNumber;
	}

	public void setAacExtractNumber(String aacExtractNumber) {
		this.aacExtractNumber = aacExtractNumber;
	}

	public String getActionComment() {
		return actionComment;
	}

	public void setActionComment(String actionComment) {
		this.actionComment = actionComment;
	}

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public Name getName() {
		return name;
	}

	public void setName(Name name) {
		this.name = name;
	}

	public ComMailingTriggerType getComMailingTriggerType() {
		return comMailingTriggerType;
	}

	public void setComMailingTriggerType(ComMailingTriggerType comMailingTriggerType) {
		this.comMailingTriggerType = comMailingTriggerType;
	}

	public String getRemailIndicator() {
		return remailIndicator;
	}

	public void setRemailIndicator(String remailIndicator) {
		this.remailIndicator = remailIndicator;
	}

	public String getIvmCaseNumber() {
		return ivmCaseNumber;
	}

	public void setIvmCaseNumber(String ivmCaseNumber) {
		this.ivmCaseNumber = ivmCaseNumber;
	}

	public Date getMailingDate() {
		return mailingDate;
	}

	public void setMailingDate(Date mailingDate) {
		this.mailingDate = mailingDate;
	}

	public Boolean getSentToIVM() {
		return sentToIVM;
	}

	public void setSentToIVM(Boolean sentToIVM) {
		this.sentToIVM = sentToIVM;
	}

	public List<MailingStatusLink> getMailingStatusLinks() {
		return mailingStatusLinks;
	}

	public void setMailingStatusLinks(List<MailingStatusLink> mailingStatusLinks) {
		this.mailingStatusLinks = mailingStatusLinks;
	}

	/**
	 * Takes the template and its form number.
	 */
	public void applyTemplate(CommsTemplate commsTemplate) {
		// Setting both fields in one call keeps the entry's form number matching its template; a
		// null template also clears the form number.
		this.template = commsTemplate;
		this.formNumber = commsTemplate == null ? null : commsTemplate.getFormNumber();
	}

	/**
	 * Appends a comment to the action comments; a null or empty comment is ignored.
	 */
	public void addActionComment(String comment) {
		if (comment == null || comment.length() == 0) {
			return;
		}
		// For example, with existing comments "A" and a new comment "B" the result is "A\nB"; when
		// nothing is stored yet, or only an empty string, the result is just "B", with no leading
		// newline.
		this.actionComment = (this.actionComment == null || this.actionComment.length() == 0) ? comment
				: this.actionComment + "\n" + comment;
	}

	/**
	 * Records a new mailing status (a mailing-status lookup) for this entry; null is ignored.
	 */
	public void addMailingStatus(Object mailingStatus) {
		if (mailingStatus == null) {
			return;
		}
		// The argument is cast to AbstractLookup, so it must be one; any other type makes the cast
		// throw ClassCastException. The link is built with this entry as its owner.
		this.mailingStatusLinks.add(new MailingStatusLink(this, (AbstractLookup) mailingStatus));
	}

	public PersonIdEntityKey getPersonIdEntityKey() {
		// Builds a new key through CommonEntityKeyFactory on each call rather than caching one;
		// returns null while no person id is set.
		return personId == null ? null : CommonEntityKeyFactory.createPersonIdEntityKey(personId);
	}

	/** The identifier as a string, or null before the entry is saved. */
	public String getCommsLogIdString() {
		// Converts the identifier with its own toString.
		return getIdentifier() == null ? null : getIdentifier().toString();
	}
}
