// Stand-in for the DBFlow class Update, written from the app's calls.
package com.raizlabs.android.dbflow.sql.language;

/** "UPDATE table"; set(prop.eq(value), ...) gives the SET list. */
public class Update<T> {
    private final Class<T> table;

    Update(Class<T> table) {
        this.table = table;
    }

    public Set<T> set(SQLOperator... assignments) {
        return new Set<>(table, assignments);
    }
}
