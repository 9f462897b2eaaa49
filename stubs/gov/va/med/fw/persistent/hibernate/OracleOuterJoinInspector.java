/*
 * Stand-in for the Oracle database the program ran on, which can't be had here: rewrites Oracle's
 * "(+)" outer join, which H2 does not accept, into its ANSI form before a statement is prepared.
 * For "where ... and a.x = u.y(+)" over "from ..., a_table a, ..., u_table u" the table u leaves the
 * comma list and joins a as "a_table a left outer join u_table u on a.x = u.y"; the condition leaves
 * the where clause (a "1=1" stands in its place).
 */
package gov.va.med.fw.persistent.hibernate;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.hibernate.resource.jdbc.spi.StatementInspector;

public class OracleOuterJoinInspector implements StatementInspector {

	private static final long serialVersionUID = 1L;

	/**
	 * Only column-to-column conditions such as "a.x = u.y(+)" are rewritten. A "(+)" against a
	 * literal, such as "u.y(+) = 5", stays in the statement as it is, unlike Oracle, which accepts
	 * it.
	 */
	private static final Pattern OUTER_CONDITION = Pattern.compile(
			"(\\w+)\\.(\\w+)\\s*=\\s*(\\w+)\\.(\\w+)\\s*\\(\\+\\)|(\\w+)\\.(\\w+)\\s*\\(\\+\\)\\s*=\\s*(\\w+)\\.(\\w+)");

	private static final Pattern FROM = Pattern.compile("(?i)\\bfrom\\s");

	private static final Pattern WHERE = Pattern.compile("(?i)\\swhere\\s");

	private static final Pattern WHERE_END = Pattern.compile("(?i)\\s(order\\s+by|group\\s+by|offset|fetch|limit)\\s");

	public String inspect(String sql) {
		if (sql == null || sql.indexOf("(+)") < 0) {
			return sql;
		}
		Matcher from = FROM.matcher(sql);
		Matcher where = WHERE.matcher(sql);
		if (!from.find() || !where.find(from.end())) {
			return sql;
		}
		Matcher end = WHERE_END.matcher(sql);
		int whereEnd = end.find(where.end()) ? end.start() : sql.length();
		String conditions = sql.substring(where.end(), whereEnd);

		Map<String, String> joins = new LinkedHashMap<String, String>();
		Map<String, String> joinedTo = new LinkedHashMap<String, String>();
		Matcher m = OUTER_CONDITION.matcher(conditions);
		StringBuffer rest = new StringBuffer();
		while (m.find()) {
			boolean plusOnRight = m.group(1) != null;
			String outer = plusOnRight ? m.group(3) : m.group(5);
			String other = plusOnRight ? m.group(1) : m.group(7);
			String on = plusOnRight ? m.group(1) + "." + m.group(2) + " = " + m.group(3) + "." + m.group(4)
					: m.group(7) + "." + m.group(8) + " = " + m.group(5) + "." + m.group(6);
			joins.put(outer, joins.containsKey(outer) ? joins.get(outer) + " and " + on : on);
			joinedTo.put(outer, other);
			m.appendReplacement(rest, "1=1");
		}
		m.appendTail(rest);

		String[] tables = sql.substring(from.end(), where.start()).split(",");
		Map<String, String> byAlias = new LinkedHashMap<String, String>();
		for (String table : tables) {
			String[] words = table.trim().split("\\s+");
			byAlias.put(words[words.length - 1].toLowerCase(), table.trim());
		}
		for (Map.Entry<String, String> join : joins.entrySet()) {
			String outer = join.getKey().toLowerCase();
			String other = joinedTo.get(join.getKey()).toLowerCase();
			String outerTable = byAlias.remove(outer);
			if (outerTable == null || !byAlias.containsKey(other)) {
				return sql;
			}
			byAlias.put(other, byAlias.get(other) + " left outer join " + outerTable + " on " + join.getValue());
		}
		StringBuilder out = new StringBuilder(sql.substring(0, from.end()));
		out.append(String.join(", ", byAlias.values()));
		out.append(" where ").append(rest).append(sql.substring(whereEnd));
		return out.toString();
	}
}
