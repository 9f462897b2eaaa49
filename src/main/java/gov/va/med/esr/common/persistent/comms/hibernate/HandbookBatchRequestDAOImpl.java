/*
 * Stores handbook batch requests and builds two reports from handbook mail queue entries with HQL.
 * Request statistics load the requests made since a date, then run one grouped count per request,
 * keyed by status code. The reply-file report works by day: the date list gives the days, the min
 * and max queries give one day's job window, and the statistics method counts per form and status
 * inside a half-open window. The last four queries share CMS_REPLY_CODES and CMS_REPLIES, and
 * their day bounds come from startOfDay.
 */
package gov.va.med.esr.common.persistent.comms.hibernate;

import gov.va.med.esr.common.model.comms.HandBookBatchRequest;
import gov.va.med.esr.common.model.comms.HandbookBatchFileProcessStatistics;
import gov.va.med.esr.common.model.comms.HandbookBatchRequestStatistics;
import gov.va.med.esr.common.model.lookup.HandBookMailStatusType;
import gov.va.med.esr.common.model.lookup.HandBookRequestStatusType;
import gov.va.med.esr.common.persistent.comms.HandbookBatchFileProcessStatisticsDAO;
import gov.va.med.esr.common.persistent.comms.HandbookBatchRequestDAO;
import gov.va.med.esr.common.persistent.comms.HandbookBatchStatisticsDAO;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.EntityKeyFactory;
import gov.va.med.fw.persistent.DAOException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Handbook batch requests and the statistics of the handbook batch reports. A request's statistics
 * count its mail queue entries per mailing status; the file statistics count the entries whose
 * status a CMS reply file set (mailed, error, rejected address) per form, by the time of the change.
 */
public class HandbookBatchRequestDAOImpl extends AbstractCommsDAO
		implements HandbookBatchRequestDAO, HandbookBatchStatisticsDAO, HandbookBatchFileProcessStatisticsDAO {
	/**
	 * The three status codes a CMS reply file sets, bound as the :codes list parameter;
	 * Arrays.asList makes the list fixed-size.
	 */
	private static final List CMS_REPLY_CODES = Arrays.asList(new String[] { HandBookMailStatusType.MAILED_BY_CMS.getCode(),
			HandBookMailStatusType.ERROR_BY_CMS.getCode(), HandBookMailStatusType.REJECTED_ADDRESS_BY_CMS.getCode() });
	/**
	 * Shared from/where tail: callers put a select clause in front and bind codes, from and to.
	 * The window is half-open (from inclusive, to exclusive), so a whole day runs from its
	 * midnight to the next day's midnight.
	 */
	private static final String CMS_REPLIES = " from HandBookMailQueue q join q.handBookMailStatus s join s.statusType t"
			+ " where t.code in (:codes) and s.modifiedOn >= :from and s.modifiedOn < :to";

	public EntityKey insertObject(HandBookBatchRequest request) throws DAOException {
		// Only a missing creation date is filled, so a date the caller set is kept;
		// getHandbookBatchRequestStatistics filters on this field.
		if (request.getCreatedOn() == null) {
			request.setCreatedOn(new Date());
		}
		try {
			// save returns the generated identifier, which is wrapped in an EntityKey for
			// HandBookBatchRequest.
			Serializable id = getHibernateTemplate().save(request);
			return EntityKeyFactory.createEntityKey(id, HandBookBatchRequest.class);
		} catch (DataAccessException e) {
			throw new DAOException("Failed to insert " + request, e);
		}
	}

	public void merge(HandBookBatchRequest request) throws DAOException {
		try {
			// Hibernate merge copies the detached request's state onto the persistent instance;
			// the merged copy it returns is dropped, so the argument stays detached.
			getHibernateTemplate().merge(request);
		} catch (DataAccessException e) {
			throw new DAOException("Failed to merge " + request, e);
		}
	}

	public List getHandBookBatchRequests() throws DAOException {
		return list("from HandBookBatchRequest r order by r.identifier desc");
	}

	public List getNewHandBookBatchRequestIds() throws DAOException {
		// Only identifiers, ascending, so the oldest NEW requests come first.
		return list("select r.identifier from HandBookBatchRequest r where r.handBookRequestStatus.code = :code order by r.identifier",
				"code", HandBookRequestStatusType.NEW.getCode());
	}

	/** The estimate: the number of persons the request names. */
	public int getEstRecordCountForBatch(String batchRequestId) throws DAOException {
		// The id must be a numeric string, or new BigDecimal throws NumberFormatException rather
		// than DAOException.
		Number count = (Number) first("select count(p) from HandBookBatchRequest r join r.personIds p where r.identifier = :id",
				"id", new BigDecimal(batchRequestId));
		// A request with no persons counts 0; the null check covers a missing row.
		return count == null ? 0 : count.intValue();
	}

	/** One entry per batch request made on or after the date, the oldest first. */
	public List<HandbookBatchRequestStatistics> getHandbookBatchRequestStatistics(Date releaseDate) throws DAOException {
		List<HandbookBatchRequestStatistics> result = new ArrayList<HandbookBatchRequestStatistics>();
		List requests = list("from HandBookBatchRequest r where r.createdOn >= :date order by r.identifier", "date", releaseDate);
		for (Iterator i = requests.iterator(); i.hasNext();) {
			HandBookBatchRequest request = (HandBookBatchRequest) i.next();
			HandbookBatchRequestStatistics stats = new HandbookBatchRequestStatistics();
			stats.setBatchRequestId((BigDecimal) request.getIdentifier());
			stats.setRequestDate(request.getCreatedOn());
			// A request without a status gets a null status name instead of failing.
			stats.setRequestStatus(request.getHandBookRequestStatus() == null ? null : request.getHandBookRequestStatus().getName());
			stats.setBatchReleaseSize(request.getBatchReleaseSize());
			// Statuses with no entries get no map key, so readers must take a missing key as zero.
			// For example, three mailed entries and one error give two rows: (mailed code, 3) and
			// (error code, 1).
			List counts = list("select t.code, count(q) from HandBookMailQueue q join q.handBookMailStatus s join s.statusType t"
					+ " where q.batchRequestId = :id group by t.code", "id", request.getIdentifier());
			for (Iterator c = counts.iterator(); c.hasNext();) {
				Object[] row = (Object[]) c.next();
				// The count may come back as a Long, so it is narrowed to int.
				stats.getCountsByStatus().put((String) row[0], Integer.valueOf(((Number) row[1]).intValue()));
			}
			result.add(stats);
		}
		return result;
	}

	/** The days on which CMS reply files changed mail queue entries, the latest first. */
	public List<Date> getHandbookBatchFileProcessDateList() throws DAOException {
		// Sorted latest first, so the day list keeps that order.
		List times = list("select s.modifiedOn from HandBookMailQueue q join q.handBookMailStatus s join s.statusType t"
				+ " where t.code in (:codes) and s.modifiedOn is not null order by s.modifiedOn desc", "codes", CMS_REPLY_CODES);
		List<Date> days = new ArrayList<Date>();
		for (Iterator i = times.iterator(); i.hasNext();) {
			// Truncating to midnight makes Date.equals treat times on the same day as equal. For
			// example, 14:05 and 09:30 on one day give a single entry.
			Date day = startOfDay((Date) i.next(), 0);
			if (!days.contains(day)) {
				days.add(day);
			}
		}
		return days;
	}

	/**
	 * Counts per form and status of the entries the reply files changed between the job start and end
	 * (the whole selected day when they are not given).
	 */
	public HandbookBatchFileProcessStatistics getHandbookBatchFileProcessStatistics(Date selectedDate, Date jobStartDate,
			Date jobEndDate) throws DAOException {
		Date from = jobStartDate != null ? jobStartDate : startOfDay(selectedDate, 0);
		// Adds 1 ms so the exclusive bound still counts an entry changed exactly at jobEndDate: an
		// end of 10:00:00.000 gives a bound of 10:00:00.001.
		Date to = jobEndDate != null ? new Date(jobEndDate.getTime() + 1) : startOfDay(selectedDate, 1);
		HandbookBatchFileProcessStatistics stats = new HandbookBatchFileProcessStatistics();
		stats.setReportDate(selectedDate);
		// The report records the computed start but the caller's jobEndDate, which may be null,
		// not the adjusted bound.
		stats.setJobStartDate(from);
		stats.setJobEndDate(jobEndDate);
		List counts = list("select q.template.formNumber, t.code, count(q)" + CMS_REPLIES + " group by q.template.formNumber, t.code",
				"codes", CMS_REPLY_CODES, "from", from, "to", to);
		for (Iterator i = counts.iterator(); i.hasNext();) {
			Object[] row = (Object[]) i.next();
			// The key is form number, then "^", then status code; a null form number becomes the
			// text "null".
			stats.getCounts().put(row[0] + "^" + row[1], Integer.valueOf(((Number) row[2]).intValue()));
		}
		return stats;
	}

	public Date getHandbookBatchFileProcessMinJobStartDate(Date selectedDate) throws DAOException {
		// The earliest reply change on the selected day, which can serve as jobStartDate; min over
		// no rows gives null.
		return (Date) first("select min(s.modifiedOn)" + CMS_REPLIES, "codes", CMS_REPLY_CODES,
				"from", startOfDay(selectedDate, 0), "to", startOfDay(selectedDate, 1));
	}

	/**
	 * The latest reply change on the selected day, which can serve as jobEndDate; null when there
	 * are none.
	 */
	public Date getHandbookBatchFileProcessMaxJobEndDate(Date selectedDate) throws DAOException {
		return (Date) first("select max(s.modifiedOn)" + CMS_REPLIES, "codes", CMS_REPLY_CODES,
				"from", startOfDay(selectedDate, 0), "to", startOfDay(selectedDate, 1));
	}

	/**
	 * Uses the default time zone. A daysLater of 1 gives the next midnight, used as the exclusive
	 * bound; Calendar.add rolls over months and years, so 31 Dec plus 1 gives 1 Jan.
	 */
	private static Date startOfDay(Date date, int daysLater) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.add(Calendar.DATE, daysLater);
		return cal.getTime();
	}
}
