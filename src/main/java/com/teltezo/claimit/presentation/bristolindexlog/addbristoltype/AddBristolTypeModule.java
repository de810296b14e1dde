/*
 * Binds the confirm activity passed in both as the contract View and as the view of every
 * presenter it builds, so the results of a save reach that same screen.
 */
package com.teltezo.claimit.presentation.bristolindexlog.addbristoltype;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the activity as the contract View and builds its presenter.
 */
@Module
public class AddBristolTypeModule {

    private AddBristolTypeActivity activity;

    public AddBristolTypeModule(AddBristolTypeActivity activity) {
        this.activity = activity;
    }

    @Provides
    public AddBristolTypeContract.View providesView() {
        return activity;
    }

    @Provides
    public AddBristolTypeContract.Presenter providesPresenter(AddBristolTypeInteractor interactor) {
        return new AddBristolTypePresenterImpl(activity, interactor);
    }
}
