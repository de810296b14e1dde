/*
 * Supplies the change-appointment screen's bindings to the dependency graph: the fragment given to
 * the constructor serves as the view, and the presenter is built around that same fragment and an
 * injected interactor.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.changeappointment;

import dagger.Provides;

@dagger.Module
public class ChangeAppointmentModule {

    private ChangeAppointmentFragment fragment;

    public ChangeAppointmentModule(ChangeAppointmentFragment changeAppointmentFragment) {
        this.fragment = changeAppointmentFragment;
    }

    @Provides
    public ChangeAppointmentContract.View providesView() {
        return fragment;
    }

    @Provides
    public ChangeAppointmentContract.Presenter providesPresenter(ChangeAppointmentInteractor interactor) {
        return new ChangeAppointmentPresenterImpl(fragment, interactor);
    }
}
