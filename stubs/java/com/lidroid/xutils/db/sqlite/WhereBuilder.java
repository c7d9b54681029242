/*
 * Stand-in for xUtils 2's WhereBuilder (xUtils 2 is not served by any registry): builds a WHERE
 * text from "column operator ?" terms joined by AND/OR, keeping the values apart to be bound as
 * parameters.
 */
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
    final StringBuilder sql = new StringBuilder();
    final List<Object> args = new ArrayList<>();

    private WhereBuilder() {
    }

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder().append(null, column, op, value);
    }

    public WhereBuilder or(String column, String op, Object value) {
        return append("OR", column, op, value);
    }

    static WhereBuilder b() {
        return new WhereBuilder();
    }

    /** Adds "logic column op ?" (no logic word for the first term) and keeps value as its parameter. */
    WhereBuilder append(String logic, String column, String op, Object value) {
        if (sql.length() > 0) {
            sql.append(' ').append(logic).append(' ');
        }
        sql.append(column).append(' ').append(op).append(" ?");
        args.add(value);
        return this;
    }

    /** Adds "logic (nested)" with the nested builder's parameters. */
    WhereBuilder append(String logic, WhereBuilder nested) {
        if (sql.length() > 0) {
            sql.append(' ').append(logic).append(' ');
        }
        sql.append('(').append(nested.sql).append(')');
        args.addAll(nested.args);
        return this;
    }
}
