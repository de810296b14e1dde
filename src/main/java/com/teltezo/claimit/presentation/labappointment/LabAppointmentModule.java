/*
 * Supplies the activity as the contract view and builds its presenter around that same activity
 * and an injected interactor.
 */
package com.teltezo.claimit.presentation.labappointment;

import dagger.Module;
import dagger.Provides;

@Module
public class LabAppointmentModule {
    private LabAppointmentActivity view;

    public LabAppointmentModule(LabAppointmentActivity view) {
        this.view = view;
    }

    @Provides
    public LabAppointmentContract.View providesView() {
        return view;
    }

    @Provides
    public LabAppointmentContract.Presenter providesPresenter(LabAppointmentInteractor interactor) {
        // The method has no scope, so each request builds a new presenter.
        return new LabAppointmentPresenterImpl(view,interactor);
    }
}
