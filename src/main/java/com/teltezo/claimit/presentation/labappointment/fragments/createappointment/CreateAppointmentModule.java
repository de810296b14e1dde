/*
 * Dagger module binding the appointment-created screen: the fragment passed in serves as the view,
 * and the presenter is built from that same fragment and an injected interactor.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.createappointment;

import dagger.Module;
import dagger.Provides;

@Module
public class CreateAppointmentModule {

    private FinalQuestDiagnosticFragment fragment;

    public CreateAppointmentModule(FinalQuestDiagnosticFragment fragment){
        this.fragment = fragment;
    }

    @Provides
    public CreateAppointmentContract.View providesView(){
        return fragment;
    }

    @Provides
    public CreateAppointmentContract.Presenter providesPresenter(CreateAppointmentInteractor interator){
        return new CreateAppointmentPresenterImpl(fragment,interator);
    }
}
