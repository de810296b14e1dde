/*
 * Supplies the fragment as the screen's view and builds a presenter that binds that same fragment
 * to the injected interactor.
 */
package com.teltezo.claimit.presentation.labappointment.fragments.sitelocations;

import dagger.Module;
import dagger.Provides;

@Module
public class DiagnosticLocationModule {
    private DiagnosticsLocationFragment fragment;

    public DiagnosticLocationModule(DiagnosticsLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    public DiagnosticLocationContract.View providesView() {
        return fragment;
    }

    @Provides
    public DiagnosticLocationContract.Presenter providesPresenter(DiagnosticLocationInteractor interactor) {
        // Each call creates a new presenter.
        return new DiagnosticLocationPresenterImpl(fragment, interactor);
    }

}
