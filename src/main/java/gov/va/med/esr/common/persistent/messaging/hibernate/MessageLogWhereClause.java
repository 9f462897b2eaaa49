package gov.va.med.esr.common.persistent.messaging.hibernate;

import gov.va.med.esr.service.MessageLogCriteria;

import java.util.List;

/**
 * Builds the where clause of a message-log search (alias logEntry) from the criteria that are set.
 */
final class MessageLogWhereClause {

	private MessageLogWhereClause() {
	}

	/**
	 * Returns "where ..." (or "" when no criterion is set) and adds each parameter name to paramList
	 * and its value to valueList, at the same index.
	 */
	static String build(MessageLogCriteria criteria, List paramList, List valueList) {
		// Null criteria means no filter; nothing is added to the lists.
		if (criteria == null) {
			return "";
		}
		StringBuilder clause = new StringBuilder();
		add(clause, "logEntry.controlIdentifier", "=", criteria.getControlIdentifier(), paramList, valueList);
		add(clause, "logEntry.batchControlIdentifier", "=", criteria.getBatchControlIdentifier(), paramList, valueList);
		add(clause, "logEntry.personId", "=", criteria.getPersonId(), paramList, valueList);
		add(clause, "logEntry.messageType", "=", criteria.getMessageType(), paramList, valueList);
		add(clause, "logEntry.status.code", "=", criteria.getStatus() == null ? null : criteria.getStatus().getCode(),
				paramList, valueList);
		add(clause, "logEntry.vaFacility.stationNumber", "=", criteria.getStationNumber(), paramList, valueList);
		add(clause, "logEntry.incomeYear", "=", criteria.getIncomeYear(), paramList, valueList);
		// Both date bounds are inclusive and each is optional.
		add(clause, "logEntry.transmissionDate", ">=", criteria.getTransmissionDateFrom(), paramList, valueList);
		add(clause, "logEntry.transmissionDate", "<=", criteria.getTransmissionDateTo(), paramList, valueList);
		return clause.toString();
	}

	private static void add(StringBuilder clause, String path, String operator, Object value, List paramList,
			List valueList) {
		// Null and blank strings are skipped, so an unset criterion adds no condition; a non-blank
		// string is bound untrimmed.
		if (value == null || (value instanceof String && ((String) value).trim().length() == 0)) {
			return;
		}
		// Names follow the list size, so they stay unique and in step with valueList:
		// controlIdentifier "A" and personId 7 give "where logEntry.controlIdentifier = :p0 and
		// logEntry.personId = :p1".
		String param = "p" + paramList.size();
		clause.append(clause.length() == 0 ? "where " : " and ");
		clause.append(path).append(' ').append(operator).append(" :").append(param);
		paramList.add(param);
		valueList.add(value);
	}
}
