/*
 * Tests the workflow DAO inside a Spring context. Before each test, three cases are saved for a
 * new person id. The tests then check open and unassigned searches, sorting on every result
 * column, counts, and loading a person's cases back. The person id and user name come from
 * System.nanoTime, and every criteria built by criteria() filters on that person id. So rows saved
 * by other runs or tests never enter the counts asserted here.
 */
package gov.va.med.esr.common.persistent.workflow;

import static org.junit.Assert.*;

import gov.va.med.esr.ContextTestSupport;
import gov.va.med.esr.common.model.cases.WorkflowCase;
import gov.va.med.esr.common.model.cases.WorkflowCaseComment;
import gov.va.med.esr.common.model.cases.WorkflowCaseStatus;
import gov.va.med.esr.common.model.lookup.FunctionalGroup;
import gov.va.med.esr.common.model.lookup.WkfCaseStatusType;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.WorkflowSearchCriteria;
import gov.va.med.esr.service.WorkflowSearchResultBean;
import gov.va.med.fw.util.SortElement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.jdbc.core.JdbcTemplate;

public class WorkflowDAOTest extends ContextTestSupport {

	/**
	 * JUnit 4 makes a new instance for each test method, so each test gets its own person id and
	 * user name.
	 */
	private final BigDecimal personId = BigDecimal.valueOf(System.nanoTime());
	private final String user = "wkf" + System.nanoTime();
	private final WorkflowDAO dao = bean("workflowDAO");
	private final LookupService lookups = bean("lookupService");
	private WorkflowCase assigned, unassigned, closed;

	@Before
	public void makeCases() throws Exception {
		// MERGE keyed on username inserts the user or updates it, so a rerun can't fail on a
		// duplicate key. Searches report the assignee as this full name, which is why a later test
		// expects "Zed Worker" rather than the generated user name.
		new JdbcTemplate(bean("dataSource")).update("MERGE INTO users (username, full_name) KEY(username) VALUES (?, ?)",
				user, "Zed Worker");
		// Creation times are 3, 2 and 1 seconds before now, so the closed case is the most
		// recently created. The last test relies on that ordering.
		long now = System.currentTimeMillis();
		assigned = save("AE", "EE", "NW", user, new Date(now - 3000));
		unassigned = save("DE", "IV", "IP", null, new Date(now - 2000));
		closed = save("AE", "EE", "CL", user, new Date(now - 1000));
	}

	private WorkflowCase save(String type, String group, String status, String assignee, Date created) throws Exception {
		WorkflowCase c = new WorkflowCase();
		c.setPersonId(personId);
		c.setCaseType(type);
		c.setFunctionalGroup((FunctionalGroup) lookups.getByCode(FunctionalGroup.class, group));
		c.setStatus((WkfCaseStatusType) lookups.getByCode(WkfCaseStatusType.class, status));
		c.setAssignedTo(assignee);
		// An unassigned case gets no assignment date, so sorting on assignmentDate or assignedTo
		// meets a null value.
		c.setAssignmentDate(assignee == null ? null : created);
		c.setCreatedOn(created);
		// The error message and case type are what getMatchingOpenCasesForAWorkItem is probed with
		// later. The comment and the status-history row are read back through the loaded case, so
		// this one saveObject call must store them with the case.
		c.setErrorMessage("Bad " + type);
		WorkflowCaseComment comment = new WorkflowCaseComment();
		comment.setComment("looked at " + type);
		c.getComments().add(comment);
		WorkflowCaseStatus history = new WorkflowCaseStatus();
		history.setStatus(c.getStatus());
		c.getStatusHistory().add(history);
		dao.saveObject(c);
		return c;
	}

	/**
	 * Callers pass the sort field already prefixed with "result.". This helper adds only the
	 * person filter and that single sort element.
	 */
	private WorkflowSearchCriteria criteria(String sortField, String direction) {
		WorkflowSearchCriteria criteria = new WorkflowSearchCriteria();
		criteria.setPersonId(personId);
		criteria.getSortElements().add(new SortElement(sortField, direction));
		return criteria;
	}

	@Test
	public void searchesOpenCasesSortedByEachField() throws Exception {
		String[] fields = { "groupType", "workflowCaseID", "personID", "caseType", "createdOn", "assignmentDate", "assignedTo" };
		for (int i = 0; i < fields.length; i++) {
			for (String direction : new String[] { "ASC", "DESC" }) {
				WorkflowSearchCriteria criteria = criteria("result." + fields[i], direction);
				criteria.setOpenItems(true);
				List<WorkflowSearchResultBean> rows = dao.find(criteria);
				List<WorkflowSearchResultBean> expected = new ArrayList<>(rows);
				// Only personID differs from its bean property name, personId. The other fields
				// are read from the result bean under the same name.
				String property = fields[i].equals("personID") ? "personId" : fields[i];
				// Nulls sort last under ASC. reversed() puts them first under DESC. Example for
				// assignedTo: ASC gives [assigned, unassigned] and DESC gives [unassigned,
				// assigned].
				Comparator<WorkflowSearchResultBean> order = Comparator.comparing(
						r -> (Comparable) new BeanWrapperImpl(r).getPropertyValue(property), Comparator.nullsLast(Comparator.naturalOrder()));
				// Sorting a copy with the stable List.sort reproduces the DAO's order exactly when
				// that order already matches the comparator.
				expected.sort("ASC".equals(direction) ? order : order.reversed());
				// The open-items filter leaves two rows: the assigned case and the unassigned
				// case. The closed case is excluded.
				assertEquals(2, rows.size());
				// The message joins the field and the direction, so a failure names the
				// combination that broke.
				assertEquals(fields[i] + direction, expected, rows);
			}
		}
	}

	@Test
	public void searchesAssignedAndUnassignedCases() throws Exception {
		// Without the open or unassigned flags, all three cases match. Under ASC on assignedTo the
		// two "Zed Worker" rows come first and the unassigned row is last, at index 2.
		WorkflowSearchCriteria criteria = criteria("result.assignedTo", "ASC");
		List<WorkflowSearchResultBean> rows = dao.find(criteria);
		assertEquals(3, dao.getWorkItemsCount(criteria));
		assertEquals("Zed Worker", rows.get(0).getAssignedTo());
		assertEquals(unassigned.getIdentifier(), rows.get(2).getWorkflowCaseID());
		assertNull(rows.get(2).getAssignedTo());

		// Only the case with no assignee remains. Its case type comes back as the display text
		// "Data error", not the saved code "DE".
		criteria.setUnassignedItems(true);
		rows = dao.find(criteria);
		assertEquals(1, rows.size());
		assertEquals(1, dao.getWorkItemsCount(criteria));
		assertEquals("Data error", rows.get(0).getCaseType());
		// getWorkItems applies the same criteria but returns WorkflowCase entities rather than
		// result beans.
		List items = dao.getWorkItems(criteria);
		assertEquals(unassigned.getIdentifier(), ((WorkflowCase) items.get(0)).getIdentifier());
		assertEquals(1, items.size());
	}

	@Test
	public void loadsCasesOfAPerson() throws Exception {
		WorkflowCase loaded = (WorkflowCase) dao.getByKey(assigned.getEntityKey());
		assertEquals("looked at AE", ((WorkflowCaseComment) loaded.getComments().iterator().next()).getComment());
		assertEquals("NW", ((WorkflowCaseStatus) loaded.getStatusHistory().iterator().next()).getStatus().getCode());

		// The count covers the assigned and unassigned cases but not the closed one.
		assertEquals(2, dao.getOpenCasesCount(assigned.getPersonEntityKey()));
		// The closed case is returned because it is the newest, which shows this lookup doesn't
		// filter on status.
		assertEquals(closed.getIdentifier(), dao.getMostRecentlyCreatedWorkflowItem(assigned.getPersonEntityKey()).getIdentifier());

		// The closed case has the same type and message as the probe but isn't open. The
		// unassigned case has a different type. So only the assigned case matches.
		WorkflowCase probe = new WorkflowCase();
		probe.setPersonId(personId);
		probe.setCaseType("AE");
		probe.setErrorMessage("Bad AE");
		List matches = dao.getMatchingOpenCasesForAWorkItem(probe);
		assertEquals(1, matches.size());
		assertEquals(assigned.getIdentifier(), ((WorkflowCase) matches.get(0)).getIdentifier());
	}
}
