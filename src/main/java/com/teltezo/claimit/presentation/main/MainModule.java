/*
 * Dagger module that keeps the MainActivity it was built with and pairs it with an injected
 * MainInteractor to build a new MainPresenterImpl on each call.
 */
package com.teltezo.claimit.presentation.main;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule {

    private MainActivity activity;

    public MainModule(MainActivity activity) {
        this.activity = activity;
    }

    @Provides
    public MainContract.Presenter providePresenter(MainInteractor interactor) {
        return new MainPresenterImpl(activity, interactor);
    }
}
