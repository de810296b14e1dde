// Stand-in for the DBFlow class BaseModelQueriable, written from the app's calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A SELECT / SELECT COUNT(*) / UPDATE / DELETE on one model's table, built by From and Where.
 * Its SQL is written in SQL's clause order (WHERE, GROUP BY, ORDER BY, LIMIT) whatever order the
 * builder methods were called in; every value, the LIMIT included, is a bound "?" argument.
 * Terminals without a DatabaseWrapper use the table's database from FlowManager.
 */
public abstract class BaseModelQueriable<T> {
    enum Kind { SELECT, COUNT, UPDATE, DELETE }

    final Kind kind;
    final Class<T> table;
    final IProperty[] columns;
    final List<SQLOperator> sets;
    final OperatorGroup where;
    final List<IProperty> groupBy;
    final List<String> orderBy;
    Integer limit;

    BaseModelQueriable(Kind kind, Class<T> table, IProperty[] columns, List<SQLOperator> sets) {
        this(kind, table, columns, sets, OperatorGroup.clause(), new ArrayList<IProperty>(), new ArrayList<String>(), null);
    }

    /** Copies the state of another query (From -> Where keeps the From reusable). */
    BaseModelQueriable(BaseModelQueriable<T> other) {
        this(other.kind, other.table, other.columns, other.sets, other.where.copy(),
                new ArrayList<>(other.groupBy), new ArrayList<>(other.orderBy), other.limit);
    }

    private BaseModelQueriable(Kind kind, Class<T> table, IProperty[] columns, List<SQLOperator> sets,
                               OperatorGroup where, List<IProperty> groupBy, List<String> orderBy, Integer limit) {
        this.kind = kind;
        this.table = table;
        this.columns = columns;
        this.sets = sets;
        this.where = where;
        this.groupBy = groupBy;
        this.orderBy = orderBy;
        this.limit = limit;
    }

    void appendSql(SqlBuilder b) {
        String tableName = FlowManager.getModelAdapter(table).getTableName();
        switch (kind) {
            case SELECT:
            case COUNT:
                b.append("SELECT ");
                if (kind == Kind.COUNT) {
                    b.append("COUNT(*)");
                } else if (columns == null || columns.length == 0) {
                    b.append("*");
                } else {
                    for (int i = 0; i < columns.length; i++) {
                        b.append(i > 0 ? "," : "").append(columns[i].getQuery());
                    }
                }
                b.append(" FROM ").append(tableName);
                break;
            case UPDATE:
                b.append("UPDATE ").append(tableName).append(" SET ");
                for (int i = 0; i < sets.size(); i++) {
                    b.append(i > 0 ? "," : "");
                    sets.get(i).appendTo(b);
                }
                break;
            default:
                b.append("DELETE FROM ").append(tableName);
        }
        if (!where.isEmpty()) {
            b.append(" WHERE ");
            where.appendConditions(b);
        }
        boolean modifies = kind == Kind.UPDATE || kind == Kind.DELETE;
        if (modifies && (!groupBy.isEmpty() || !orderBy.isEmpty() || limit != null)) {
            throw new IllegalStateException("GROUP BY / ORDER BY / LIMIT only apply to a SELECT");
        }
        for (int i = 0; i < groupBy.size(); i++) {
            b.append(i == 0 ? " GROUP BY " : ",").append(groupBy.get(i).getQuery());
        }
        for (int i = 0; i < orderBy.size(); i++) {
            b.append(i == 0 ? " ORDER BY " : ",").append(orderBy.get(i));
        }
        if (limit != null) {
            // The LIMIT count is a bound argument in this stub, while DBFlow writes the number
            // directly into the query text.
            b.append(" LIMIT ").bind(limit);
        }
    }

    /** The SQL text with "?" placeholders (for logs and checks). */
    public String getQuery() {
        // This stub's text keeps a "?" for every compared value and the LIMIT, with the values
        // passed separately in SqlBuilder.args. DBFlow's own getQuery() writes the values into the
        // SQL text itself.
        SqlBuilder b = new SqlBuilder();
        appendSql(b);
        return b.toString();
    }

    private DatabaseWrapper defaultDatabase() {
        return FlowManager.getWritableDatabaseForTable(table);
    }

    public List<T> queryList() {
        return queryList(defaultDatabase());
    }

    public List<T> queryList(DatabaseWrapper wrapper) {
        List<T> list = new ArrayList<>();
        FlowCursor cursor = runSelect(wrapper);
        try {
            ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The first row's model, or null when there is no row. */
    public T querySingle() {
        return querySingle(defaultDatabase());
    }

    public T querySingle(DatabaseWrapper wrapper) {
        FlowCursor cursor = runSelect(wrapper);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
            T model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        } finally {
            cursor.close();
        }
    }

    /** A SELECT returns its cursor; an UPDATE or DELETE is executed and returns null. */
    public FlowCursor query() {
        return query(defaultDatabase());
    }

    public FlowCursor query(DatabaseWrapper wrapper) {
        if (kind == Kind.SELECT || kind == Kind.COUNT) {
            return runSelect(wrapper);
        }
        SqlBuilder b = new SqlBuilder();
        appendSql(b);
        wrapper.executeUpdateDelete(b.toString(), b.args);
        return null;
    }

    /** Number of rows the query yields (the COUNT(*) itself for selectCountOf()). */
    public long count(DatabaseWrapper wrapper) {
        SqlBuilder b = new SqlBuilder();
        if (kind == Kind.COUNT) {
            appendSql(b);
        } else if (kind == Kind.SELECT) {
            b.append("SELECT COUNT(*) FROM (");
            appendSql(b);
            b.append(")");
        } else {
            throw new IllegalStateException("count() needs a SELECT");
        }
        return wrapper.simpleQueryForLong(b.toString(), b.args);
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    private FlowCursor runSelect(DatabaseWrapper wrapper) {
        if (kind != Kind.SELECT && kind != Kind.COUNT) {
            throw new IllegalStateException("Only a SELECT returns rows");
        }
        SqlBuilder b = new SqlBuilder();
        appendSql(b);
        return wrapper.rawQuery(b.toString(), b.args);
    }

    @Override
    public String toString() {
        return getQuery();
    }

    /** Accumulates SQL text and, for each "?" it writes, the argument to bind there. */
    static final class SqlBuilder {
        final StringBuilder sql = new StringBuilder();
        final List<Object> args = new ArrayList<>();

        SqlBuilder append(String text) {
            sql.append(text);
            return this;
        }

        /** Writes a placeholder and records the value as SQLite stores it. */
        SqlBuilder bind(Object value) {
            sql.append('?');
            args.add(toSqlValue(value));
            return this;
        }

        static Object toSqlValue(Object value) {
            if (value == null || value instanceof String || value instanceof byte[]) {
                return value;
            }
            if (value instanceof Boolean) {
                return (Boolean) value ? 1L : 0L;
            }
            if (value instanceof Double || value instanceof Float) {
                return ((Number) value).doubleValue();
            }
            if (value instanceof Number) {
                return ((Number) value).longValue();
            }
            if (value instanceof Enum) {
                return ((Enum<?>) value).name();
            }
            if (value instanceof Date) {
                return ((Date) value).getTime();
            }
            if (value instanceof Character) {
                return value.toString();
            }
            throw new IllegalArgumentException("No SQL form for " + value.getClass().getName()
                    + "; compare through a TypeConvertedProperty");
        }

        @Override
        public String toString() {
            return sql.toString();
        }
    }
}
