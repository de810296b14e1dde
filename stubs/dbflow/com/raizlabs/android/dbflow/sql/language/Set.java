// Stand-in for the DBFlow class Set, written from the app's calls.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** "UPDATE table SET `a`=?,..."; where(...) adds the conditions. */
public class Set<T> {
    private final Class<T> table;
    private final List<SQLOperator> assignments;

    Set(Class<T> table, SQLOperator... assignments) {
        this.table = table;
        this.assignments = new ArrayList<>(Arrays.asList(assignments));
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(BaseModelQueriable.Kind.UPDATE, table, assignments, conditions);
    }
}
