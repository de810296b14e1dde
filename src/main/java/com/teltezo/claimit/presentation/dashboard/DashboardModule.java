/*
 * Dagger module that builds the dashboard presenter from the DashboardView it was created with and
 * an injected DashboardInteractor.
 */
package com.teltezo.claimit.presentation.dashboard;

import dagger.Module;
import dagger.Provides;

@Module
public class DashboardModule {

    private DashboardView view;

    public DashboardModule(DashboardView view) {
        this.view = view;
    }

    @Provides
    public DashboardContract.Presenter providesPresenter(DashboardInteractor interactor) {
        // Each call creates a new presenter bound to the stored view.
        return new DashboardPresenterImpl(view, interactor);
    }
}
