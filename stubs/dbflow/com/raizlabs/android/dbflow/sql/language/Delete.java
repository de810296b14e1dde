// Stand-in for the DBFlow class Delete, written from the app's calls.
package com.raizlabs.android.dbflow.sql.language;

/** "DELETE FROM table"; table()/tables() empty whole tables at once. */
public class Delete {

    public <T> From<T> from(Class<T> table) {
        return new From<>(BaseModelQueriable.Kind.DELETE, table, null);
    }

    public static void table(Class<?> table) {
        new Delete().from(table).query();
    }

    public static void tables(Class<?>... tables) {
        for (Class<?> table : tables) {
            table(table);
        }
    }
}
