/*
 * Supplies the screen's dependencies from one fragment instance. The fragment itself serves as the
 * view, and each presenter request wraps that fragment and the injected interactor in a new
 * AddCalendarEventPresenterImpl.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.calendarevent;

import dagger.Module;
import dagger.Provides;

@Module
public class AddCalendarEventModule {
    private AddCalendarEventFragment fragment;

    public AddCalendarEventModule(AddCalendarEventFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    public AddCalendarEventContract.View providesView() {
        return fragment;
    }

    @Provides
    public AddCalendarEventContract.Presenter providesPresenter(AddCalendarEventInteractor interactor) {
        return new AddCalendarEventPresenterImpl(fragment, interactor);
    }

}
