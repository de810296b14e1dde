// Stand-in for the DBFlow class Select, written from the app's calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/** "SELECT *", "SELECT `a`,`b`" or (selectCountOf) "SELECT COUNT(*)". */
public class Select {
    private final IProperty[] columns;
    private final boolean count;

    public Select(IProperty... columns) {
        this(false, columns);
    }

    Select(boolean count, IProperty... columns) {
        this.count = count;
        this.columns = columns;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(count ? BaseModelQueriable.Kind.COUNT : BaseModelQueriable.Kind.SELECT, table, columns);
    }
}
