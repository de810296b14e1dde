/*
 * Supplies this screen's View and Presenter for injection: the activity passed in serves as the
 * View, and each presenter request builds a new OutOfServicePresenterImpl from that activity and
 * the injected interactor.
 */
package com.teltezo.claimit.presentation.out_of_service;

import dagger.Module;
import dagger.Provides;

@Module
public class OutOfServiceModule {

    private OutOfServiceActivity activity;

    public OutOfServiceModule(OutOfServiceActivity activity) {
        this.activity = activity;
    }

    @Provides
    public OutOfServiceContract.View providesView() {
        return activity;
    }

    @Provides
    public OutOfServiceContract.Presenter providesPresesenter(OutOfServiceInteractor interactor) {
        return new OutOfServicePresenterImpl(activity, interactor);
    }
}
