/*
 * Stand-in for xUtils 2's DbUtils (xUtils 2 is not served by any registry): stores objects of
 * classes annotated with @Table/@Id/@Column in an SQLite database of the app's databases folder.
 * A class's table is created on first use when missing; only annotated fields are stored, the
 * @Id column being the primary key. Values always go to SQLite as bound parameters.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DbUtils {
    /** One open database per file, as callers create a DbUtils for each operation. */
    private static final Map<String, DbUtils> OPEN = new HashMap<>();

    private final SQLiteDatabase database;
    /** The classes this database has met, each with its table, made the first time. */
    private final Map<Class<?>, Mapping> mappings = new ConcurrentHashMap<>();

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static class DaoConfig {
        private final Context context;
        private String dbName = "xUtils.db";

        public DaoConfig(Context context) {
            this.context = context;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }
    }

    public static DbUtils create(Context context) {
        return create(new DaoConfig(context));
    }

    public static synchronized DbUtils create(DaoConfig config) {
        File file = config.context.getDatabasePath(config.dbName);
        DbUtils db = OPEN.get(file.getAbsolutePath());
        if (db == null || !db.database.isOpen()) {
            file.getParentFile().mkdirs();
            db = new DbUtils(SQLiteDatabase.openOrCreateDatabase(file, null));
            OPEN.put(file.getAbsolutePath(), db);
        }
        return db;
    }

    public <T> T findFirst(Selector<T> selector) throws DbException {
        List<T> list = query(selector, " LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> List<T> findAll(Selector<T> selector) throws DbException {
        return query(selector, "");
    }

    /** Inserts the entity's row, or replaces the row with the same id. */
    public void saveOrUpdate(Object entity) throws DbException {
        Mapping m = tableOf(entity.getClass());
        // Saving always goes through INSERT OR REPLACE on the id as stored. Take two new entities
        // whose int id is still 0: the second one replaces the first. In xUtils 2, an int or long
        // @Id is auto-increment, and saving such an entity inserts a new row and writes the
        // generated id back into it.
        StringBuilder sql = new StringBuilder("INSERT OR REPLACE INTO ").append(m.table).append(" (");
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < m.fields.size(); i++) {
            sql.append(i == 0 ? "" : ", ").append(m.columns.get(i));
            marks.append(i == 0 ? "?" : ", ?");
        }
        sql.append(") VALUES (").append(marks).append(')');
        List<Object> values = new ArrayList<>();
        for (Field f : m.fields) {
            values.add(get(f, entity));
        }
        execute(sql.toString(), values);
    }

    /** Deletes the row with the entity's id. */
    public void delete(Object entity) throws DbException {
        Mapping m = tableOf(entity.getClass());
        execute("DELETE FROM " + m.table + " WHERE " + m.columns.get(0) + " = ?",
                Collections.singletonList(get(m.fields.get(0), entity)));
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        execute("DELETE FROM " + tableOf(entityType).table, Collections.emptyList());
    }

    private <T> List<T> query(Selector<T> selector, String limit) throws DbException {
        Mapping m = tableOf(selector.getEntityType());
        final List<Object> args = selector.getArgs();
        String sql = "SELECT * FROM " + m.table + selector.toSqlTail() + limit;
        List<T> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.rawQueryWithFactory((db, driver, editTable, query) -> {
                bind(query, args);
                return new SQLiteCursor(driver, editTable, query);
            }, sql, null, null);
            Constructor<T> constructor = selector.getEntityType().getDeclaredConstructor();
            constructor.setAccessible(true);
            int[] indexes = new int[m.fields.size()];
            for (int i = 0; i < indexes.length; i++) {
                indexes[i] = cursor.getColumnIndex(m.columns.get(i));
            }
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                for (int i = 0; i < indexes.length; i++) {
                    int index = indexes[i];
                    if (index >= 0 && !cursor.isNull(index)) {
                        set(m.fields.get(i), entity, cursor, index);
                    }
                }
                result.add(entity);
            }
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private void execute(String sql, List<Object> args) throws DbException {
        try {
            SQLiteStatement statement = database.compileStatement(sql);
            try {
                bind(statement, args);
                statement.execute();
            } finally {
                statement.close();
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private static void bind(SQLiteProgram program, List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            Object v = args.get(i);
            if (v == null) {
                program.bindNull(i + 1);
            } else if (v instanceof Boolean) {
                program.bindLong(i + 1, (Boolean) v ? 1 : 0);
            } else if (v instanceof Double || v instanceof Float) {
                program.bindDouble(i + 1, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                program.bindLong(i + 1, ((Number) v).longValue());
            } else {
                program.bindString(i + 1, v.toString());
            }
        }
    }

    /** A class's table and its stored fields with their columns, the @Id field first. */
    private static class Mapping {
        String table;
        final List<Field> fields = new ArrayList<>();
        final List<String> columns = new ArrayList<>();
    }

    /** Reads the class's annotations and creates its table the first time this database meets it. */
    private Mapping tableOf(Class<?> type) throws DbException {
        Mapping known = mappings.get(type);
        if (known != null) {
            return known;
        }
        Table table = type.getAnnotation(Table.class);
        if (table == null) {
            throw new DbException(type.getName() + " has no @Table");
        }
        Mapping m = new Mapping();
        m.table = table.name();
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                Id id = f.getAnnotation(Id.class);
                Column column = f.getAnnotation(Column.class);
                // Only fields with @Id or @Column get a column. xUtils 2, unlike this stub, also
                // stores unannotated fields of supported types unless they are excluded, for
                // example by being static or marked @Transient.
                if (id != null || column != null) {
                    f.setAccessible(true);
                    m.fields.add(id != null ? 0 : m.fields.size(), f);
                    String name = id != null ? id.column() : column.column();
                    m.columns.add(id != null ? 0 : m.columns.size(), name);
                }
            }
        }
        if (m.fields.isEmpty() || m.fields.get(0).getAnnotation(Id.class) == null) {
            throw new DbException(type.getName() + " has no @Id");
        }
        StringBuilder ddl = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(m.table).append(" (");
        for (int i = 0; i < m.fields.size(); i++) {
            // The id column is declared as a plain PRIMARY KEY whatever its type. xUtils 2
            // declares int and long ids AUTOINCREMENT.
            ddl.append(i == 0 ? "" : ", ").append(m.columns.get(i)).append(' ')
                    .append(sqlType(m.fields.get(i))).append(i == 0 ? " PRIMARY KEY" : "");
        }
        execute(ddl.append(')').toString(), Collections.emptyList());
        mappings.put(type, m);
        return m;
    }

    /**
     * Only String, int, long, short, boolean, double and float fields, and their boxed forms, map
     * to a column here. Any other type throws, unlike xUtils 2, which also converts types such as
     * Date and byte[].
     */
    private static String sqlType(Field f) throws DbException {
        Class<?> t = f.getType();
        if (t == String.class) {
            return "TEXT";
        } else if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        } else if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        throw new DbException("unsupported field type " + t.getName() + " of " + f.getName());
    }

    private static Object get(Field f, Object entity) throws DbException {
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private static void set(Field f, Object entity, Cursor c, int i) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (t == String.class) {
            f.set(entity, c.getString(i));
        } else if (t == int.class || t == Integer.class) {
            f.set(entity, c.getInt(i));
        } else if (t == long.class || t == Long.class) {
            f.set(entity, c.getLong(i));
        } else if (t == short.class || t == Short.class) {
            f.set(entity, c.getShort(i));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(entity, c.getInt(i) != 0);
        } else if (t == double.class || t == Double.class) {
            f.set(entity, c.getDouble(i));
        } else if (t == float.class || t == Float.class) {
            f.set(entity, c.getFloat(i));
        }
    }
}
