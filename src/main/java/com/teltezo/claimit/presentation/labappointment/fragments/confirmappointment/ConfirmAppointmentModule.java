/*
 * Supplies the confirm-appointment screen's bindings: the fragment passed in acts as the view, and
 * each presenter request builds a ConfirmAppointmentPresenterImpl around that fragment and an
 * injected interactor.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.confirmappointment;

import dagger.Provides;

@dagger.Module
public class ConfirmAppointmentModule {

    private ConfirmAppointmentFragment fragment;

    public ConfirmAppointmentModule(ConfirmAppointmentFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    public ConfirmAppointmentContract.View providesView() {
        return fragment;
    }

    @Provides
    public ConfirmAppointmentContract.Presenter providesPresenter(ConfirmAppointmentInteractor interactor) {
        return new ConfirmAppointmentPresenterImpl(fragment, interactor);
    }
}
