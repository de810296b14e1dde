/*
 * Supplies the requisition page's presenter to its subcomponent, pairing the view given at
 * construction with an injected RequisitionInteractor.
 */
package com.teltezo.claimit.presentation.requisition;

import dagger.Module;
import dagger.Provides;

@Module
public class RequisitionModule {

    private RequisitionView view;

    public RequisitionModule(RequisitionView view) {
        this.view = view;
    }

    @Provides
    public RequisitionContract.Presenter providesPresenter(RequisitionInteractor interactor) {
        return new RequisitionPresenterImpl(view, interactor);
    }
}
