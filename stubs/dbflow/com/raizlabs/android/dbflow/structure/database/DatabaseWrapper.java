// Stand-in for the DBFlow class DatabaseWrapper, written from the app's calls.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

/**
 * An open SQLite database. Besides execSQL (called by the migrations) it runs the SQL the query
 * builders produce, binding each argument by type (Long, Double, String, byte[] or null).
 */
public class DatabaseWrapper {
    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public DatabaseStatement compileStatement(String sql) {
        return new DatabaseStatement(database.compileStatement(sql));
    }

    /** Runs a SELECT; the arguments are bound to its placeholders in order. */
    public FlowCursor rawQuery(String sql, final List<Object> args) {
        Cursor cursor = database.rawQueryWithFactory((db, driver, editTable, query) -> {
            bindAll(query, args);
            return new SQLiteCursor(driver, editTable, query);
        }, sql, null, null);
        return new FlowCursor(cursor);
    }

    /** Runs an UPDATE or DELETE and returns the number of rows changed. */
    public long executeUpdateDelete(String sql, List<Object> args) {
        SQLiteStatement statement = database.compileStatement(sql);
        try {
            bindAll(statement, args);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /** Runs a query whose result is one number in one row (COUNT). */
    public long simpleQueryForLong(String sql, List<Object> args) {
        SQLiteStatement statement = database.compileStatement(sql);
        try {
            bindAll(statement, args);
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    private static void bindAll(SQLiteProgram program, List<Object> args) {
        for (int i = 0; i < args.size(); i++) {
            Object value = args.get(i);
            int index = i + 1;
            if (value == null) {
                program.bindNull(index);
            } else if (value instanceof Long) {
                program.bindLong(index, (Long) value);
            } else if (value instanceof Double) {
                program.bindDouble(index, (Double) value);
            } else if (value instanceof String) {
                program.bindString(index, (String) value);
            } else if (value instanceof byte[]) {
                program.bindBlob(index, (byte[]) value);
            } else {
                throw new IllegalArgumentException("Cannot bind " + value.getClass().getName());
            }
        }
    }
}
