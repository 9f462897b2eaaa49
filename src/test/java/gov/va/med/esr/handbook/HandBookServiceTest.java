/*
 * Exercises the handbook service through the person, enroll, id, service and lookups helpers of
 * HandbookTestSupport. The tests cover requests and duplicate detection, the mail queue entry's
 * status and history, online document receipts, batch requests with their statistics, and delivery
 * preference history. Every test builds its own persons. The form and status helpers turn codes
 * into a letter trigger identity and a status lookup. eligible adds a legal name, birth date and
 * gender to an enrolled person before validation is checked.
 */
package gov.va.med.esr.handbook;

import static org.junit.Assert.*;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.model.comms.*;
import gov.va.med.esr.common.model.lookup.*;
import gov.va.med.esr.common.model.person.*;
import gov.va.med.esr.service.DuplicatePrintRequestServiceException;
import gov.va.med.esr.service.PersonIdentityTraits;
import gov.va.med.esr.service.external.person.DeliveryPreferenceInfo;
import gov.va.med.esr.service.impl.ChangeEvent;
import gov.va.med.esr.service.trigger.LetterTrigger;
import gov.va.med.esr.service.trigger.LetterTriggerIdentity;
import gov.va.med.fw.model.UserPrincipalImpl;
import gov.va.med.fw.model.lookup.AbstractLookup;
import gov.va.med.fw.security.SecurityContext;
import gov.va.med.fw.security.SecurityContextHelper;

import java.math.BigDecimal;
import java.util.*;

import org.junit.Test;

public class HandBookServiceTest extends HandbookTestSupport {

	private LetterTriggerIdentity form(String code) throws Exception {
		// The template is looked up by form number and filed as a veteran letter.
		return new LetterTriggerIdentity(lookups().getComLetterTemplateTypeByCode(code), LetterTrigger.CategoryType.VETERAN_LETTER);
	}

	private HandBookMailStatusType status(HandBookMailStatusType.Code code) throws Exception {
		return lookups().getHandBookMailingStatusTypeByCode(code.getCode());
	}

	/** A person that passes every handbook check, but for the entries it may have. */
	private Person eligible(Person p) throws Exception {
		enroll(p);
		Name name = new Name();
		name.setType((NameType) lookups().getByCode(NameType.class, NameType.LEGAL_NAME));
		name.setFamilyName("Doe");
		p.addName(name);
		BirthRecord birth = new BirthRecord();
		birth.setBirthDate(new ImpreciseDate("19500101"));
		PersonIdentityTraits traits = new PersonIdentityTraits();
		traits.setBirthRecord(birth);
		// An anonymous AbstractLookup subclass gives the traits a non-null gender without any
		// code.
		traits.setGender(new AbstractLookup() {});
		p.setIdentityTraits(traits);
		return p;
	}

	@Test
	public void requestAHandbookOnceForAVeteran() throws Exception {
		Person p = person(false), q = person(false);
		// This leaves a pending 742-400H entry for p. A second request with
		// request400HHandBookMail must then throw DuplicatePrintRequestServiceException.
		service().requestHandBook(id(p), form("742-400H"));
		try {
			service().request400HHandBookMail(id(p), null, null, service().getHandBookReleaseControl(null).getIdentifier());
			fail("a second pending request");
		} catch (DuplicatePrintRequestServiceException expected) {
		}
		// After two triggers p has two entries: the first 742-400H and one 742-400F, with no third
		// entry. q had no entry, so its single trigger queues a 742-400H.
		service().triggerHandBookPFInsert(id(p));
		service().triggerHandBookPFInsert(id(p));
		service().triggerHandBookPFInsert(id(q));
		List entries = service().findHandbookEntriesByPersonId(id(p));
		assertEquals(2, entries.size());
		assertEquals("742-400F", ((HandBookMailQueue) entries.get(1)).getTemplate().getFormNumber());
		assertEquals("742-400H", ((HandBookMailQueue) service().findHandbookEntriesByPersonId(id(q)).get(0)).getTemplate().getFormNumber());

		HandBookMailQueue entry = (HandBookMailQueue) entries.get(0);
		// The entry points at p's permanent address. Its city "Denver" is what person() puts in
		// that address.
		entry.setAddressId((BigDecimal) p.getPermanentAddress().getIdentifier());
		service().saveHandBookMailQueue(entry);
		assertEquals("Denver", service().getHandBookMailingAddress(entry).getCity());

		// p still has a pending entry, so only the "already scheduled" message comes back. A fresh
		// eligible person gets an empty list, and a deceased person gets only the deceased
		// message.
		assertEquals(Arrays.asList("This individual is already scheduled to receive the current handbook"),
				service().checkHandbookMailValidation(eligible(p)));
		assertEquals(Collections.emptyList(), service().checkHandbookMailValidation(eligible(person(false))));
		assertEquals(Arrays.asList("This individual is deceased"), service().checkHandbookMailValidation(person(true)));
	}

	@Test
	public void mailQueueStatusesAndHistory() throws Exception {
		Person p = person(false);
		service().requestHandBook(id(p), form("742-400H"));
		// A newly requested entry counts as in send status, as sent to CMS for its template, and
		// as having an editable delivery preference.
		assertEquals(1, service().findHandbookEntriesInSendStatusByPersonId(id(p), null).size());
		assertEquals(1, service().findHandbookEntriesInSendToCMSByPersonByTemp(p, lookups().getComLetterTemplateTypeByCode("742-400H")).size());
		assertEquals(1, service().findDeliveryPreferenceEditableStatusByPersonId(id(p)).size());
		HandBookMailQueue entry = (HandBookMailQueue) service().findHandbookEntriesByPersonId(id(p)).get(0);
		// The entry is reloaded by entity key before it is changed.
		entry = service().getHandbookMailQueueEntry(entry.getEntityKey());
		entry.setActionComment("called the veteran");
		// The steps run in order: a remark update, then SENT_TO_CMS, MAILED_BY_CMS and
		// undeliverable, then a mailing response with a second comment. Each status step adds one
		// row to the status history checked below.
		service().updateRemarks(entry);
		service().changeHandbookMailingStatus(entry, status(HandBookMailStatusType.SENT_TO_CMS));
		entry = service().findHandBookByIdentifier(entry.getId().toString());
		service().saveHandbookMailStatus(entry, status(HandBookMailStatusType.MAILED_BY_CMS));
		// Once the entry is mailed by CMS it is the one sent-or-mailed entry for p.
		assertEquals(1, service().findAnyHandbookSentOrMailedForPersonId(id(p)).size());
		service().processUndeliverableHandbook(entry);
		entry.setActionComment("returned");
		service().handleMailingResponse(entry);
		// After processUndeliverableHandbook, the same entry is what lastHandbookReturnPostOffice
		// reports for p.
		assertEquals(entry.getId(), ((HandBookMailQueue) service().lastHandbookReturnPostOffice(id(p)).get(0)).getId());

		// The six history rows and the two comment rows come from the steps above. The two
		// comments are "called the veteran" and "returned".
		assertEquals(6, service().getHandbookMailQueueHistory(entry.getId()).size());
		assertEquals(2, service().getHandbookMailQueueCommentHistory(entry.getId()).size());
		List statuses = service().getHandBookMailStatusHistory(entry.getId());
		assertEquals(4, statuses.size());
		assertEquals("RC", ((HandBookMailStatus) statuses.get(3)).getStatusType().getCode());
		// The status codes are collected in history order: the initial SC, then ST, MC and the
		// undeliverable RC.
		List codes = new ArrayList();
		for (Object s : statuses) {
			codes.add(((HandBookMailStatus) s).getStatusType().getCode());
		}
		assertEquals(Arrays.asList("SC", "ST", "MC", "RC"), codes);
	}

	@Test
	public void handbookInformationOfAVeteran() throws Exception {
		// The VPID is an ICN followed by a suffix. getICNChecksumForVpid later returns its first
		// 17 characters.
		String vpid = nextIcn() + "^NI^200M^USVHA^P";
		DocumentReceipt receipt = new DocumentReceipt();
		receipt.setVPIDValue(vpid);
		receipt.setReceiptString("77");
		receipt.setVersionNumber(1);
		Document doc = new Document();
		FileInfo file = new FileInfo();
		file.setName("h.pdf");
		doc.setFileInfo(file);
		receipt.addDocument(doc);
		HealthBenefitPlan plan = new HealthBenefitPlan();
		plan.setCoveragePlanCode("MED");
		receipt.addHealthBenefitPlan(plan);
		// The receipt is saved with one document and one health benefit plan. The plan is then
		// read back through the receipt's identifier.
		service().saveOnlineDocumentReceipt(receipt);
		assertEquals(1, service().getHandbookInformation(vpid).size());
		DocumentReceipt latest = (DocumentReceipt) service().getLatestHandbookInformation(vpid).get(0);
		assertEquals("MED", ((HealthBenefitPlan) service().getRawProfileData(vpid, ((BigDecimal) latest.getIdentifier()).intValue()).get(0)).getCoveragePlanCode());
		// recordDocumentAccess runs with a "clerk" principal in the security context. The context
		// is cleared in finally so later tests don't inherit that user.
		SecurityContextHelper.setSecurityContext(new SecurityContext(new UserPrincipalImpl("clerk"), false));
		try {
			service().recordDocumentAccess((BigDecimal) latest.getDocuments().iterator().next().getFileInfo().getIdentifier());
		} finally {
			SecurityContextHelper.clearSecurityContext();
		}
		// Two handbook templates exist. With a null argument, getHandBookReleaseControl returns
		// the release coded "2025-1".
		assertEquals(2, service().findHandbookTemplate().size());
		assertEquals(vpid.substring(0, 17), service().getICNChecksumForVpid(vpid));
		assertEquals("2025-1", service().getHandBookReleaseControl(null).getCode());
	}

	@Test
	public void batchRequestsAndTheirStatistics() throws Exception {
		// The start time is one second back, so the statistics query that begins at start includes
		// this batch's mailing.
		Date start = new Date(System.currentTimeMillis() - 1000);
		HandBookBatchRequest request = new HandBookBatchRequest();
		request.setHandBookRequestStatus(lookups().getHandBookRequestStatusTypeByCode(HandBookRequestStatusType.NEW.getCode()));
		request.getPersonIds().add(id(person(false)));
		service().addHandBookBatchRequest(request);
		// A NEW request appears among the new batch ids, and its estimate counts its one person.
		// Once cancelled it leaves that list but still heads getHandBookBatchRequests.
		assertTrue(service().getNewHandBookBatchRequestIds().contains(request.getIdentifier()));
		assertEquals(1, service().getEstRecordCountForBatch(request.getIdentifier().toString()));
		service().updateHandBookBatchRequestStatus(request, lookups().getHandBookRequestStatusTypeByCode(HandBookRequestStatusType.CANCELLED.getCode()));
		assertFalse(service().getNewHandBookBatchRequestIds().contains(request.getIdentifier()));
		assertEquals(request.getIdentifier(), ((HandBookBatchRequest) service().getHandBookBatchRequests().get(0)).getIdentifier());

		Person p = person(false);
		// The entry is tied to the batch by the request's identifier, passed as a string.
		service().request400HHandBookMail(id(p), null, request.getIdentifier().toString(), service().getHandBookReleaseControl(null).getIdentifier());
		HandBookMailQueue entry = (HandBookMailQueue) service().findHandbookEntriesByPersonId(id(p)).get(0);
		service().saveHandbookMailStatus(entry, status(HandBookMailStatusType.MAILED_BY_CMS));
		HandbookBatchRequestStatistics stats = null;
		// Other tests may leave batch statistics for the same period, so the loop picks out this
		// request's row by its id.
		for (Object s : service().getHandbookBatchRequestStatistics(start)) {
			if (request.getIdentifier().equals(((HandbookBatchRequestStatistics) s).getBatchRequestId())) {
				stats = (HandbookBatchRequestStatistics) s;
			}
		}
		assertEquals(1, stats.getCount("MC"));
		// The day and its job bounds come from the first process date. Other mailings from that
		// day may be counted too, hence ">= 1".
		Date day = service().getHandbookBatchFileProcessDateList().get(0);
		Date from = service().getHandbookBatchFileProcessMinJobStartDate(day), to = service().getHandbookBatchFileProcessMaxJobEndDate(day);
		assertTrue(service().getHandbookBatchFileProcessStatistics(day, from, to).getCount("742-400H", "MC") >= 1);
	}

	@Test
	public void aDeliveryPreferenceSavedShowsInItsHistory() throws Exception {
		Person p = person(false);
		DeliveryPreference dp = new DeliveryPreference();
		dp.setPersonId(id(p));
		DeliveryPreferenceInfo info = new DeliveryPreferenceInfo();
		info.setDeliveryPreference("online");
		info.setEmailAddress("vet@example.org");
		info.setEmailType("PRIVATE");
		// buildDeliveryPreference copies the "online" choice and the email into dp, which
		// saveDeliveryPreference then stores.
		service().buildDeliveryPreference(info, dp);
		service().saveDeliveryPreference(dp);
		DeliveryPreference found = service().findDeliveryPreferenceByPersonId(id(p));
		assertEquals("vet@example.org", found.getEmail().getAddress());
		// That one save gives exactly one change time. The version stored at that change has the
		// online type, the email, and "Veteran Self Service" as modifier.
		Set changes = service().getDeliveryPreferencesChangeTimes(p.getEntityKey());
		assertEquals(1, changes.size());
		DeliveryPreference then = (DeliveryPreference) service().getDeliveryPreferencesHistoryByChangeTime((ChangeEvent) changes.iterator().next()).getCurrentVersion();
		assertEquals(DeliveryPreferenceType.CODE_ONLINE.getCode(), then.getDeliveryPreferenceType().getCode());
		assertEquals("vet@example.org", then.getEmail().getAddress());
		assertEquals("Veteran Self Service", then.getModifiedBy());
	}
}
