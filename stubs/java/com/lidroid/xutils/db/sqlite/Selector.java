/*
 * Stand-in for xUtils 2's Selector (xUtils 2 is not served by any registry): a query on the table
 * of an annotated class, with a WHERE built from the caller's columns and operators (values bound
 * as parameters) and an ORDER BY. DbUtils turns it into SQL.
 */
package com.lidroid.xutils.db.sqlite;

import java.util.List;

public class Selector<T> {
    private final Class<T> entityType;
    private final WhereBuilder where = WhereBuilder.b();
    private String orderBy;

    private Selector(Class<T> entityType) {
        this.entityType = entityType;
    }

    public static <T> Selector<T> from(Class<T> entityType) {
        return new Selector<>(entityType);
    }

    public Selector<T> where(String column, String op, Object value) {
        where.append("AND", column, op, value);
        return this;
    }

    public Selector<T> and(String column, String op, Object value) {
        where.append("AND", column, op, value);
        return this;
    }

    public Selector<T> and(WhereBuilder nested) {
        where.append("AND", nested);
        return this;
    }

    public Selector<T> orderBy(String column, boolean desc) {
        orderBy = column + (desc ? " DESC" : " ASC");
        return this;
    }

    public Class<T> getEntityType() {
        return entityType;
    }

    /** The SQL text after "SELECT * FROM table", with a "?" for each of {@link #getArgs()}. */
    public String toSqlTail() {
        StringBuilder sb = new StringBuilder();
        if (where.sql.length() > 0) {
            sb.append(" WHERE ").append(where.sql);
        }
        if (orderBy != null) {
            sb.append(" ORDER BY ").append(orderBy);
        }
        return sb.toString();
    }

    public List<Object> getArgs() {
        return where.args;
    }
}
