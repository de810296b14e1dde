// Stand-in for the DBFlow class RXSQLite, written from the app's calls.
package com.raizlabs.android.dbflow.rx2.language;

import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;

/** Wraps a built query so that its terminals return RxJava2 types. */
public final class RXSQLite {
    private RXSQLite() {
    }

    public static <T> RXModelQueriableImpl<T> rx(BaseModelQueriable<T> query) {
        return new RXModelQueriableImpl<>(query);
    }
}
