/*
 * Supplies the appointment screen's presenter and view from the AppointmentView held here, so both
 * resolve to that same screen instance.
 */
package com.teltezo.claimit.presentation.appointment;

import dagger.Module;
import dagger.Provides;

@Module
public class AppointmentModule {


    private AppointmentView view;

    public AppointmentModule(AppointmentView view) {
        this.view = view;
    }

    @Provides
    public AppointmentContract.Presenter providesPresenter(AppointmentInteractor interactor) {
        return new AppointmentPresenterImpl(view, interactor);
    }

    @Provides
    public AppointmentContract.View providesView() {
        return view;
    }
}
