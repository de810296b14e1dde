// Stand-in for the DBFlow class IProperty, written from the app's calls.
package com.raizlabs.android.dbflow.sql.language.property;

/** A column of a table, as used in SELECT lists, GROUP BY and ORDER BY. */
public interface IProperty {
    /** The backtick-quoted column name. */
    String getQuery();
}
