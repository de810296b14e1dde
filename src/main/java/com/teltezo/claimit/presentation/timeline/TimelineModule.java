/*
 * Supplies the timeline presenter by pairing the TimelineView given to the module's constructor
 * with the injected TimelineInteractor.
 */
package com.teltezo.claimit.presentation.timeline;

import dagger.Module;
import dagger.Provides;

@Module
public class TimelineModule {

    private TimelineView view;

    public TimelineModule(TimelineView view) {
        this.view = view;
    }

    @Provides
    public TimelineContract.Presenter providesPresenter(TimelineInteractor interactor) {
        return new TimelinePresenterImpl(view, interactor);
    }
}
