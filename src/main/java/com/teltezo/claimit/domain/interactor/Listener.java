package com.teltezo.claimit.domain.interactor;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer whose callbacks do nothing: callers override those they need.
 */
public class Listener<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
