// Stand-in for the DBFlow class RXModelQueriableImpl, written from the app's calls.
package com.raizlabs.android.dbflow.rx2.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * RxJava2 face of a query. Nothing runs until subscription; it then runs on the subscribing
 * thread. querySingle() with no row and query() of an UPDATE/DELETE complete empty, so
 * blockingGet() returns null.
 */
public class RXModelQueriableImpl<T> {
    private final BaseModelQueriable<T> query;

    RXModelQueriableImpl(BaseModelQueriable<T> query) {
        this.query = query;
    }

    public Single<List<T>> queryList() {
        return Single.fromCallable(query::queryList);
    }

    public Single<List<T>> queryList(final DatabaseWrapper wrapper) {
        return Single.fromCallable(() -> query.queryList(wrapper));
    }

    public Maybe<T> querySingle() {
        return Maybe.fromCallable(query::querySingle);
    }

    public Maybe<T> querySingle(final DatabaseWrapper wrapper) {
        return Maybe.fromCallable(() -> query.querySingle(wrapper));
    }

    public Maybe<Cursor> query() {
        return Maybe.fromCallable(query::query);
    }
}
