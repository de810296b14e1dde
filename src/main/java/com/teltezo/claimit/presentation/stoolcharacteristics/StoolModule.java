/*
 * Binds the hosting activity as the stool View, and builds the Presenter as a StoolPresenterImpl
 * over that activity and an injected StoolInteractor.
 */
package com.teltezo.claimit.presentation.stoolcharacteristics;

import dagger.Module;
import dagger.Provides;

@Module
public class StoolModule {
    private StoolCharacteristicsActivity activity;

    protected StoolModule(StoolCharacteristicsActivity activity) {
        this.activity = activity;
    }

    @Provides
    protected StoolContract.View providesView() {
        return activity;
    }

    /**
     * Each call creates a new presenter; nothing here caches it.
     */
    @Provides
    protected StoolContract.Presenter providesPresenter(StoolInteractor interactor) {
        return new StoolPresenterImpl(activity, interactor);
    }
}
