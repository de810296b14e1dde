/*
 * Supplies the screen's View and Presenter, both tied to the activity given to the constructor.
 * The View is that same activity, and a new presenter is built from it and the interactor on each
 * call.
 */
package com.teltezo.claimit.presentation.testresultform;

import dagger.Module;
import dagger.Provides;

@Module
public class TestResultListModule {

    private TestResultListActivity activity;

    public TestResultListModule(TestResultListActivity tabActivity) {
        this.activity = tabActivity;
    }

    @Provides
    public TestResultListContract.Presenter providesPresenter(TestResultListInteractor interactor) {
        return new TestResultListPresenterImpl(activity, interactor);
    }

    @Provides
    public TestResultListContract.View providesView() {
        return activity;
    }
}
