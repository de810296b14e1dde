/*
 * Supplies the list screen's presenter by pairing the fragment the module was built with, as the
 * view, with the injected StoolListInteractor.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics.fragment.stoollist;

import dagger.Module;
import dagger.Provides;

@Module
public class StoolListModule {

    private StoolListFragment fragment;

    public StoolListModule(StoolListFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    public StoolListContract.Presenter providesPresenter(StoolListInteractor interactor) {
        return new StoolListPresenterImpl(fragment, interactor);
    }
}
