/*
 * Dagger module tied to one fragment: it returns that fragment as the view and, on each request,
 * builds a new presenter from the fragment and an injected interactor.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.pickappointmentdate;

import dagger.Module;
import dagger.Provides;

@Module
public class PickAppointmentModule {
    private PickAppointmentDateFragment dateFragment;

    public PickAppointmentModule(PickAppointmentDateFragment dateFragment) {
        this.dateFragment = dateFragment;
    }

    @Provides
    public PickAppointmentDateContract.View providesView() {
        return dateFragment;
    }

    @Provides
    public PickAppointmentDateContract.Presenter providesPresenter(PickAppointmentInteractor interactor) {
        return new PickAppointmentPresenterImpl(dateFragment,interactor);
    }
}
