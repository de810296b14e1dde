/*
 * Holds the WeekView given at construction and builds the week presenter from it and an interactor
 * the graph supplies.
 */
package com.teltezo.claimit.presentation.week;

import dagger.Module;
import dagger.Provides;

@Module
public class WeekModule {

    private WeekView view;

    public WeekModule(WeekView view) {
        this.view = view;
    }

    @Provides
    public WeekContract.Presenter providesPresenter(WeekInteractor interactor) {
        return new WeekPresenterImpl(view, interactor);
    }
}
