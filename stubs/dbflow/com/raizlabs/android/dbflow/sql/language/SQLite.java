// Stand-in for the DBFlow class SQLite, written from the app's calls.
package com.raizlabs.android.dbflow.sql.language;

/** Starting points of the query builders. */
public final class SQLite {
    private SQLite() {
    }

    public static Select select() {
        return new Select();
    }

    public static Select selectCountOf() {
        return new Select(true);
    }

    public static <T> Update<T> update(Class<T> table) {
        return new Update<>(table);
    }

    public static Delete delete() {
        return new Delete();
    }

    public static <T> From<T> delete(Class<T> table) {
        return new Delete().from(table);
    }
}
