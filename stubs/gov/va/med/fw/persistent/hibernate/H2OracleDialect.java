/*
 * Stand-in for the Oracle database the program ran on, which can't be had here: a Hibernate dialect for
 * H2 in Oracle mode. Paged queries use the OFFSET/FETCH form H2 accepts in that mode, and native query
 * numbers come back as BigDecimal, as Oracle's NUMBER columns do.
 */
package gov.va.med.fw.persistent.hibernate;

import java.sql.Types;

import org.hibernate.dialect.H2Dialect;
import org.hibernate.dialect.pagination.LimitHandler;
import org.hibernate.dialect.pagination.SQL2008StandardLimitHandler;
import org.hibernate.type.StandardBasicTypes;

public class H2OracleDialect extends H2Dialect {

	public H2OracleDialect() {
		super();
		registerHibernateType(Types.BIGINT, StandardBasicTypes.BIG_DECIMAL.getName());
		registerHibernateType(Types.INTEGER, StandardBasicTypes.BIG_DECIMAL.getName());
		registerHibernateType(Types.SMALLINT, StandardBasicTypes.BIG_DECIMAL.getName());
		registerHibernateType(Types.TINYINT, StandardBasicTypes.BIG_DECIMAL.getName());
	}

	@Override
	public LimitHandler getLimitHandler() {
		return SQL2008StandardLimitHandler.INSTANCE;
	}
}
