// Stand-in for the DBFlow class QueryBuilder, written from the app's calls.
package com.raizlabs.android.dbflow.sql;

/** Only the quoting helper the adapters call. */
public final class QueryBuilder {
    private QueryBuilder() {
    }

    /** "name" -> "`name`"; an already quoted name (or "*") is returned as it is. */
    public static String quoteIfNeeded(String name) {
        if (name == null || name.equals("*") || (name.length() > 1 && name.startsWith("`") && name.endsWith("`"))) {
            return name;
        }
        return "`" + name.replace("`", "``") + "`";
    }
}
