package com.teltezo.claimit.domain.interactor;

import com.teltezo.claimit.domain.abstraction.IResultThread;
import com.teltezo.claimit.domain.abstraction.IWorkerThread;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The threads an interactor's calls run and deliver on, and the subscriptions it holds.
 */
public class SubscriptionBag {

    final IWorkerThread workerThread;
    final IResultThread resultThread;
    final CompositeDisposable disposables = new CompositeDisposable();

    public SubscriptionBag(IWorkerThread workerThread, IResultThread resultThread) {
        this.workerThread = workerThread;
        this.resultThread = resultThread;
    }
}
