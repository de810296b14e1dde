// Stand-in for the DBFlow class SQLOperator, written from the app's calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable.SqlBuilder;

/** A condition (Operator) or a parenthesised group of them (OperatorGroup). */
public abstract class SQLOperator {
    abstract void appendTo(SqlBuilder builder);
}
