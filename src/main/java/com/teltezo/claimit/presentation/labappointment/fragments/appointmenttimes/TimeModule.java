/*
 * Binds the fragment as TimeContract.View and pairs it with a TimeInteractor supplied by Dagger to
 * build a TimePresenterImpl. Neither method is scoped, so each request for a presenter creates a
 * new one.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.appointmenttimes;

import dagger.Module;
import dagger.Provides;

@Module
public class TimeModule {
    private PickAppointmentTimeFragment fragment;

    public TimeModule(PickAppointmentTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    public TimeContract.View providesView() {
        return fragment;
    }

    @Provides
    public TimeContract.Presenter providesPresenter(TimeInteractor interactor) {
        return new TimePresenterImpl(fragment, interactor);
    }
}
