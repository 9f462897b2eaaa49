/*
 * Runs the handbookBulkGenerateProcess batch job through Main.run on the test context against a
 * NEW batch request. The request holds one living and one deceased person. The test checks the
 * living person's queued entry and the request's completed state. A second test checks lookups of
 * a batch id that isn't stored.
 */
package gov.va.med.esr.handbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gov.va.med.esr.Main;
import gov.va.med.esr.common.model.comms.HandBookBatchRequest;
import gov.va.med.esr.common.model.comms.HandBookMailQueue;
import gov.va.med.esr.common.model.lookup.HandBookRequestStatusType;
import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.model.EntityKeyFactory;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;

public class HandbookBulkGenerateProcessTest extends HandbookTestSupport {

	@Test
	public void queuesTheLivingPersonsOfANewBatchRequestAndCompletesIt() throws Exception {
		Person alive = person(false), dead = person(true);
		HandBookBatchRequest request = new HandBookBatchRequest();
		request.setHandBookRequestStatus(lookups().getHandBookRequestStatusTypeByCode(HandBookRequestStatusType.NEW.getCode()));
		request.getPersonIds().add(id(alive));
		request.getPersonIds().add(id(dead));
		service().addHandBookBatchRequest(request);
		// Before the run, the release size holds the request's person count, "2", as a string.
		assertEquals("2", service().getHandbookBatchRequestEntry(request.getEntityKey()).getBatchReleaseSize());

		Main.run(context, "handbookBulkGenerateProcess", new String[0]);

		List entries = service().findHandbookEntriesByPersonId(id(alive));
		assertEquals(1, entries.size());
		HandBookMailQueue entry = (HandBookMailQueue) entries.get(0);
		// The living person's entry is marked to send to CMS. It is tied to the batch and uses
		// form 742-400H and release "2025-1".
		assertTrue(entry.isSendToCMS());
		assertEquals(request.getIdentifier(), entry.getBatchRequestId());
		assertEquals("742-400H", entry.getTemplate().getFormNumber());
		assertEquals("2025-1", entry.getHandBookReleaseControl().getCode());
		// The deceased person gets no entry.
		assertTrue(service().findHandbookEntriesByPersonId(id(dead)).isEmpty());
		HandBookBatchRequest done = service().getHandbookBatchRequestEntry(request.getEntityKey());
		// After the run the request is COMPLETED, and its release size drops to "1", the number of
		// entries actually queued.
		assertEquals(HandBookRequestStatusType.COMPLETED.getCode(), done.getHandBookRequestStatus().getCode());
		assertEquals("1", done.getBatchReleaseSize());
	}

	@Test
	public void aBatchRequestIdThatDoesNotExist() throws Exception {
		// An unknown batch id gives a null entry and an estimate of 0, not an exception.
		assertNull(service().getHandbookBatchRequestEntry(
				EntityKeyFactory.createEntityKey(new BigDecimal("987654321"), HandBookBatchRequest.class)));
		assertEquals(0, service().getEstRecordCountForBatch("987654321"));
	}
}
