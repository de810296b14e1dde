/*
 * Supplies the stool image screen's view and presenter from the fragment given at construction;
 * that fragment serves as the view and also backs every presenter this module creates.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoolimage;

import dagger.Provides;

@dagger.Module
public class StoolImageModule {
    private StoolImageFragment fragment;

    public StoolImageModule(StoolImageFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    public StoolImageContract.View providesView() {
        return fragment;
    }

    @Provides
    public StoolImageContract.Presenter providesPresenter(StoolImageInteractor interactor) {
        return new StoolImagePresenterImpl(fragment, interactor);
    }
}
