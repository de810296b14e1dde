package com.teltezo.claimit.domain.interactor;

import com.teltezo.claimit.domain.abstraction.IClaimITApi;
import com.teltezo.claimit.domain.abstraction.ILogger;

import io.reactivex.Observable;

/**
 * The base of every interactor: the server API, the logger and the subscriptions of its calls.
 */
public class BaseInteractor implements IBaseInteractor {

    protected final IClaimITApi claimITApi;
    private final SubscriptionBag subscriptionBag;

    public BaseInteractor(ILogger logger, IClaimITApi claimITApi, SubscriptionBag subscriptionBag) {
        this.claimITApi = claimITApi;
        this.subscriptionBag = subscriptionBag;
    }

    /**
     * Runs the observable on the worker thread and delivers its events to the listener on the
     * result thread.
     */
    protected <T> void applyFiltersAndSubscribe(Observable<T> observable, Listener<T> listener) {
        observable.subscribeOn(subscriptionBag.workerThread.getScheduler())
                .observeOn(subscriptionBag.resultThread.getScheduler())
                .doOnSubscribe(subscriptionBag.disposables::add)
                .subscribe(listener);
    }

    @Override
    public void unsubscribe() {
        subscriptionBag.disposables.clear();
    }
}
