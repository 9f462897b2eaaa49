package gov.va.med.esr.common.persistent.messaging.hibernate;

import gov.va.med.esr.service.MessageLogCriteria;
import gov.va.med.fw.model.EntityKey;
import gov.va.med.fw.model.lookup.AbstractCode;
import gov.va.med.fw.model.lookup.AbstractLookup;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the where clause of a message-log search (alias logEntry) from the properties that the
 * criteria object has and that are set. The criteria are read as bean properties, so a criteria
 * class offers a filter just by having the getter.
 */
final class MessageLogWhereClause {

	/** criteria property, entity path, operator. */
	private static final String[][] FILTERS = {
			{ "controlIdentifier", "logEntry.controlIdentifier", "=" },
			{ "batchControlIdentifier", "logEntry.batchControlIdentifier", "=" },
			{ "personId", "logEntry.personId", "=" },
			{ "messageType", "logEntry.messageType", "=" },
			{ "status", "logEntry.status.code", "=" },
			{ "stationNumber", "logEntry.vaFacility.stationNumber", "=" },
			{ "incomeYear", "logEntry.incomeYear", "=" },
			{ "transmissionDateFrom", "logEntry.transmissionDate", ">=" },
			{ "transmissionDateTo", "logEntry.transmissionDate", "<=" } };

	private MessageLogWhereClause() {
	}

	/**
	 * Returns "where ..." (or "" when no filter is set) and adds each parameter name to paramList
	 * and its value to valueList, at the same index.
	 */
	static String build(MessageLogCriteria criteria, List paramList, List valueList) {
		if (criteria == null) {
			return "";
		}
		Map<String, Object> properties = readProperties(criteria);
		StringBuilder clause = new StringBuilder();
		for (int i = 0; i < FILTERS.length; i++) {
			Object value = normalize(properties.get(FILTERS[i][0]));
			if (value == null) {
				continue;
			}
			String param = "p" + paramList.size();
			clause.append(clause.length() == 0 ? "where " : " and ");
			clause.append(FILTERS[i][1]).append(' ').append(FILTERS[i][2]).append(" :").append(param);
			paramList.add(param);
			valueList.add(value);
		}
		return clause.toString();
	}

	/** Lookups and codes become their code, keys their numeric value; empty strings count as unset. */
	private static Object normalize(Object value) {
		if (value instanceof AbstractLookup) {
			return ((AbstractLookup) value).getCode();
		}
		if (value instanceof AbstractCode) {
			return ((AbstractCode) value).getCode();
		}
		if (value instanceof EntityKey) {
			return new BigDecimal(((EntityKey) value).getKeyValueAsString());
		}
		if (value instanceof String && ((String) value).trim().length() == 0) {
			return null;
		}
		return value;
	}

	private static Map<String, Object> readProperties(Object bean) {
		Map<String, Object> values = new HashMap<String, Object>();
		try {
			for (PropertyDescriptor pd : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
				if (pd.getReadMethod() != null && !"class".equals(pd.getName())) {
					values.put(pd.getName(), pd.getReadMethod().invoke(bean));
				}
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot read the message log criteria", e);
		}
		return values;
	}
}
